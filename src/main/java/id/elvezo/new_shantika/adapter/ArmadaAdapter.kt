/*
 * Binds each Armada in list to an ArmadaHolder inflated from item_armada, and every row receives
 * the same selectedDate and time. The three fields are var, but reassigning them does not redraw
 * anything on its own; the adapter still has to be notified before rows rebind.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.ArmadaHolder
import id.elvezo.new_shantika.model.Armada
import id.elvezo.new_shantika.model.Time

class ArmadaAdapter(var list: List<Armada>, var selectedDate: String,var time: Time) :
    RecyclerView.Adapter<ArmadaHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArmadaHolder {
        return ArmadaHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_armada,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ArmadaHolder, position: Int) {
        holder.setData(list[position], selectedDate,time)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
