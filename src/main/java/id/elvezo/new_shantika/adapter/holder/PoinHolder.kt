/*
 * Binds one point-history entry. It shows the value as a signed, coloured amount with a matching
 * icon, and reformats the entry's creation time for display.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemRiwayatPoinBinding
import id.elvezo.new_shantika.model.Poin

class PoinHolder(var item: ItemRiwayatPoinBinding) : RecyclerView.ViewHolder(item.root) {

    var context = itemView.context
    fun setData(data: Poin) {
        // Only status 1 counts as a gain. Every other status is shown as a deduction, so value 50
        // with status 2 displays "-50" in red with the minus icon.
        if (data.status == 1) {
            item.tvPoin.text = "+${data.value}"
            item.tvPoin.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorAccent
                )
            )
            item.ivStatus.setImageResource(R.drawable.ic_poin_add)
        } else {
            item.tvPoin.text = "-${data.value}"
            item.ivStatus.setImageResource(R.drawable.ic_poin_minus)
            item.tvPoin.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.red
                )
            )
        }
        item.tvTitle.text = data.message
        // created_at must be in "yyyy-MM-dd HH:mm:ss" form. It is shown as hour and minute
        // followed by day, full month name and year.
        item.tvTanggal.text =
            App.helper.convert(data.created_at, "yyyy-MM-dd HH:mm:ss", "HH:mm dd MMMM yyyy")
    }
}
