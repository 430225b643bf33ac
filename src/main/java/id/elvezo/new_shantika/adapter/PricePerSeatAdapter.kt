/*
 * Sums up the chosen seats as one row for each seat type and price pair, and each row shows the
 * unit price and how many seats share it. The grouping runs once at construction, so later changes
 * to list are not reflected in the rows.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemPricePerSeatBinding
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Seat

class PricePerSeatAdapter(var list: ArrayList<Seat>) : RecyclerView.Adapter<PricePerSeatAdapter.PricePerSeatViewHolder>() {

    /**
     * groupBy keeps keys in first-seen order, so the rows follow the seat order. For example,
     * seats A and B of one type at 100 and seat C of another type at 150 give two groups.
     */
    val groupedSeats = list.groupBy { it.seat_type }.mapValues { entry ->
        entry.value.groupBy { it.price }
    }

    val seatGroups: ArrayList<ArrayList<Seat>> =  ArrayList()


    /**
     * This runs after groupedSeats and seatGroups are set, because property initialisers and init
     * blocks run from top to bottom.
     */
    init {
        for (entry in groupedSeats) {
            for (priceGroup in entry.value) {
                // priceGroup.key di sini adalah harga
                seatGroups.add(ArrayList(priceGroup.value))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricePerSeatViewHolder {
        val binding: ItemPricePerSeatBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.item_price_per_seat,parent,false)

        return PricePerSeatViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatGroups.size
    }

    override fun onBindViewHolder(holder: PricePerSeatViewHolder, position: Int) {
        val item = seatGroups[position]
        holder.setData(item)
    }


    inner class PricePerSeatViewHolder(var binding: ItemPricePerSeatBinding) : RecyclerView.ViewHolder(binding.root){

        fun setData(seats: ArrayList<Seat>) = with(binding){

            // A group made by groupBy is never empty, so first() always has a seat. For the A and
            // B group this shows the price 100 and "x 2" followed by the seat type.
            tvHargaSatuan.text = Helper.convertRupiah(seats.first().price)
            tvJmlTiket.text = "x ${seats.size} ${Helper.readableFormat(seats.first().seat_type)}"
        }

    }
}
