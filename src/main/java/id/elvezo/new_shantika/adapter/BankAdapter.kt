/*
 * Maps the list of Bank objects onto item_bank rows, and BankHolder.setData fills each one. Rows
 * are inflated with attach set to false, because RecyclerView adds each row to the parent itself.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.BankHolder
import id.elvezo.new_shantika.model.Bank

class BankAdapter(var list: ArrayList<Bank>):RecyclerView.Adapter<BankHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankHolder {
        return BankHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_bank,
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: BankHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
