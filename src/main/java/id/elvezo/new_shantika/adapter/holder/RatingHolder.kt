/*
 * Fills a review row with the agent's avatar and name, fleet name and class, formatted creation
 * time, star rating and review text.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemRatingBinding
import id.elvezo.new_shantika.model.Rating

class RatingHolder(var item: ItemRatingBinding): RecyclerView.ViewHolder(item.root) {

    fun setData(data: Rating) {
        Glide.with(itemView.context).load(data.avatar_agent)
            .placeholder(R.drawable.img_profil_default).error(R.drawable.img_profil_default)
            .into(item.ivAvatar)

        item.tvNama.text = data.name_agent
        item.tvKelasArmada.text = data.name_fleet + " " + data.class_fleet

        // A null created_at is passed on as an empty string rather than skipping the conversion.
        item.tvTanggal.text = App.helper.convertDateTimeFree(data.created_at ?: "", "dd MMMM yyyy HH:mm")
        // A null rating shows zero stars.
        item.rating.rating = data.rating?.toFloat() ?: 0f
        item.tvUlasan.text = data.review
    }

}
