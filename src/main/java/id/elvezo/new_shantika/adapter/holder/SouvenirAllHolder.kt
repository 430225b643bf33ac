/*
 * Fills a souvenir cell with the souvenir's image, name and point cost, and opens
 * DetailSouvenirActivity when the cell is tapped.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemSouvenirAllBinding
import id.elvezo.new_shantika.model.Souvenir
import id.elvezo.new_shantika.ui.activity.detailSouvenir.DetailSouvenirActivity

class SouvenirAllHolder(var item: ItemSouvenirAllBinding):RecyclerView.ViewHolder(item.root) {
    var context = itemView.context
    fun setData(data: Souvenir){
        // An empty image_name skips Glide entirely, so ivThumb keeps whatever drawable it already
        // holds.
        if(data.image_name.isNotEmpty()){
            Glide.with(context)
                .load(data.image_name)
                .error(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(item.ivThumb)
        }
        item.tvTitle.text = data.name
        // The point value is followed by a literal label, for example 50 becomes "50 Poin".
        item.tvPoin.text = "${data.point} Poin"

        // The whole Souvenir object is handed to Go.move as data, not just an id.
        item.tvPoin.rootView.setOnClickListener {
            Go(context).move(DetailSouvenirActivity::class.java,
                data = data)
        }
    }
}
