/*
 * Shows one row per Pembayaran entry in a read-only list. The same PembayaranCallback is handed to
 * every row's holder together with its item, and no filtering or selection state is kept here.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.MetodePembayaranHolder
import id.elvezo.new_shantika.databinding.ItemPilihPembayaranBinding
import id.elvezo.new_shantika.model.Pembayaran
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.PembayaranCallback

class MetodePembayaranAdapter(
    var list: List<Pembayaran>,
    var views: PembayaranCallback
) : RecyclerView.Adapter<MetodePembayaranHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetodePembayaranHolder {
        val binding: ItemPilihPembayaranBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_pilih_pembayaran, parent, false
        )
        return MetodePembayaranHolder(binding)
    }

    override fun onBindViewHolder(holder: MetodePembayaranHolder, position: Int) {
        // Binds by position straight from list. Replacing list therefore needs a notify call
        // before the rows and the count from list.size match the new data.
        holder.setData(list[position], views)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
