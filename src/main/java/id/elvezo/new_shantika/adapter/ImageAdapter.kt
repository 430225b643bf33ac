/*
 * Shows a list of image URLs as item_image cards. Glide loads each URL into the card's image view,
 * and tapping the card passes PhotoViewerActivity and that same URL to Go(context).move. The
 * holder is an inner class that keeps the row's context for both the Glide request and the click
 * handler.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemImageBinding
import id.elvezo.new_shantika.ui.activity.PhotoViewerActivity

class ImageAdapter(val list: ArrayList<String>) :
    RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = DataBindingUtil.inflate<ItemImageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_image,
            parent,
            false
        )
        return ImageHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val image = list[position]
        holder.setData(image)
    }

    inner class ImageHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val context = itemView.context

        /**
         * The click listener is set again on every bind, so a recycled card opens the URL it now
         * shows, not the one it was first bound to.
         */
        fun setData(url: String) {
            Glide.with(context).load(url).into(binding.ivImage)
            binding.apply {
                cardMain.setOnClickListener {
                    Go(context).move(
                        PhotoViewerActivity::class.java,
                        url = url
                    )
                }
            }
        }
    }
}
