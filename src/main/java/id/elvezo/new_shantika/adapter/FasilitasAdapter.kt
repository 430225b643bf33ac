/*
 * Fills item_fasilitas rows from a list of Fasilitas, one row per element, and
 * FasilitasHolder.setData does the binding. Rows are inflated unattached so that RecyclerView
 * decides when they join the parent. The row count equals list.size.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.FasilitasHolder
import id.elvezo.new_shantika.model.Fasilitas

class FasilitasAdapter(var list: ArrayList<Fasilitas>):RecyclerView.Adapter<FasilitasHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FasilitasHolder {
        return FasilitasHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_fasilitas,parent,false)
        )
    }

    override fun onBindViewHolder(holder: FasilitasHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
