/*
 * Binds one facility row: the name goes to the title, and Glide loads the image into the
 * thumbnail, showing the placeholder drawable while loading and on failure.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemFasilitasBinding
import id.elvezo.new_shantika.model.Fasilitas

class FasilitasHolder(var item: ItemFasilitasBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Fasilitas) {
        item.tvTitle.text = data.name

        Glide.with(itemView.context)
            .load(data.image)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
    }
}
