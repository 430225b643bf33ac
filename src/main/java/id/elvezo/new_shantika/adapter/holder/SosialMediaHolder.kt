/*
 * Binds one SosialMedia entry to a row that shows only its icon. Glide loads the icon, with
 * img_placeholder shown while it loads and on error. Tapping the icon decides at that moment
 * whether the entry's value is an email address or a link, then starts the matching intent from
 * the holder's context.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemSosialMediaBinding
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.SosialMedia

class SosialMediaHolder(var item: ItemSosialMediaBinding):RecyclerView.ViewHolder(item.root) {
    val context = itemView.context
    fun setData(data:SosialMedia) {
        Glide.with(context)
            .load(data.icon)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivIcon)
        item.ivIcon.setOnClickListener {
            // One value field holds both kinds of contact. An address that Validasi accepts opens
            // a mailto compose intent. Any other value is parsed as a URI and offered through a
            // chooser.
            if (Validasi().isValidEmail(data.value)){
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.type = "message/rfc822"
                emailIntent.data = Uri.parse("mailto:${data.value}")
                context.startActivity(emailIntent)
            }else{
                val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.value))
                context.startActivity(Intent.createChooser(openLinkIntent, context.getString(R.string.pilih_aplikasi)))
            }}
    }


}
