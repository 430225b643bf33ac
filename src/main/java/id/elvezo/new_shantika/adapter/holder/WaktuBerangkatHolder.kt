/*
 * Shows the time_name of one WaktuKeberangkatan in tvWaktu, with no click handling or other state.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.databinding.ItemWaktuBerangkatBinding
import id.elvezo.new_shantika.model.WaktuKeberangkatan

class WaktuBerangkatHolder(var item:ItemWaktuBerangkatBinding):RecyclerView.ViewHolder(item.root) {
    fun setData(data:WaktuKeberangkatan){
        item.tvWaktu.text = data.time_name
    }
}
