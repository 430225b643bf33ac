/*
 * Holds a result made of a status code, a success flag and a message, plus two lists of Agen that
 * start empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Agen
import java.io.Serializable

class AgenResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var agencies_city: List<Agen> = ArrayList()

    var agencies: List<Agen> = ArrayList()

}
