/*
 * Wraps a status code, a success flag and a message around a list of Fleet under fleet_classes,
 * which is empty by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Fleet
import java.io.Serializable

class FleetResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var fleet_classes: List<Fleet> = ArrayList()

}
