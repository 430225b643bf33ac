/*
 * Binds one QR row per string in list and hands each holder that string together with the same
 * Order, so every row shares that order's details.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.QRHolder
import id.elvezo.new_shantika.databinding.ItemQrBinding
import id.elvezo.new_shantika.model.Order

class QrTiketAdapter (var list: ArrayList<String>, var data: Order) : RecyclerView.Adapter<QRHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QRHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemQrBinding>(layoutInflater, R.layout.item_qr, parent, false)
        return QRHolder(binding)
    }

    override fun onBindViewHolder(holder: QRHolder, position: Int) {
        holder.setData(list[position], data)
    }

    /**
     * The row count follows the string list alone; the Order adds no rows.
     */
    override fun getItemCount(): Int = list.size
}
