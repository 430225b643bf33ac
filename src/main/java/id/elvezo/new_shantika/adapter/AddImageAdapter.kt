/*
 * Shows a list of image files, with Glide loading each file into its row's ImageView. Tapping a
 * row's close card passes that row's position to onDelete. The adapter holds the caller's list by
 * reference and never removes items itself, so removing the file and notifying the adapter are
 * left to the onDelete handler.
 */
package id.elvezo.new_shantika.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemAddImageBinding
import java.io.File

class AddImageAdapter(
    val list: ArrayList<File>,
    val onDelete: (Int) -> Unit
) :
    RecyclerView.Adapter<AddImageAdapter.AddImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddImageHolder {
        return AddImageHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_add_image, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AddImageHolder, position: Int) {
        val item = list[position]

        holder.setData(item)
    }

    override fun getItemCount() = list.size

    inner class AddImageHolder(val binding: ItemAddImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val context: Context = itemView.context

        fun setData(file: File) {
            Glide.with(context)
                .load(file)
                .into(binding.ivImage)

            binding.cardClose.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after earlier rows are removed. If the row has already left
                // the adapter, it is NO_POSITION (-1).
                onDelete(absoluteAdapterPosition)
            }
        }

    }
}
