/*
 * Shows a history of points, one row per Poin in list order, with each row filled by its holder
 * from that single item. The list is read at bind time, so a changed or replaced list needs an
 * adapter notify call to redraw.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.PoinHolder
import id.elvezo.new_shantika.databinding.ItemRiwayatPoinBinding
import id.elvezo.new_shantika.model.Poin

class PoinAdapter(var list: List<Poin>) : RecyclerView.Adapter<PoinHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoinHolder {
        val binding: ItemRiwayatPoinBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_riwayat_poin, parent, false)
        return PoinHolder(binding)
    }

    override fun onBindViewHolder(holder: PoinHolder, position: Int) {
        val data = list[position]
        holder.setData(data)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
