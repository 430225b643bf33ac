/*
 * Serializable chat entry record whose fields default to zero or empty text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Chat : Serializable {
    var id: Int = 0
    var name: String = ""
    var value: String = ""
    var type: String = ""
    var icon: String = ""
}
