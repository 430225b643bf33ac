/*
 * Binds each Artikel to an ArtikelHomeHolder inflated from item_artikel_home, and the holder's
 * setData decides what a row shows. The row count follows list.size, so an empty list shows no
 * rows. Changes to the list appear only after the adapter is notified.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.ArtikelHomeHolder
import id.elvezo.new_shantika.model.Artikel

class ArtikelHomeAdapter(
    var list: ArrayList<Artikel>
) : RecyclerView.Adapter<ArtikelHomeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtikelHomeHolder {
        return ArtikelHomeHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_artikel_home,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ArtikelHomeHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
