/*
 * Callback through which a seat tap is reported with the seat and its position.
 */
package id.elvezo.new_shantika.ui.activity.pilihKursi

import id.elvezo.new_shantika.model.Seat

interface SeatCallback{
    fun onSeatClick(seat: Seat, position: Int)
}
