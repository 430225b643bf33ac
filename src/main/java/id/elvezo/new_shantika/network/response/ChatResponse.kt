/*
 * Wraps a status code, a success flag and a message around a list of Chat that starts empty.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Chat
import java.io.Serializable

class ChatResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var data: List<Chat> = ArrayList()

}
