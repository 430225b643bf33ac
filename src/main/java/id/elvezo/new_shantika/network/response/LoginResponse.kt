/*
 * Holds the status fields with a User, a token string and a type_login string; both strings stay
 * empty until assigned.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.User
import java.io.Serializable

class LoginResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var user = User()

    var token = ""

    var type_login = ""

}
