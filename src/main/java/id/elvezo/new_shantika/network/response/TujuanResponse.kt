/*
 * Serializable reply that carries Tujuan entries in agencies_city next to a status code, success
 * flag and message; the list starts empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Tujuan
import java.io.Serializable

class TujuanResponse: Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var agencies_city: List<Tujuan> = arrayListOf<Tujuan>()
}
