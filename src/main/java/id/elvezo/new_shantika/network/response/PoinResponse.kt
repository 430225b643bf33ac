/*
 * Wraps a status code, a success flag and a message around a list of Poin under data, which is
 * empty by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Poin
import java.io.Serializable

class PoinResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var data: List<Poin> = ArrayList()

}
