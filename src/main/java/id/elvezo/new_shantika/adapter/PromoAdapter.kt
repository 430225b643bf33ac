/*
 * Lists promos one row each, in list order. Every row gets its promo together with the same type
 * and price strings that were given to the adapter, so all rows are set up with one shared pair of
 * values.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.PromoHolder
import id.elvezo.new_shantika.databinding.ItemPromoBinding
import id.elvezo.new_shantika.model.Promo

class PromoAdapter(var list: ArrayList<Promo>, var type:String, var price:String) : RecyclerView.Adapter<PromoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoHolder {
        val binding: ItemPromoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_promo, parent, false)
        return PromoHolder(binding)
    }

    override fun onBindViewHolder(holder: PromoHolder, position: Int) {
        val item = list[position]
        holder.setData(item,type, price)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
