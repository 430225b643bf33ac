/*
 * Serializable souvenir reply with a status code, success flag, message and a Souvenir list that
 * starts empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Souvenir
import java.io.Serializable

class SouvenirResponse : Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var data: List<Souvenir> = arrayListOf<Souvenir>()
}
