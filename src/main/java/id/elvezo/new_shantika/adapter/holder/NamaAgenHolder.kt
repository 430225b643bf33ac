/*
 * Binds one agent name in a list where a single Agen is highlighted, and passes the tapped Agen to
 * an AgenCallback.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemNamaAgenBinding
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback

class NamaAgenHolder(var item: ItemNamaAgenBinding) : RecyclerView.ViewHolder(item.root) {
    fun setData(data: Agen, callback: AgenCallback, agenSelected: Agen) {
        item.tvNama.text = data.name
        // Matching is by name only, so every agent that shares the selected agent's name is
        // highlighted.
        if (data.name == agenSelected.name) {
            item.tvNama.rootView.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvNama.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            item.tvNama.rootView.setBackgroundResource(R.color.white)
            item.tvNama.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
        }

        item.tvNama.rootView.setOnClickListener {
            // The Agen object itself is passed, not its position.
            callback.onAgenSelected(data)
        }
    }
}
