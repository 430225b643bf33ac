/*
 * Lists Souvenir items in a RecyclerView. Each row inflates item_souvenir through data binding,
 * and SouvenirHolder fills it from the item at its position. The row count is the list size.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.SouvenirHolder
import id.elvezo.new_shantika.databinding.ItemSouvenirBinding
import id.elvezo.new_shantika.model.Souvenir

class SouvenirAdapter(var list: List<Souvenir>) : RecyclerView.Adapter<SouvenirHolder>() {
    /**
     * The parent is passed so that the root's layout parameters are resolved, even though the view
     * is not attached here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SouvenirHolder {
        // Not attached here, since RecyclerView adds it.
        return SouvenirHolder(
            DataBindingUtil.inflate<ItemSouvenirBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_souvenir,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SouvenirHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
