/*
 * Serializable facility entry with an id, a name and an image string, listed inside DetailArmada.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Fasilitas : Serializable {
    var id: Int = 0

    var name: String = ""

    var image: String = ""
}
