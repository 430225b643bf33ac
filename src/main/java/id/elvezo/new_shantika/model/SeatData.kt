package id.elvezo.new_shantika.model

import java.io.Serializable

/**
 * A bus seat layout: col and upper_col are the grid widths of the two floors, and the index
 * lists mark which cells are doors, toilets or empty space.
 */
class SeatData : Serializable {
    var col: Int = 1
    var upper_col: Int = 1
    var chairs: ArrayList<Seat> = arrayListOf()
    var upper_chairs: ArrayList<Seat> = arrayListOf()
    var door_indexes: ArrayList<String> = arrayListOf()
    var toilet_indexes: ArrayList<String> = arrayListOf()
    var space_indexes: ArrayList<String> = arrayListOf()
}
