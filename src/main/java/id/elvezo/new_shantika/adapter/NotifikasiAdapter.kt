/*
 * Binds each notification to its own row, in list order, and passes every row the same callback
 * along with its item. The row count is read straight from list, so changes to list show only
 * after the adapter is notified.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.NotifikasiHolder
import id.elvezo.new_shantika.databinding.ItemNotifikasiBinding
import id.elvezo.new_shantika.model.Notifikasi
import id.elvezo.new_shantika.ui.activity.notifikasi.NotifikasiCallback

class NotifikasiAdapter (
    var list:ArrayList<Notifikasi>,
    var callback: NotifikasiCallback
): RecyclerView.Adapter<NotifikasiHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifikasiHolder {
        val binding: ItemNotifikasiBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.item_notifikasi,parent,false)
        return NotifikasiHolder(binding)
    }

    override fun onBindViewHolder(holder: NotifikasiHolder, position: Int) {
        val item = list[position]
        holder.setData(item,callback)
    }

    override fun getItemCount(): Int = list.size
}
