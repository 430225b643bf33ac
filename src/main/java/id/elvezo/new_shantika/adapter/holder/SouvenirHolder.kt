/*
 * Fills a souvenir item with its image, name and point cost, and on tap hands the whole Souvenir
 * to DetailSouvenirActivity through Go.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemSouvenirBinding
import id.elvezo.new_shantika.model.Souvenir
import id.elvezo.new_shantika.ui.activity.detailSouvenir.DetailSouvenirActivity

class SouvenirHolder(var item:ItemSouvenirBinding):RecyclerView.ViewHolder(item.root) {
    var context = itemView.context
    fun setData(data:Souvenir){
        // Glide is not called when image_name is empty, so the image view is left as it was.
        if(data.image_name.isNotEmpty()){
            Glide.with(context)
                .load(data.image_name)
                .error(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(item.ivThumb)
        }
        item.tvTitle.text = data.name
        // The point count gets a fixed suffix, for example 120 shows as "120 Poin".
        item.tvPoin.text = "${data.point} Poin"

        item.tvPoin.rootView.setOnClickListener {
            Go(context).move(DetailSouvenirActivity::class.java,
                data = data)
        }
    }
}
