/*
 * Shows Time entries in a RecyclerView and can narrow them by name through Filterable. Rows bind
 * from listTimeFiltered, which starts as the full list and is replaced when filter results are
 * published. Each bind passes the callback and the current timeSelected to the holder.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.TimeHolder
import id.elvezo.new_shantika.databinding.ItemTimeBinding
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.ui.activity.cariTiket.TimeCallback

import java.util.Locale

/**
 * dateSelected reaches each holder only when that holder is created, so a later change affects
 * only holders built afterwards.
 */
class TimeAdapter(var list: ArrayList<Time>, val callback: TimeCallback, var dateSelected: String = ""): RecyclerView.Adapter<TimeHolder>(), Filterable {
    var timeSelected = Time()
    /**
     * list, data and listTimeFiltered all start as the same ArrayList instance, not as copies.
     */
    var data: ArrayList<Time> = list
    var listTimeFiltered: ArrayList<Time> = data
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHolder {
        return TimeHolder(DataBindingUtil.inflate<ItemTimeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_time,
            parent,
            false
        ), dateSelected)
    }

    override fun onBindViewHolder(holder: TimeHolder, position: Int) {
        // Binding and the count both read the filtered list, so positions refer to the filtered
        // order.
        holder.setData(listTimeFiltered[position], callback, timeSelected)
    }

    override fun getItemCount(): Int {
        return listTimeFiltered.size
    }

    override fun getFilter(): Filter {
        return object: Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val filtered = ArrayList<Time>()
                if (constraint != null) {
                    // The match is a case-insensitive substring test using the default locale. For
                    // example, "ag" keeps "Pagi" and drops "Malam", and an empty constraint keeps
                    // every entry.
                    if (data.size > 0) {
                        data.forEach {
                            if (it.name.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                                filtered.add(it)
                            }
                        }
                    }
                    results.values = filtered
                }
                return results
            }

            /**
             * This runs on the UI thread after filtering, then swaps in the matched list and
             * redraws all rows.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                listTimeFiltered = results.values as ArrayList<Time>
                notifyDataSetChanged()
            }
        }
    }
}
