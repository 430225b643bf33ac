/*
 * Shows a list of Provinsi rows in a RecyclerView and narrows them by a typed search. The filter
 * scans data, which keeps the full list, and publishes a new list into listProvinsiFiltered.
 * onBindViewHolder and getItemCount read only that filtered list, so each search starts again from
 * all items.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.ProvinsiAgenHolder
import id.elvezo.new_shantika.databinding.ItemProvinsiAgenBinding
import id.elvezo.new_shantika.model.Provinsi

class ProvinsiAgenAdapter (var list: ArrayList<Provinsi>) : RecyclerView.Adapter<ProvinsiAgenHolder>(), Filterable {
    /**
     * Unfiltered source that the filter scans; at construction it and listProvinsiFiltered are the
     * same list instance as list.
     */
    var data: ArrayList<Provinsi> = list
    var listProvinsiFiltered: ArrayList<Provinsi> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinsiAgenHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ItemProvinsiAgenBinding>(
                layoutInflater,
                R.layout.item_provinsi_agen,
                parent,
                false
            )
        return ProvinsiAgenHolder(binding)
    }

    override fun onBindViewHolder(holder: ProvinsiAgenHolder, position: Int) {
        holder.setData(listProvinsiFiltered[position])
    }

    override fun getItemCount(): Int = listProvinsiFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread and matches with a case-insensitive substring test, so
             * "jawa" keeps "Jawa Tengah" and an empty constraint keeps every item.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tempFiltered: ArrayList<Provinsi> = ArrayList()

                if (constraint != null) {
                    if (data.size > 0) {
                        for (provinsi in data) {
                            if (provinsi.name.toLowerCase().contains(constraint.toString().toLowerCase())) {

                                tempFiltered.add(provinsi)
                            }
                        }
                    }
                    filterResults.values = tempFiltered
                }
                return filterResults
            }

            /**
             * Runs on the main thread, replacing the shown list and redrawing all rows.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                listProvinsiFiltered = results.values as ArrayList<Provinsi>
                notifyDataSetChanged()

            }
        }
    }
}
