/*
 * Shows SosialMedia items in a RecyclerView using the item_sosmed layout and SosmedHolder. This
 * lets the same model appear with a different row design than SosialMediaAdapter. Each bind passes
 * the item at its position to the holder's setData.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.SosmedHolder
import id.elvezo.new_shantika.databinding.ItemSosmedBinding
import id.elvezo.new_shantika.model.SosialMedia

class SosmedAdapter(var list: List<SosialMedia>) : RecyclerView.Adapter<SosmedHolder>() {
    /**
     * The parent is passed only so that the inflated root gets layout parameters suited to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SosmedHolder {
        // RecyclerView attaches the view itself.
        return SosmedHolder(
            DataBindingUtil.inflate<ItemSosmedBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_sosmed,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SosmedHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
