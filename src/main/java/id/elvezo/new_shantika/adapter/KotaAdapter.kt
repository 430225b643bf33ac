/*
 * Lists Kota entries in a RecyclerView with a case-insensitive name search, and gives each row the
 * shared callback and the current selection. data is the full set that the filter scans, while
 * listKotaFiltered is the subset that binding and item count use. The filter builds the subset off
 * the UI thread, then publishResults swaps it in and redraws every row.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.KotaHolder
import id.elvezo.new_shantika.databinding.ItemKotaBinding
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaCallback

class KotaAdapter(
    var list: ArrayList<Kota>,
    val callback: KotaCallback
) : RecyclerView.Adapter<KotaHolder>(), Filterable {

    /**
     * One selection object passed to every row on bind. Assigning a new Kota here only reaches
     * rows bound afterwards, because nothing in the adapter notifies on this change.
     */
    var kotaSelected = Kota()
    var data = list
    /**
     * Is the same object as list and data at first, so the whole set shows until a filter result
     * replaces it.
     */
    var listKotaFiltered = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KotaHolder {
        val binding: ItemKotaBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_kota, parent, false
        )
        return KotaHolder(binding)
    }

    override fun onBindViewHolder(holder: KotaHolder, position: Int) {
        val item = listKotaFiltered[position]
        holder.setData(item, callback, kotaSelected)
    }

    override fun getItemCount(): Int {
        return listKotaFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tmpListFilter = ArrayList<Kota>()
                // Filtering always starts again from the full data set
                if (charSequence != null) {
                    if (data.isNotEmpty()) {
                        for (row in data) {
                            // Compares lower-cased text, so the query "sem" keeps "Semarang". An
                            // empty query matches every row, and rows whose names lack the text
                            // are dropped.
                            if (row.name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                tmpListFilter += row
                            }
                        }
                    }
                    filterResults.values = tmpListFilter
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Only the visible subset changes; data keeps every city for the next search.
                listKotaFiltered  = filterResults.values as ArrayList<Kota>
                notifyDataSetChanged()
            }

        }
    }

}
