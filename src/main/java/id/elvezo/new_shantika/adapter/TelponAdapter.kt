/*
 * Shows a list of plain strings in a RecyclerView. Each row inflates item_telpon through data
 * binding, and TelponHolder receives the string at its position through setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.TelponHolder
import id.elvezo.new_shantika.databinding.ItemTelponBinding

class TelponAdapter(var list: List<String>) : RecyclerView.Adapter<TelponHolder>() {
    /**
     * The parent is passed so the inflated root gets matching layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelponHolder {
        // The view is not attached to parent here.
        return TelponHolder(
            DataBindingUtil.inflate<ItemTelponBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_telpon,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TelponHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
