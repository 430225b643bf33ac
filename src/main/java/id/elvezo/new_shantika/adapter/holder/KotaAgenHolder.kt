/*
 * Binds one city in the agent directory, showing its name and its agent count, for example "12
 * Agen". The card and the detail label both hand the city id to Go.move with
 * InformasiAgenActivity, so either tap makes the same call.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.databinding.ItemKotaAgenBinding
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.ui.activity.infoAgen.InformasiAgenActivity

class KotaAgenHolder(var item: ItemKotaAgenBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Kota) {
        item.tvKota.text = data.name
        item.tvAgen.text = data.agent_count.toString() + " Agen"

        item.cvMain.setOnClickListener {
            Go(itemView.context).move(
                InformasiAgenActivity::class.java, id = data.id.toString()
            )
        }

        item.tvDetail.setOnClickListener {
            Go(itemView.context).move(
                InformasiAgenActivity::class.java, id = data.id.toString()
            )
        }
    }

}
