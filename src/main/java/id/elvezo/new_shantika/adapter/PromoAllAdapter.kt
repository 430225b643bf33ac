/*
 * Lists every promo in its own row, in list order. Besides the promo, each row also gets the
 * activity and the same type and price strings that were given to the adapter.
 */
package id.elvezo.new_shantika.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.PromoAllHolder
import id.elvezo.new_shantika.databinding.ItemPromoAllBinding
import id.elvezo.new_shantika.model.Promo

class PromoAllAdapter(var list: ArrayList<Promo>, var type:String, var price:String,private var activity: Activity?) : RecyclerView.Adapter<PromoAllHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoAllHolder {
        val binding: ItemPromoAllBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_promo_all, parent, false)
        return PromoAllHolder(binding)
    }

    override fun onBindViewHolder(holder: PromoAllHolder, position: Int) {
        val item = list[position]
        // The activity must be non-null by the time any row is bound, because it is unwrapped with
        // !! and a null value throws here.
        holder.setData(item,type, price,activity!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
