/*
 * Binds one SosialMedia entry to a card that shows its name and icon, using the same Glide
 * placeholder rules as the icon-only row. A tap anywhere on the card opens either an email
 * composer or a link viewer, depending on the entry's value.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemSosmedBinding
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.SosialMedia

class SosmedHolder(var item: ItemSosmedBinding):RecyclerView.ViewHolder(item.root) {
    val context = itemView.context
    fun setData(data:SosialMedia){
        item.tvTitle.text = data.name
        Glide.with(context)
            .load(data.icon)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)
        item.cvMain.setOnClickListener {
            if (Validasi().isValidEmail(data.value)){
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.type = "message/rfc822"
                emailIntent.data = Uri.parse("mailto:${data.value}")
                context.startActivity(emailIntent)
            }else{
                val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.value))
                context.startActivity(Intent.createChooser(openLinkIntent, context.getString(R.string.pilih_aplikasi)))
            }
        }
    }


}
