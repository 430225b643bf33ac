/*
 * Shows Fleet items in a RecyclerView and narrows them with a case-insensitive name search. The
 * adapter keeps two references: data, the full set that each search scans, and listFleetFiltered,
 * the subset that binding and item count read. Calling getFilter().filter(text) builds the
 * matching subset off the UI thread. publishResults then swaps that subset in and redraws all
 * rows.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.KelasArmadaHolder
import id.elvezo.new_shantika.databinding.ItemKelasArmadaBinding
import id.elvezo.new_shantika.model.Fleet

class KelasArmadaAdapter(
    var list: ArrayList<Fleet>
) : RecyclerView.Adapter<KelasArmadaHolder>(), Filterable {

    var data = list
    /**
     * Starts as the same list object as data, so every row of the full set shows until the first
     * filter result arrives, and a change to that list shows in both.
     */
    var listFleetFiltered = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KelasArmadaHolder {
        val binding: ItemKelasArmadaBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_kelas_armada, parent, false
        )
        return KelasArmadaHolder(binding)
    }

    override fun onBindViewHolder(holder: KelasArmadaHolder, position: Int) {
        val item = listFleetFiltered[position]
        holder.setData(item)
    }

    override fun getItemCount(): Int {
        return listFleetFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tmpListFilter = ArrayList<Fleet>()
                // Filtering always starts again from the full data set
                if (charSequence != null) {
                    if (data.isNotEmpty()) {
                        for (row in data) {
                            // Matches anywhere in the name, ignoring case. For example, the query
                            // "exe" keeps a fleet named "Executive", because "executive" contains
                            // "exe". An empty query keeps every row.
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
                // Replaces only the visible subset and leaves data untouched, so a later, wider
                // query can bring hidden rows back.
                listFleetFiltered  = filterResults.values as ArrayList<Fleet>
                notifyDataSetChanged()
            }

        }
    }

}
