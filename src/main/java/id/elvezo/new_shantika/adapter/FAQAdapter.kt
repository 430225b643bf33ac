package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.FAQHolder
import id.elvezo.new_shantika.model.FAQ

/**
 * Binds each FAQ in list to an FAQHolder over item_faq. Because list is a read-only List, changing
 * the entries means assigning a new list and then notifying the adapter so the rows rebind.
 */
class FAQAdapter(var list: List<FAQ>):RecyclerView.Adapter<FAQHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQHolder {
        return FAQHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_faq,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FAQHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
       return list.size
    }
}
