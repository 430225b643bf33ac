/*
 * Binds one bus in the fleet info list, showing its name, route, class and seat count (40 becomes
 * "40 Seat"). A tap on the card hands the bus id to Go.move with DetailBusActivity.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.databinding.ItemInfoArmadaBinding
import id.elvezo.new_shantika.model.InfoArmada
import id.elvezo.new_shantika.ui.activity.detailArmada.DetailBusActivity

class InfoArmadaHolder(var item: ItemInfoArmadaBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: InfoArmada) {
        item.tvTitle.text = data.name
        item.tvRute.text = data.route
        item.tvKelas.text = data.fleet_class
        item.tvKursi.text = data.total_chair.toString() + " Seat"

        item.cvMain.setOnClickListener {
            // The id is passed as text.
            Go(itemView.context).move(
                DetailBusActivity::class.java, id = data.id.toString()
            )
        }
    }

}
