/*
 * Displays Rating items in a RecyclerView, inflating item_rating through data binding and passing
 * the Rating at each position to RatingHolder.setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.RatingHolder
import id.elvezo.new_shantika.databinding.ItemRatingBinding
import id.elvezo.new_shantika.model.Rating

class RatingAdapter (var list: ArrayList<Rating>) : RecyclerView.Adapter<RatingHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemRatingBinding>(layoutInflater, R.layout.item_rating, parent, false)
        return RatingHolder(binding)
    }

    /**
     * Positions map one to one onto list, so after list is replaced the adapter must be notified
     * before the rows show the change.
     */
    override fun onBindViewHolder(holder: RatingHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int = list.size
}
