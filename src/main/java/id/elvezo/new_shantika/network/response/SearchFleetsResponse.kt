/*
 * Serializable fleet search reply whose routes field holds a list of Armada, which starts empty
 * rather than null.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Armada
import java.io.Serializable

class SearchFleetsResponse: Serializable {
    var code: Int = 0
        private set
    var success: Boolean = false
        private set

    val message: String = ""

    var routes: List<Armada> = arrayListOf<Armada>()

}
