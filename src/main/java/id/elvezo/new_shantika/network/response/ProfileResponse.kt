/*
 * Serializable profile reply with a status code, success flag, message and a User that starts out
 * empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.User
import java.io.Serializable

class ProfileResponse: Serializable {

    var code: Int = 0
        private set

    var success: Boolean = false
        private set

    val message: String = ""


    var user = User()

}
