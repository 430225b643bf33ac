/*
 * Binds a province to a list row, showing its name and making both the card and the detail text
 * call Go's move for KotaAgenActivity with the province id as a String.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.databinding.ItemProvinsiAgenBinding
import id.elvezo.new_shantika.model.Provinsi
import id.elvezo.new_shantika.ui.activity.KotaAgenActivity

class ProvinsiAgenHolder(val item : ItemProvinsiAgenBinding) : RecyclerView.ViewHolder(item.root) {

    private val context: Context = itemView.context

    fun setData(data : Provinsi){
        item.tvProvinsi.text = data.name

        item.cvMain.setOnClickListener {
            // Each tap builds a new Go from itemView.context.
            Go(itemView.context).move(KotaAgenActivity::class.java, id = "${data.id}")
        }

        item.tvDetail.setOnClickListener {
            Go(itemView.context).move(KotaAgenActivity::class.java, id = "${data.id}")
        }

    }

}
