package id.elvezo.new_shantika.model

import java.io.Serializable

/**
 * The signed-in customer, kept in SharedPref as JSON and sent as the body of the login,
 * registration and profile calls.
 */
class User : Serializable {
    var id: String = ""
    var name: String = ""
    var email: String = ""
    var phone: String = ""
    var address: String = ""
    var birth: String = ""
    var birth_place: String = ""
    var gender: String = ""
    var avatar: String = ""
    var avatar_url: String = ""
    var uuid: String = ""
    var type: String = ""
    /**
     * Orders made before registering, linked to the new account.
     */
    var order_id: ArrayList<String> = arrayListOf()
}
