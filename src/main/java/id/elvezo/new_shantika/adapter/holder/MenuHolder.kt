/*
 * Binds one home-menu row: it loads the menu icon and title, then on a tap dispatches on the
 * menu's type string. Link types start an ACTION_VIEW intent, and the other types hand an activity
 * class to Go(itemView.context).move. MEMBERSHIP picks its target from the saved login status, and
 * ORDER depends on the status flag the adapter passes into setData. A type that matches no branch
 * makes the tap do nothing.
 */
package id.elvezo.new_shantika.adapter.holder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemMenuBinding
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Menu
import id.elvezo.new_shantika.ui.activity.ProvinsiAgenActivity
import id.elvezo.new_shantika.ui.activity.SocialMediaActivity
import id.elvezo.new_shantika.ui.activity.cariTiket.CariTiketActivity
import id.elvezo.new_shantika.ui.activity.kelasArmada.KelasArmadaActivity
import id.elvezo.new_shantika.ui.activity.login.LoginActivity
import id.elvezo.new_shantika.ui.activity.membership.MemberOnlineActivity
import id.elvezo.new_shantika.ui.activity.tentangKami.TentangKamiActivity

class MenuHolder(var item: ItemMenuBinding) : RecyclerView.ViewHolder(item.root) {
    fun setData(data: Menu, status: Boolean) {
        // The placeholder is used both while loading and when loading fails, so a row with a
        // missing or broken icon still shows an image.
        Glide.with(itemView.context)
            .load(data.icon)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
        item.tvTitle.text = data.name

        // The listener is replaced on each bind, so a recycled row always acts on the Menu it
        // currently shows.
        item.divMain.setOnClickListener {
            when (data.type) {
                "LANDING_PAGE" -> {
                    // For LANDING_PAGE, value holds the address to open, and the system picks the
                    // app that handles the parsed URI.
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(data.value)
                    itemView.context.startActivity(i)
                }

                "SHANTIKA" -> {
                    Go(itemView.context).move(TentangKamiActivity::class.java)
                }
                "MEMBERSHIP" -> {
                    // Login status is read at tap time, not bind time, so logging in after the
                    // list was drawn takes effect without a rebind. True gives
                    // MemberOnlineActivity and false gives LoginActivity.
                    if (App.pref.getStatusLogin()) {
                        Go(itemView.context).move(MemberOnlineActivity::class.java)
                    } else {
                        Go(itemView.context).move(LoginActivity::class.java)
                    }
                }
                "SOCIAL_MEDIA" -> {
                    Go(itemView.context).move(SocialMediaActivity::class.java)
                }
                "FLEET_CLASS" -> {
                    Go(itemView.context).move(KelasArmadaActivity::class.java)
                }
                "AGENCIES" -> {
                    Go(itemView.context).move(ProvinsiAgenActivity::class.java)
                }
                "MERCHANDISE" -> {
                    // MERCHANDISE ignores data.value and always opens this fixed address.
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://shop.example/store?categoryId=100011&itemId=9466776734")
                    )
                    itemView.context.startActivity(i)
                }
                "ORDER" -> {
                    // status comes from the caller. When it is false the row is still shown, but a
                    // tap only raises a warning dialog.
                    if (status) {
                        Go(itemView.context).move(CariTiketActivity::class.java)
                    } else {
                        // The cast requires the row's context to be an Activity; any other context
                        // throws ClassCastException here.
                        SweetAlert.warning(
                            itemView.context as Activity,
                            "Peringatan",
                            "Mohon maaf fitur order tiket sedang tidak aktif. Silahkan Coba beberapa saat lagi."
                        )
                    }
                }
            }
        }
    }
}
