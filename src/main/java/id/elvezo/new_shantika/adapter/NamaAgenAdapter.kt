/*
 * Shows a list of agents in a RecyclerView and narrows it by matching each agent's name, ignoring
 * case. The full list stays in data, while the rows are drawn from listAgenFiltered. Both start as
 * the same list, and each published filter result replaces only listAgenFiltered. Every bound row
 * gets the same callback and the same agenSelected value, which starts as an empty Agen.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.NamaAgenHolder
import id.elvezo.new_shantika.databinding.ItemNamaAgenBinding
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback

import java.util.Locale

class NamaAgenAdapter(var list: ArrayList<Agen>, val callback: AgenCallback) :
    RecyclerView.Adapter<NamaAgenHolder>(), Filterable {


    var data = list
    var listAgenFiltered = data
    /**
     * Passed to every row on bind, so a new value shows on a row only when that row is bound
     * again.
     */
    var agenSelected = Agen()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NamaAgenHolder {
        val binding: ItemNamaAgenBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_nama_agen, parent, false)

        return NamaAgenHolder(binding)
    }

    override fun onBindViewHolder(holder: NamaAgenHolder, position: Int) {
        holder.setData(listAgenFiltered[position], callback, agenSelected)
    }

    override fun getItemCount(): Int {
        return listAgenFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val listFilter = ArrayList<Agen>()

                // Always filter from the full, unfiltered list

                if (constraint != null){

                    if (data.size > 0){
                        data.forEach {
                            // Both sides are lowercased in the default locale before a substring
                            // match, so "sem" matches "Semarang", and an empty constraint keeps
                            // every agent.
                            if (it.name.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))){
                                listFilter.add(it)
                            }
                        }
                    }

                    filterResults.values = listFilter

                }


                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Filter calls this on the main thread after performFiltering has run on a worker
                // thread, so the row list is swapped and redrawn here.
                listAgenFiltered = results.values as ArrayList<Agen>
                notifyDataSetChanged()
            }
        }
    }
}
