/*
 * Shows Fleet rows in a RecyclerView and narrows them by a case-insensitive substring match on
 * each fleet's name. The constructor list is kept as data, the full set every filter pass
 * searches. listFleetFiltered is what the adapter counts and binds. Each filter result replaces
 * listFleetFiltered and rebinds every row, and the callback and fleetSelected go unchanged to each
 * holder.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.FleetHolder
import id.elvezo.new_shantika.databinding.ItemKelasBinding
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.ui.activity.cariTiket.FleetCallback

import java.util.Locale

class FleetAdapter(var list: ArrayList<Fleet>, val callback: FleetCallback) :
    RecyclerView.Adapter<FleetHolder>(), Filterable {

    var data = ArrayList<Fleet>()
    var fleetSelected = Fleet()
    var listFleetFiltered = ArrayList<Fleet>()

    /**
     * Until the first filter result arrives, list, data and listFleetFiltered refer to one and the
     * same ArrayList, so changes made through list are what getItemCount and onBindViewHolder see.
     */
    init {
        data = list
        listFleetFiltered = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetHolder {
        val binding = DataBindingUtil.inflate<ItemKelasBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_kelas,
            parent,
            false
        )
        return FleetHolder(binding)
    }

    override fun onBindViewHolder(holder: FleetHolder, position: Int) {
        val fleet = listFleetFiltered[position]
        // Every holder gets the current fleetSelected at bind time, so a change to it shows only
        // after the rows are rebound.
        holder.setData(fleet, callback, fleetSelected)
    }

    override fun getItemCount() = listFleetFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Both sides are lowercased with the default locale, so constraint "EXE" keeps a fleet
             * named "Executive"; an empty constraint keeps every fleet, since any string contains
             * the empty string.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredFleet = arrayListOf<Fleet>()
                constraint?.let {
                    if (data.size > 0) {
                        data.forEach { fleet ->
                            if (fleet.name.lowercase(Locale.getDefault())
                                    .contains(constraint.toString().lowercase(Locale.getDefault()))
                            ) {
                                filteredFleet.add(fleet)
                            }
                        }
                    }
                    filterResults.values = filteredFleet
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Only the shown subset is replaced; data keeps the full list, so a later, shorter
                // constraint widens the result again.
                listFleetFiltered = results.values as ArrayList<Fleet>
                notifyDataSetChanged()
            }
        }
    }
}
