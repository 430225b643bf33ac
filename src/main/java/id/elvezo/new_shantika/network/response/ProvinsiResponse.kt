/*
 * Serializable reply with a status code, success flag, message and a Provinsi list that starts
 * empty rather than null.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Provinsi
import java.io.Serializable

class ProvinsiResponse: Serializable {

    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""


    var provincies: List<Provinsi> = arrayListOf<Provinsi>()
}
