package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemTujuanBinding
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback

class TujuanHolder(var item: ItemTujuanBinding) : RecyclerView.ViewHolder(item.root) {
    fun setData(data: Tujuan, callback: AgenCallback, agenSelected: Tujuan) {
        // The name is changed in place on the model to add spaces around hyphens, for example
        // "A-B" becomes "A - B".
        data.name = data.name.replace("-"," - ")
        item.tvTitle.text = data.name
        // This compares against the spaced name, so agenSelected must carry the same spaced form
        // to be highlighted.
        if (data.name == agenSelected.name){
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
