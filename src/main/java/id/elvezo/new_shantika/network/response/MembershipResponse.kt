/*
 * Carries the status fields with two separate Membership objects, membership and data, lists of
 * Souvenir and Redeem, and an integer discount that starts at zero.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Membership
import id.elvezo.new_shantika.model.Redeem
import id.elvezo.new_shantika.model.Souvenir
import java.io.Serializable

class MembershipResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var membership = Membership()

    var data = Membership()

    var list_souvenir: List<Souvenir> = ArrayList()

    var redeem_history: List<Redeem> = ArrayList()

    var discount = 0

}
