/*
 * Lists Souvenir items in a RecyclerView using the item_souvenir_all row and SouvenirAllHolder.
 * This gives the same model a separate layout from SouvenirAdapter. Binding passes each position's
 * item to the holder's setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.SouvenirAllHolder
import id.elvezo.new_shantika.databinding.ItemSouvenirAllBinding
import id.elvezo.new_shantika.model.Souvenir

class SouvenirAllAdapter(var list: List<Souvenir>) : RecyclerView.Adapter<SouvenirAllHolder>() {
    /**
     * The parent supplies layout parameters for the inflated root, while RecyclerView does the
     * attaching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SouvenirAllHolder {
        // RecyclerView attaches the view.
        return SouvenirAllHolder(
            DataBindingUtil.inflate<ItemSouvenirAllBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_souvenir_all,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SouvenirAllHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
