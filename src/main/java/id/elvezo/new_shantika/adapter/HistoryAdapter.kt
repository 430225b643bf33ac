/*
 * Binds each Order in list to an item_riwayat row through HistoryHolder, one row per order in list
 * order, with no filtering or selection state.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.HistoryHolder
import id.elvezo.new_shantika.databinding.ItemRiwayatBinding
import id.elvezo.new_shantika.model.Order

class HistoryAdapter(var list: ArrayList<Order>) :
    RecyclerView.Adapter<HistoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val binding = DataBindingUtil.inflate<ItemRiwayatBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_riwayat,
            parent,
            false
        )
        return HistoryHolder(binding)
    }

    /**
     * Positions index list directly, so after list changes the owner must notify the adapter, or
     * count and bind can disagree with the list.
     */
    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val order = list[position]
        holder.setData(order)
    }

    override fun getItemCount() = list.size
}
