/*
 * Draws one cell of a seat map and handles taps on it. The cell's type picks its look: kosong is a
 * blank white cell, pintu and toilet are labelled coloured cells, and any other type is a seat
 * whose icon and label colour come from its flags. Tapping a free seat flips its selected flag on
 * the Seat object itself and reports it, with the holder's adapter position, through
 * SeatCallback.onSeatClick.
 */
package id.elvezo.new_shantika.adapter.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemKursiBinding
import id.elvezo.new_shantika.model.Seat
import id.elvezo.new_shantika.model.SeatType
import id.elvezo.new_shantika.model.convertStringToSeatType
import id.elvezo.new_shantika.ui.activity.pilihKursi.SeatCallback

class SeatHolder(var item: ItemKursiBinding): RecyclerView.ViewHolder(item.root) {

    /**
     * Captured once from itemView at construction and used for string lookups.
     */
    val context = itemView.context;

    fun setData(data: Seat, callback: SeatCallback) {
        // Both labels start hidden, so a recycled view keeps no label of an earlier row; each
        // branch shows the one it uses.
        item.tvTitle.visibility = View.GONE
        item.tvKeterangan.visibility = View.GONE
        // Types are matched exactly and case-sensitively, so a value such as Kosong falls through
        // to the seat branch.
        if (data.type == "kosong") {
            item.tvKeterangan.visibility = View.GONE
            // ivSeat is hidden for every non-seat type, so only a seat cell ever shows the seat
            // icon.
            item.ivSeat.visibility = View.GONE
            item.divKursi.visibility = View.VISIBLE

            // The white background also overwrites a selection background left by a recycled seat
            // view.
            item.divKursi.setBackgroundResource(R.color.white)
        }
        else if (data.type == "pintu"){
            item.tvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
            item.tvTitle.visibility = View.VISIBLE
            item.ivSeat.visibility = View.GONE
            item.divKursi.visibility = View.VISIBLE

            // Door cells use the accent background with white label text, while toilet cells use
            // the yellow background with dark text.
            item.divKursi.setBackgroundResource(R.drawable.background_shape_accent8)

            item.tvTitle.text = context.getString(R.string.teks_pintu)
            item.tvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        }
        else if (data.type == "toilet"){
            item.tvTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
            item.tvTitle.visibility = View.VISIBLE
            item.ivSeat.visibility = View.GONE
            item.divKursi.visibility = View.VISIBLE

            item.divKursi.setBackgroundResource(R.drawable.background_shape_yellow8)

            item.tvTitle.text = context.getString(R.string.teks_toilet)
        }
        else {
            // Only FIRST_CLASS switches to the first-class icons; every other seat type uses the
            // regular icons.
            val jenis = data.seat_type.convertStringToSeatType()

            item.tvKeterangan.visibility = View.VISIBLE
            item.ivSeat.visibility = View.VISIBLE
            item.divKursi.visibility = View.VISIBLE

            item.tvKeterangan.text = data.name
            // Only a selected seat has a background; any other state clears one left by a recycled view.
            item.divKursi.setBackgroundResource(0)

            // The flags are tested in this order and the first true one wins, e.g. a seat with
            // is_booking and selected both true is drawn unavailable, not selected.
            if (data.is_booking) {
                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))

            } else if (data.is_blocked) {
                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))

            } else if (data.is_unavailable) {

                // Among unavailable seats only the user's own shows the ordered icon, and it is
                // the same for both classes.
                if (data.is_mine) {
                    item.ivSeat.setImageResource(R.drawable.ic_seat_ordered)
                    item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))
                }
                else {
                    item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))
                    if (jenis == SeatType.FIRST_CLASS)
                        item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                    else
                        item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                }

            } else if (data.is_unavailable_customer) {

                // The customer, waiting and not-paid states draw exactly like booked and blocked
                // seats; only is_mine under is_unavailable looks different.
                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))

            } else if (data.is_unavailable_waiting_customer) {

                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))

            } else if (data.is_unavailable_not_paid_customer) {

                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_unavailable)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_unavailable)
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark2))

            } else if (data.selected) {
                // Selected and free seats use the dark label colour, while every unavailable state
                // uses dark2.
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_selected)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_selected)

                item.divKursi.setBackgroundResource(R.drawable.background_shape_yellow8)
            }
            else {
                item.tvKeterangan.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
                if (jenis == SeatType.FIRST_CLASS)
                    item.ivSeat.setImageResource(R.drawable.ic_seat_first_class_available)
                else
                    item.ivSeat.setImageResource(R.drawable.ic_seat_available)

                item.divKursi.setBackgroundResource(0)
            }
        }

        item.divKursi.rootView.setOnClickListener {
            // only regular seats (empty type) can be toggled
            if (data.type.isEmpty()){
                // Every seat drawn unavailable is left as it is.
                if (!data.is_unavailable && !data.is_booking && !data.is_blocked && !data.is_unavailable_not_paid_customer
                    && !data.is_unavailable_customer && !data.is_unavailable_waiting_customer){
                    // selected is changed on the Seat passed to setData, so a later bind of that
                    // same object draws the new state.
                    data.selected = !data.selected
                    // absoluteAdapterPosition is RecyclerView.NO_POSITION when the holder is not
                    // bound to a position, so the callback may receive -1.
                    callback.onSeatClick(data, absoluteAdapterPosition)
                }
            }
        }
    }
}
