/*
 * Binds one bus gallery image: Glide loads the given string into the thumbnail, using the
 * placeholder drawable while loading and when loading fails.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemGalleryBusBinding

class GalleryHolder(var item: ItemGalleryBusBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: String) {
        Glide.with(itemView.context)
            .load(data)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
    }
}
