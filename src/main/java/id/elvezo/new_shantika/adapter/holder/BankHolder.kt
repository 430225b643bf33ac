/*
 * Shows one bank account row: the bank logo loaded by Glide, with a placeholder while loading or
 * on failure; the bank and account holder names joined by " - "; and the account number.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemBankBinding
import id.elvezo.new_shantika.model.Bank

class BankHolder(var item: ItemBankBinding) : RecyclerView.ViewHolder(item.root) {


    fun setData(data: Bank) {
        Glide.with(itemView.context)
                .load(data.image_url)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(item.ivThumb)
        item.tvNama.text = data.bank_name + " - " + data.account_name
        item.tvNorek.text = data.account_number
    }

}
