/*
 * Lays out one row per Seat and gives each holder the same SeatCallback, so a holder can report
 * back through the object supplied when the adapter was built.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.SeatHolder
import id.elvezo.new_shantika.databinding.ItemKursiBinding
import id.elvezo.new_shantika.model.Seat
import id.elvezo.new_shantika.ui.activity.pilihKursi.SeatCallback

class SeatAdapter(var list: ArrayList<Seat>, var callback: SeatCallback) :
    RecyclerView.Adapter<SeatHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ItemKursiBinding>(layoutInflater, R.layout.item_kursi, parent, false)
        return SeatHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatHolder, position: Int) {
        // The callback is passed on every bind, not only when the holder is created, because a
        // recycled holder may now show a different Seat.
        holder.setData(list[position], callback)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
