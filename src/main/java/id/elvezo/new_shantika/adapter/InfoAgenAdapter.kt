/*
 * Lists Agen entries in a RecyclerView and narrows them by a case-insensitive substring match on
 * agency_name. data holds the full list passed in and is what each filter pass searches.
 * listInfoAgenFiltered is what the adapter counts and binds. A filter result replaces
 * listInfoAgenFiltered and rebinds all rows, and the InformasiAgenCallback held as view is handed
 * to each holder.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.InfoAgenHolder
import id.elvezo.new_shantika.databinding.ItemInfoAgenBinding
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.ui.activity.infoAgen.InformasiAgenCallback

import java.util.Locale

class InfoAgenAdapter(var list: ArrayList<Agen>, var view: InformasiAgenCallback) :
    RecyclerView.Adapter<InfoAgenHolder>(), Filterable {

    var data = ArrayList<Agen>()
    var listInfoAgenFiltered = ArrayList<Agen>()

    /**
     * Both fields are set to the constructor list itself, so until a filter result arrives the
     * adapter shows exactly that list, changes included.
     */
    init {
        data = list
        listInfoAgenFiltered = data
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoAgenHolder {
        val binding = DataBindingUtil.inflate<ItemInfoAgenBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_info_agen,
            parent,
            false
        )
        return InfoAgenHolder(binding)
    }

    override fun onBindViewHolder(holder: InfoAgenHolder, position: Int) {
        val agen = listInfoAgenFiltered[position]
        holder.setData(agen, view)
    }

    override fun getItemCount() = listInfoAgenFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Matching lowercases agency_name and the constraint with the default locale, so
             * "KOTA" keeps an agency named "Agen Kota Baru"; an empty constraint keeps every
             * agent.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredAgen = arrayListOf<Agen>()
                constraint?.let {
                    if (data.size > 0) {
                        data.forEach { agen ->
                            if (agen.agency_name.lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredAgen.add(agen)
                            }
                        }
                    }
                    filterResults.values = filteredAgen
                }
                return filterResults
            }

            /**
             * data is left as the full list, so clearing or shortening the constraint later brings
             * filtered-out agents back.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                listInfoAgenFiltered = results.values as ArrayList<Agen>
                notifyDataSetChanged()
            }
        }
    }
}
