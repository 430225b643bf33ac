/*
 * Wraps a status code, a success flag and a message around a list of Menu under customer_menus,
 * which is empty by default.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Menu
import java.io.Serializable

class MenuResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var customer_menus: List<Menu> = ArrayList()

}
