/*
 * Binds one notification row and colours it by its seen flag. On a tap it first reports an unseen
 * notification to a NotifikasiCallback with its position. It then picks a target class and
 * arguments for Go(context).move from the notification type. Types tied to a record pass
 * reference_id converted to a string, and type strings not listed fall to the else branch with
 * MainActivity.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemNotifikasiBinding
import id.elvezo.new_shantika.model.Notifikasi
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity
import id.elvezo.new_shantika.ui.activity.notifikasi.NotifikasiCallback

class NotifikasiHolder(var item: ItemNotifikasiBinding) : RecyclerView.ViewHolder(item.root) {

    /**
     * Captured once at construction and shared by the colour lookups and the tap handler.
     */
    val context: Context = itemView.context
    fun setData(data: Notifikasi, callback: NotifikasiCallback) {
        item.tvJudul.text = data.title
        item.tvPesan.text = data.body

        item.tvTanggal.text =
            App.helper.convertDateTimeFree(data.created_at, "dd MMM yyy HH:mm")
        // Read rows get the soft background and primary text colours; unread rows get the primary
        // background and white text.
        if (data.is_seen) {
            item.iNotifDivPesan.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvTanggal.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            item.tvJudul.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            item.tvPesan.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            item.iNotifDivPesan.setBackgroundResource(R.drawable.background_shape_primary)
            item.tvTanggal.setTextColor(ContextCompat.getColor(context, R.color.white))
            item.tvJudul.setTextColor(ContextCompat.getColor(context, R.color.white))
            item.tvPesan.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        item.tvPesan.rootView.setOnClickListener {
            // Only unseen notifications are reported. is_seen is the value captured at bind time,
            // so a second tap before a rebind reports the same notification again.
            if (!data.is_seen) {
                callback.onClick(data, absoluteAdapterPosition)
            }

            // The type switch runs on every tap, whether or not the callback fired, and always
            // after it.
            when (data.type) {
                "PROMO" -> {
                    Go(context).move(PromoActivity::class.java, "HOME")
                }
                "PAYMENT" -> {
                    // PAYMENT and CHAIR_CHANGE pass identical arguments, the "holder" tag and
                    // reference_id, to DetailPemesananActivity.
                    Go(context).move(DetailPemesananActivity::class.java, "holder", data.reference_id.toString())
                }
                "ACCOUNT" -> {
                    Go(context).move(MainActivity::class.java)
                }
                "SLIDER" -> {
                    // SLIDER and ARTICLE pass reference_id through the named id parameter and
                    // leave the other arguments at their defaults.
                    Go(context).move(DetailSliderActivity::class.java, id = data.reference_id.toString())
                }
                "TIME_CHANGE" -> {
                    // TIME_CHANGE passes the "order" argument to MainActivity, unlike ACCOUNT and
                    // the else branch, which pass no argument.
                    Go(context).move(MainActivity::class.java, "order")

                }
                "CHAIR_CHANGE" -> {
                    Go(context).move(DetailPemesananActivity::class.java, "holder", data.reference_id.toString())
                }
                "ARTICLE" -> {
                    Go(context).move(DetailArtikelActivity::class.java, id = data.reference_id.toString())
                }
                else -> Go(context).move(MainActivity::class.java)
            }
        }
    }
}
