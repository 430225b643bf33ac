/*
 * Turns a list of strings into item_data_tiket rows that all belong to one Order. Each row
 * receives its own string together with the shared Order.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.DataTiketHolder
import id.elvezo.new_shantika.model.Order

class DataTiketAdapter(var list: ArrayList<String>,var data: Order) : RecyclerView.Adapter<DataTiketHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataTiketHolder {
        return DataTiketHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_data_tiket,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: DataTiketHolder, position: Int) {
        // The list size is passed with every item and is the same for all rows. For a three-item
        // list, each of the three setData calls receives 3.
        holder.setData(list[position], data,list.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
