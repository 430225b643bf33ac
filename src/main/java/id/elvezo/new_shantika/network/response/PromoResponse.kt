/*
 * Serializable promo reply that carries both a promo list and a single Promo, each starting as an
 * empty value.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Promo
import java.io.Serializable

class PromoResponse: Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var promos: List<Promo> = arrayListOf<Promo>()

    var promo = Promo()
}
