package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemTujuanBinding
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback

class TujuanHolder(var item: ItemTujuanBinding) : RecyclerView.ViewHolder(item.root) {
    fun setData(data: Tujuan, callback: AgenCallback, tujuanSelected: Tujuan) {
        // Spaces are put around hyphens in the shown name only, for example "A-B" becomes
        // "A - B"; the model keeps its name, so binding again adds none.
        item.tvTitle.text = data.name.replace("-"," - ")
        if (data.name == tujuanSelected.name){
            item.tvTitle.rootView.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvTitle.setTextColor(ContextCompat.getColor(itemView.context,R.color.white))
        }else{
            item.tvTitle.rootView.setBackgroundResource(R.color.white)
            item.tvTitle.setTextColor(ContextCompat.getColor(itemView.context,R.color.dark))
        }
        item.tvTitle.rootView.setOnClickListener {
            callback.onTujuanSelected(data)
        }
    }
}
