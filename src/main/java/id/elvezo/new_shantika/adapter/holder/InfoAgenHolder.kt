/*
 * Binds one agent entry: the city and agent name go to text views, and Glide loads the avatar into
 * the thumbnail, with the placeholder shown only on failure. A tap is reported to
 * InformasiAgenCallback with the agent.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemInfoAgenBinding
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.ui.activity.infoAgen.InformasiAgenCallback

class InfoAgenHolder(var item: ItemInfoAgenBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(data: Agen, callback: InformasiAgenCallback) {
        item.tvKota.text = data.city_name
        item.tvTitle.text = data.agency_name

        Glide.with(itemView.context)
            .load(data.agency_avatar)
            .error(R.drawable.img_placeholder)
            .into(item.ivThumb)

        item.tvDetail.rootView.setOnClickListener {
            callback.onAgenClick(data)
        }
    }
}
