/*
 * Serializable policy entry holding an id, a name and its text content.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Policy :Serializable{
    var id: Int = 0
    var name: String = ""
    var content: String = ""
}
