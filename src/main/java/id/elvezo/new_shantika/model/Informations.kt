/*
 * Serializable information item with a name, address, description, image and creation time, all
 * stored as text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Informations : Serializable {

    var id: Int = 0

    var name: String = ""

    var address: String = ""

    var description: String = ""

    var image: String = ""

    var created_at: String = ""
}
