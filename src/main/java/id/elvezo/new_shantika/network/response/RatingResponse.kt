/*
 * Serializable rating reply that holds a list of Rating in data_review and a single Rating in
 * data, both non-null by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Rating
import java.io.Serializable

class RatingResponse: Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var data_review: List<Rating> = arrayListOf<Rating>()
    var data = Rating()
}
