/*
 * Binds a list of strings to item_gallery_bus rows, one row per entry in list order, handing each
 * string unchanged to GalleryHolder, with no filtering or selection state.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.GalleryHolder
import id.elvezo.new_shantika.databinding.ItemGalleryBusBinding

class GalleryAdapter(var list: ArrayList<String>) :
    RecyclerView.Adapter<GalleryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryHolder {
        val binding = DataBindingUtil.inflate<ItemGalleryBusBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_gallery_bus,
            parent,
            false
        )
        return GalleryHolder(binding)
    }

    /**
     * Positions index list directly, so the owner must notify the adapter after changing list for
     * the rows to match it.
     */
    override fun onBindViewHolder(holder: GalleryHolder, position: Int) {
        val item = list[position]
        holder.setData(item)
    }

    override fun getItemCount() = list.size
}
