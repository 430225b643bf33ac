/*
 * Binds each Menu in list to one row, and passes the same status flag to every holder along with
 * its item.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.MenuHolder
import id.elvezo.new_shantika.databinding.ItemMenuBinding
import id.elvezo.new_shantika.model.Menu

class MenuAdapter(
    var list: ArrayList<Menu>,
    var status: Boolean
) : RecyclerView.Adapter<MenuHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val binding: ItemMenuBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_menu, parent, false
        )
        return MenuHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = list[position]
        // Reads status at bind time, so a new value, or a changed list, appears only after the
        // adapter is notified and the rows rebind.
        holder.setData(item, status)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
