/*
 * Binds one promo to a list row: image, name, end date and maximum discount, with a card tap that
 * opens DetailPromoActivity carrying the promo id and the caller's type and price unchanged.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemPromoBinding
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Promo
import id.elvezo.new_shantika.ui.activity.detailPromo.DetailPromoActivity
import androidx.recyclerview.widget.RecyclerView

class PromoHolder(var item: ItemPromoBinding): RecyclerView.ViewHolder(item.root) {

    var context: Context = itemView.context;

    fun setData(data : Promo, type : String, price: String){
        // img_placeholder is shown while the image loads and again if the load fails.
        Glide.with(context).load(data.image)
            .placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
            .into(item.ivThumb)

        item.tvTitle.text = data.name

        // end_at is parsed as yyyy-MM-dd and shown with the full month name.
        item.tvTanggal.text = App.helper.convert(data.end_at, "yyyy-MM-dd", "dd MMMM yyyy")
        item.tvPotongan.text = "Potongan Hingga " + App.helper.convertRupiah(data.maximum_discount)

        item.cvMain.setOnClickListener {
            context.startActivity(Intent(context, DetailPromoActivity::class.java).apply {
                // If DetailPromoActivity is already in the task, CLEAR_TOP closes the activities
                // above it rather than stacking another copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_type, type)
                putExtra(Config.extra_id, "${data.id}")
                putExtra("price", price)
            })
        }
    }

}
