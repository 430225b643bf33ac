/*
 * Binds one promo card with its image, title, end date and maximum discount. A tap starts
 * DetailPromoActivity with the promo id, the caller's type and the price. When type is "USE", the
 * tap also finishes the calling Activity and saves the promo through SharedPref. The Activity is
 * passed into setData, so it can differ from the holder's own ctx, which is what starts the
 * intent.
 */
package id.elvezo.new_shantika.adapter.holder

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemPromoAllBinding
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SharedPref
import id.elvezo.new_shantika.model.Promo
import id.elvezo.new_shantika.ui.activity.detailPromo.DetailPromoActivity

class PromoAllHolder(var item: ItemPromoAllBinding) : RecyclerView.ViewHolder(item.root) {

    var ctx = itemView.context
    lateinit var pref: SharedPref

    fun setData(data: Promo, type: String, price: String, context: Activity) {
        // A new SharedPref is built on every bind, so pref is always initialised before any click
        // can reach setPromo.
        pref = SharedPref(context)
        Glide.with(context)
            .load(data.image)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
        item.tvTitle.text = data.name
        // end_at must be in "yyyy-MM-dd" form. It is shown as day, full month name and year.
        item.tvTanggal.text = App.helper.convert(data.end_at, "yyyy-MM-dd", "dd MMMM yyyy")
        item.tvPotongan.text = "Potongan Hingga ${App.helper.convertRupiah(data.maximum_discount)}"

        item.cvMain.setOnClickListener {
            // Both branches build the same intent and differ only in finish() and setPromo. A
            // change to the extras must be made in both.
            if (type == "USE") {
                val intent = Intent(context, DetailPromoActivity::class.java)
                // CLEAR_TOP removes any activities above an existing DetailPromoActivity in the
                // task instead of stacking another copy over them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(Config.extra_type, type)
                intent.putExtra(Config.extra_id, data.id.toString())
                intent.putExtra("price", price)
                ctx?.startActivity(intent)
                // The calling Activity is finished after the new one starts, and the promo is
                // saved after that.
                context.finish()

                pref.setPromo(data)
            } else {
                val intent = Intent(context, DetailPromoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(Config.extra_type, type)
                intent.putExtra(Config.extra_id, data.id.toString())
                intent.putExtra("price", price)
                ctx?.startActivity(intent)
            }
        }
    }
}
