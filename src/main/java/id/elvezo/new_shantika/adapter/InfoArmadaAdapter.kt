/*
 * Lists InfoArmada entries in a RecyclerView and narrows them by a case-insensitive substring
 * match on name. data holds the full list passed in and is searched on every filter pass.
 * listInfoArmadaFiltered is what the adapter counts and binds to InfoArmadaHolder. A filter result
 * replaces that subset and rebinds all rows, and no other state is kept.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.InfoArmadaHolder
import id.elvezo.new_shantika.databinding.ItemInfoArmadaBinding
import id.elvezo.new_shantika.model.InfoArmada

import java.util.Locale

class InfoArmadaAdapter(var list: ArrayList<InfoArmada>) :
    RecyclerView.Adapter<InfoArmadaHolder>(), Filterable {

    var data = ArrayList<InfoArmada>()
    var listInfoArmadaFiltered = ArrayList<InfoArmada>()

    /**
     * Both fields are set to the constructor list itself, so until a filter result arrives the
     * rows are exactly that list, including later changes made through list.
     */
    init {
        data = list
        listInfoArmadaFiltered = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoArmadaHolder {
        val binding = DataBindingUtil.inflate<ItemInfoArmadaBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_info_armada,
            parent,
            false
        )
        return InfoArmadaHolder(binding)
    }

    override fun onBindViewHolder(holder: InfoArmadaHolder, position: Int) {
        val infoArmada = listInfoArmadaFiltered[position]
        holder.setData(infoArmada)
    }

    override fun getItemCount() = listInfoArmadaFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * A null constraint skips the loop and returns results with no values set. Otherwise
             * both sides are lowercased with the default locale, so "bus" keeps "Big Bus 1", and
             * an empty constraint keeps every entry.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredInfoArmada = arrayListOf<InfoArmada>()
                constraint?.let {
                    if (data.size > 0) {
                        data.forEach { infoArmada ->
                            if (infoArmada.name.lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredInfoArmada.add(infoArmada)
                            }
                        }
                    }
                    filterResults.values = filteredInfoArmada
                }
                return filterResults
            }

            /**
             * Only the shown subset is swapped; data stays whole, so a later constraint is matched
             * against all entries, not the previous result.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                listInfoArmadaFiltered = results.values as ArrayList<InfoArmada>
                notifyDataSetChanged()
            }
        }
    }
}
