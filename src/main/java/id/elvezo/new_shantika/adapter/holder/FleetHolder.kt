/*
 * Binds one fleet class chip in a selectable list. The name is shown, the chip is highlighted when
 * it matches the selected fleet, and a tap reports the fleet to FleetCallback.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemKelasBinding
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.ui.activity.cariTiket.FleetCallback

class FleetHolder(var item: ItemKelasBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Fleet, callback: FleetCallback, fleetSelected: Fleet) {
        item.tvKelas.text = data.name

        // Fleets match by name only. Each branch sets both background and text color, so a reused
        // row drops an earlier highlight.
        if (data.name == fleetSelected.name) {
            item.tvKelas.rootView.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvKelas.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            item.tvKelas.rootView.setBackgroundResource(R.color.white)
            item.tvKelas.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
        }

        item.tvKelas.rootView.setOnClickListener {
            callback.onFleetSelected(data)
        }
    }

}
