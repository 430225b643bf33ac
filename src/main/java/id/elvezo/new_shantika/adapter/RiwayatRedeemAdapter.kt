/*
 * Displays Redeem entries one row each, inflated from item_riwayat_redeem and filled by
 * RiwayatRedeemHolder.setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.RiwayatRedeemHolder
import id.elvezo.new_shantika.databinding.ItemRiwayatRedeemBinding
import id.elvezo.new_shantika.model.Redeem

/**
 * Takes a read-only List rather than an ArrayList, so this adapter cannot alter the entries; the
 * rows change only when list is replaced and the adapter is notified.
 */
class RiwayatRedeemAdapter (var list: List<Redeem>) : RecyclerView.Adapter<RiwayatRedeemHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiwayatRedeemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemRiwayatRedeemBinding>(layoutInflater, R.layout.item_riwayat_redeem, parent, false)
        return RiwayatRedeemHolder(binding)
    }

    override fun onBindViewHolder(holder: RiwayatRedeemHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int = list.size
    
}
