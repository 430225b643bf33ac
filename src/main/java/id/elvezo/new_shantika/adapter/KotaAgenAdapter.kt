/*
 * Shows Kota entries for a RecyclerView list with a case-insensitive name search. Every search
 * reads from data, and binding and item count read from listKotaFiltered. A call to
 * getFilter().filter(text) builds the matches in the background. publishResults then makes them
 * the visible list and refreshes all rows.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.KotaAgenHolder
import id.elvezo.new_shantika.databinding.ItemKotaAgenBinding
import id.elvezo.new_shantika.model.Kota

class KotaAgenAdapter(
    var list: ArrayList<Kota>
) : RecyclerView.Adapter<KotaAgenHolder>(), Filterable {

    var data = list
    /**
     * Points at the same list as data until a filter result is published, so the full set is shown
     * first.
     */
    var listKotaFiltered = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KotaAgenHolder {
        val binding: ItemKotaAgenBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_kota_agen, parent, false
        )
        return KotaAgenHolder(binding)
    }

    override fun onBindViewHolder(holder: KotaAgenHolder, position: Int) {
        val item = listKotaFiltered[position]
        holder.setData(item)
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
                            // Substring test on lower-cased names. For example, the query "ban"
                            // keeps "Bandung" because "bandung" contains "ban". An empty query
                            // keeps all rows.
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
                // Swaps in the new subset without touching data, so clearing the query later
                // restores every city.
                listKotaFiltered  = filterResults.values as ArrayList<Kota>
                notifyDataSetChanged()
            }

        }
    }

}
