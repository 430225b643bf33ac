package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.databinding.ItemKelasArmadaBinding
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.ui.activity.detailArmada.DetailBusActivity
import id.elvezo.new_shantika.ui.activity.infoArmada.InformasiArmadaActivity

/**
 * Binds one fleet class row, with the bus count, for example 5 becomes "5 Bus".
 */
class KelasArmadaHolder(var item: ItemKelasArmadaBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Fleet) {
        item.tvKelas.text = data.name
        item.tvBus.text = data.fleets_count.toString() + " Bus"

        // The card opens the buses of this class (named in the title), its detail label the class
        // detail screen; both pass the class id.
        item.cvMain.setOnClickListener {
            Go(itemView.context).move(
                InformasiArmadaActivity::class.java, data.name, data.id.toString()
            )
        }

        item.tvDetail.setOnClickListener {
            Go(itemView.context).move(
                DetailBusActivity::class.java, id = data.id.toString()
            )
        }
    }

}
