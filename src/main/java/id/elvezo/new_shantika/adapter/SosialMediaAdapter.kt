/*
 * Adapts a list of SosialMedia items to a RecyclerView. Each row is a data-bound item_sosial_media
 * layout wrapped in a SosialMediaHolder. Binding hands the item at that position to the holder's
 * setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.SosialMediaHolder
import id.elvezo.new_shantika.databinding.ItemSosialMediaBinding
import id.elvezo.new_shantika.model.SosialMedia

class SosialMediaAdapter(var list: List<SosialMedia>) : RecyclerView.Adapter<SosialMediaHolder>() {
    /**
     * The parent is still passed so that the row's root layout parameters are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SosialMediaHolder {
        // Not attached to parent here, since RecyclerView adds it.
        return SosialMediaHolder(
            DataBindingUtil.inflate<ItemSosialMediaBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_sosial_media,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SosialMediaHolder, position: Int) {
        holder.setData(list[position])
    }

    /**
     * The count reads the same list that binding indexes, so both stay in step for any list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
