/*
 * Carries a status code, a success flag and a message with six integer totals and charges, each
 * zero until assigned.
 */
package id.elvezo.new_shantika.network.response

import java.io.Serializable

class CalculateResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var total_member = 0

    var total_travel = 0

    var total_food = 0

    var total_price = 0

    var price_ticket = 0

    var xendit_charge = 0

}
