/*
 * Shows an FAQ question and its HTML answer, and opens or closes the answer on tap, tracked by the
 * holder's detail flag.
 */
package id.elvezo.new_shantika.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemFaqBinding
import id.elvezo.new_shantika.model.FAQ

class FAQHolder(var item: ItemFaqBinding) : RecyclerView.ViewHolder(item.root) {


    /**
     * detail belongs to the holder, not to the FAQ item, and setData resets neither it nor the
     * answer's visibility.
     */
    var detail = false
    fun setData(data: FAQ) {
        item.iFAQTvJudul.text = data.question
        item.iFAQTvIsi.text = App.helper.fromHtml(data.answer)
        item.iFAQIvDown.visibility = View.VISIBLE
        item.iFAQDivMain.rootView.setOnClickListener {
            // Each tap flips the arrow icon, shows or hides the answer and inverts detail.
            if (!detail) {
                item.iFAQIvDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                item.iFAQTvIsi.visibility = View.VISIBLE
                detail = true
            } else {
                item.iFAQIvDown.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                item.iFAQTvIsi.visibility = View.GONE
                detail = false
            }
        }
    }
}
