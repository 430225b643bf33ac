/*
 * Shows a contact channel with its name and icon; tapping it opens the channel's value as a URI in
 * whichever app the user picks.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemChatBinding
import id.elvezo.new_shantika.model.Chat

class ChatHolder(var item: ItemChatBinding) : RecyclerView.ViewHolder(item.root) {

    var context: Context? = itemView.context

    fun setData(data: Chat) {
        item.tvTitle.text = data.name
        Glide.with(itemView.context)
            .load(data.icon)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)

        item.divMain.setOnClickListener {
            // The value is parsed without checks. A chooser is always shown, so the user picks the
            // handling app each time instead of a default.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.value))
            context!!.startActivity(
                Intent.createChooser(
                    intent,
                    context!!.getString(R.string.pilih_aplikasi)
                )
            )
        }
    }

}
