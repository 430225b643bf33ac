/*
 * Shows each Chat in list as an item_chat row built through data binding, and ChatHolder.setData
 * fills it. There is only one view type, so every message uses the same layout, and getItemCount
 * equals list.size.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.ChatHolder
import id.elvezo.new_shantika.model.Chat

class ChatAdapter(var list: ArrayList<Chat>) : RecyclerView.Adapter<ChatHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder {
        return ChatHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_chat,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
