/*
 * Binds one city chip in a selectable list. The name is shown, the chip is highlighted when it
 * matches the currently selected city, and a tap reports the city to KotaCallback.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemKotaBinding
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaCallback

class KotaHolder(var item: ItemKotaBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Kota, callback: KotaCallback, kotaSelected: Kota) {
        item.tvKota.text = data.name

        // Cities match by name only. Each branch sets both background and text color, so a reused
        // row drops an earlier highlight.
        if (data.name == kotaSelected.name) {
            item.tvKota.rootView.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvKota.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            item.tvKota.rootView.setBackgroundResource(R.color.white)
            item.tvKota.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
        }

        item.tvKota.rootView.setOnClickListener {
            callback.onKotaSelected(data)
        }
    }

}
