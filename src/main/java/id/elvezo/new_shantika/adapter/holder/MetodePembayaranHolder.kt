/*
 * Binds one payment-method row and reports taps to a PembayaranCallback together with the row's
 * adapter position. Size comes from is_active and highlighting from the selected string on every
 * bind. To change a row, the caller edits the list and rebinds rather than touching the row.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemPilihPembayaranBinding
import id.elvezo.new_shantika.model.Pembayaran
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.PembayaranCallback

class MetodePembayaranHolder(var item: ItemPilihPembayaranBinding) :
    RecyclerView.ViewHolder(item.root) {

    /**
     * Captured once at construction, because the holder keeps the same item view for its whole
     * life.
     */
    val context: Context = itemView.context
    fun setData(model: Pembayaran, views: PembayaranCallback) {
        item.tvTitle.text = model.name
        item.tvSubtitle.text = model.description

        // The active case restores the row's size, which a recycled row may have lost to an
        // inactive method.
        if (model.is_active) {
            item.divMain.visibility = View.VISIBLE
            val param: ViewGroup.LayoutParams = itemView.layoutParams
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            item.root.rootView.layoutParams = param
        } else {
            // inactive methods are collapsed to zero size
            val param: ViewGroup.LayoutParams = itemView.layoutParams
            param.height = 0
            param.width = 0
            item.root.rootView.layoutParams = param
        }

        // selected is compared as text, so only the exact string "true" highlights the row. Any
        // other value gives the plain white style.
        if (model.selected == "true") {
            item.divMain.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvTitle.setTextColor(Color.parseColor("#292861"))
        } else {
            item.divMain.setBackgroundResource(R.color.white)
            item.tvTitle.setTextColor(Color.parseColor("#131415"))
        }

        // The position is read when the tap happens, not when the row is bound, so it follows
        // later inserts or removals. It can be RecyclerView.NO_POSITION (-1) while the row is
        // being removed.
        item.divMain.rootView.setOnClickListener {
            views.onSelect(model, absoluteAdapterPosition)
        }
    }

}
