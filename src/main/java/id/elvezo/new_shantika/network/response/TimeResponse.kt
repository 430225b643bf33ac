/*
 * Serializable reply that lists Time entries in time, next to a status code, success flag and
 * message; the list starts empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Time
import java.io.Serializable

class TimeResponse : Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var time: List<Time> = arrayListOf<Time>()
}
