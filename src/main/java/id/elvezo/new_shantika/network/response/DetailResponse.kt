/*
 * Holds the status fields with one Artikel, one Testimonial under data and one Slider, each
 * starting as a default instance.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Artikel
import id.elvezo.new_shantika.model.Slider
import id.elvezo.new_shantika.model.Testimonial
import java.io.Serializable

class DetailResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var article = Artikel()

    var data = Testimonial()

    var slider = Slider()

}
