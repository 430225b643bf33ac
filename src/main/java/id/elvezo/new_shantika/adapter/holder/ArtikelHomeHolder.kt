/*
 * Shows an article's thumbnail, title and creation time in a home list row, and opens
 * DetailArtikelActivity with the article id when tapped.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemArtikelHomeBinding
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Artikel
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity

class ArtikelHomeHolder(var item: ItemArtikelHomeBinding) : RecyclerView.ViewHolder(item.root) {

    var context: Context? = itemView.context

    fun setData(data: Artikel) {
        // The placeholder covers both the loading time and a failed or missing image.
        Glide.with(itemView.context)
                .load(data.image)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(item.ivThumb)
        item.tvTitle.text = data.name
        // created_at is reformatted to day, full month name, year and 24-hour time.
        item.tvTgl.text = Helper.convertDateTimeFree(data.created_at, "dd MMMM yyyy HH:mm")

        item.divMain.setOnClickListener {
            // The id is sent as text, so the detail screen receives it as a string.
            Go(context!!)
                    .move(
                            DetailArtikelActivity::class.java,
                            id = data.id.toString()
                    )
        }
    }
}
