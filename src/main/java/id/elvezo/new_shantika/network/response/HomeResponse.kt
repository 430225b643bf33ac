/*
 * Collects the status fields with lists of Slider, Artikel, Testimonial, Promo and Menu, plus a
 * Membership, an unread count, an active-order flag and two strings.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Artikel
import id.elvezo.new_shantika.model.Membership
import id.elvezo.new_shantika.model.Menu
import id.elvezo.new_shantika.model.Promo
import id.elvezo.new_shantika.model.Slider
import id.elvezo.new_shantika.model.Testimonial
import java.io.Serializable

class HomeResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var is_active_customer_order = false

    /**
     * unread_notifs has a private setter like code and success, so other classes can only read it.
     */
    var unread_notifs = 0
        private set

    var slider: List<Slider> = ArrayList()

    var artikel: List<Artikel> = ArrayList()

    var testimonial: List<Testimonial> = ArrayList()

    var promo: List<Promo> = ArrayList()

    var customer_menu: List<Menu> = ArrayList()

    /**
     * membership is the only nullable field here, so callers must handle null even though it
     * starts as a default instance.
     */
    var membership: Membership? = Membership()

    var time_limit_before_order = ""

    var app_version = ""

}
