/*
 * Binds a list of departure times to rows one to one, with no filtering or selection state; each
 * holder gets the item at its position.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.WaktuBerangkatHolder
import id.elvezo.new_shantika.databinding.ItemWaktuBerangkatBinding
import id.elvezo.new_shantika.model.WaktuKeberangkatan

/**
 * list is public and mutable, but the adapter never calls a notify method itself, so code that
 * replaces or edits it must notify the adapter.
 */
class WaktuBerangkatAdapter(var list: ArrayList<WaktuKeberangkatan>) : RecyclerView.Adapter<WaktuBerangkatHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaktuBerangkatHolder {
        val item: ItemWaktuBerangkatBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_waktu_berangkat,
                parent,
                false
        )
        return WaktuBerangkatHolder(item)
    }

    override fun onBindViewHolder(holder: WaktuBerangkatHolder, position: Int) {
        val data = list[position]

        holder.setData(data)
    }

    override fun getItemCount() = list.size
}
