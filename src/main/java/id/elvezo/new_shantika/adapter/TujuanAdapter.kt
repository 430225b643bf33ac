/*
 * Shows destination entries in a RecyclerView and narrows them by a typed query through Android's
 * Filter. Rows are bound from listTujuanFiltered. The filter scans data and publishes a new list,
 * which replaces listTujuanFiltered before a full refresh. Each row receives the shared callback
 * and the current tujuanSelected.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.TujuanHolder
import id.elvezo.new_shantika.databinding.ItemTujuanBinding
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback

class TujuanAdapter(var list: ArrayList<Tujuan>, val callback: AgenCallback) :
        RecyclerView.Adapter<TujuanHolder>(), Filterable {

    var tujuanSelected = Tujuan()
    /**
     * data and listTujuanFiltered start as the same list instance as list, so until a filter
     * result is published the adapter shows the full list unchanged.
     */
    var data : ArrayList<Tujuan> = list
    var listTujuanFiltered = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TujuanHolder {
        val item: ItemTujuanBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_tujuan, parent, false)
        return TujuanHolder(item)
    }

    override fun onBindViewHolder(holder: TujuanHolder, position: Int) {
        val data = listTujuanFiltered[position]
        // tujuanSelected is read at bind time, so rows already on screen keep the old value until
        // they are bound again.
        holder.setData(data, callback, tujuanSelected)
    }

    override fun getItemCount() = listTujuanFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                val names = ArrayList<Tujuan>()
                if (charSequence != null) {

                    if (data.size > 0) {
                        for (tujuan in data) {
                            // Matching is a case-insensitive substring test: the query "sem" keeps
                            // "Semarang", and an empty query keeps every item.
                            if (tujuan.name.toLowerCase()
                                    .contains(charSequence.toString().toLowerCase())
                            ) {
                                names.add(tujuan)
                            }
                        }
                    }
                    results.values = names
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                listTujuanFiltered = results.values as ArrayList<Tujuan>
                notifyDataSetChanged()
            }
        }
    }
}
