/*
 * Summarises seats as price lines by grouping them first by seat_type and then by price; each
 * group becomes one row showing its count, type and subtotal. Grouping runs once at construction,
 * so later changes to list do not reach seatGroups.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemSeatPriceBinding
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Seat

class SeatPriceAdapter(var list: ArrayList<Seat>) :
    RecyclerView.Adapter<SeatPriceAdapter.SeatPriceViewHolder>() {
    val seatGroups: ArrayList<ArrayList<Seat>>
    val groupedSeats = list.groupBy { it.seat_type }
        .mapValues { seatsByType ->
            seatsByType.value.groupBy { it.price }
        }
    

    init {
        // Convert grouped seats to ArrayList<ArrayList<Seat>>
        seatGroups = ArrayList()
        // groupBy keeps the order in which keys first appear, so seats VIP 100, VIP 100, VIP 120,
        // regular 80 give rows [2 VIP at 100], [1 VIP at 120] and [1 regular at 80].
        groupedSeats.forEach { (_, seatsByPrice) ->
            seatsByPrice.forEach { (_, seats) ->
                seatGroups.add(ArrayList(seats))
            }
        }
    }
    inner class SeatPriceViewHolder(var binding: ItemSeatPriceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(data: ArrayList<Seat>) {
            binding.tvName.text = "x " + data.size + " " + Helper.readableFormat(data.first().seat_type)
            // All seats in a group share one price, so the first seat's price times the count is
            // the subtotal, e.g. 100 x 2 = 200; first() cannot fail because groupBy never makes an
            // empty group.
            binding.tvPrice.text = Helper.convertRupiah(data.first().price * data.size)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatPriceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemSeatPriceBinding>(
            layoutInflater,
            R.layout.item_seat_price,
            parent,
            false
        )
        return SeatPriceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatGroups.size
    }

    override fun onBindViewHolder(holder: SeatPriceViewHolder, position: Int) {
        holder.setData(seatGroups[position])
    }
}
