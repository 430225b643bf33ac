/*
 * Binds one Testimonial to a home-screen card showing its image and review. A tap opens
 * DetailTestimoniActivity for that testimonial.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemTestimoniHomeBinding
import id.elvezo.new_shantika.model.Testimonial
import id.elvezo.new_shantika.ui.activity.detailTestimoni.DetailTestimoniActivity

class TestimoniHomeHolder(var item: ItemTestimoniHomeBinding):RecyclerView.ViewHolder(item.root) {
    var context = itemView.context
    fun setData(data: Testimonial){
        Glide.with(itemView.context)
            .load(data.image)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
        // The review is treated as HTML and rendered into styled text.
        item.tvTitle.text  = App.helper.fromHtml(data.review)
        item.divMain.setOnClickListener{
            // Only the numeric id is passed on, as a string, so the detail screen must load the
            // rest itself.
            Go(context).move(DetailTestimoniActivity::class.java, id = "${data.id}")
        }
    }
}
