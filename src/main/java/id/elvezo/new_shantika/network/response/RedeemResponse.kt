/*
 * Serializable redeem reply with a status code, success flag, message and one Redeem that starts
 * as an empty instance.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Redeem
import java.io.Serializable

class RedeemResponse : Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""


    var data = Redeem()
}
