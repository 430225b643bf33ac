/*
 * Wraps the status code, success flag and message around a list of Pembayaran under payment_types,
 * which is empty by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Pembayaran
import java.io.Serializable

class PembayaranResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var payment_types: List<Pembayaran> = ArrayList()

}
