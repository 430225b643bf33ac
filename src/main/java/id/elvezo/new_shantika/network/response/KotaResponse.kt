/*
 * Wraps a status code, a success flag and a message around a list of Kota under cities, which is
 * empty by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Kota
import java.io.Serializable

class KotaResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var cities: List<Kota> = ArrayList()

}
