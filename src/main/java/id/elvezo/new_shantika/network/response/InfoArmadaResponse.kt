/*
 * Holds the status fields with a list of InfoArmada, a list of Fleet under fleet_classes and one
 * DetailArmada; the lists start empty and the detail starts as a default instance.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.DetailArmada
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.model.InfoArmada
import java.io.Serializable

class InfoArmadaResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var fleet: List<InfoArmada> = ArrayList()

    var fleet_classes: List<Fleet> = ArrayList()

    var fleet_detail = DetailArmada()

}
