/*
 * Serializable seat reply, and unlike the other replies its data field is nullable, so readers
 * must handle a null SeatData.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.SeatData
import java.io.Serializable

class SeatResponse : Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""


    var data: SeatData? = SeatData()
}
