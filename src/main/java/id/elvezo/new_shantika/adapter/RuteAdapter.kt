/*
 * Displays Route entries through RuteHolder, one row per item of list, using the item_rute_armada
 * layout.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.RuteHolder
import id.elvezo.new_shantika.databinding.ItemRuteArmadaBinding
import id.elvezo.new_shantika.model.Route

class RuteAdapter (var list: ArrayList<Route>) : RecyclerView.Adapter<RuteHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuteHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemRuteArmadaBinding>(layoutInflater, R.layout.item_rute_armada, parent, false)
        return RuteHolder(binding)
    }

    /**
     * position stays inside list because it comes from getItemCount, as long as list is not shrunk
     * without notifying the adapter.
     */
    override fun onBindViewHolder(holder: RuteHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int = list.size
}
