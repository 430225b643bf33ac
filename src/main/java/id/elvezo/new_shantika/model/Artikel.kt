/*
 * Plain serializable article record whose fields default to zero or empty text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Artikel : Serializable {
    var id: Int = 0
    var name: String = ""
    var image: String = ""
    var description: String = ""
    var created_at: String = ""
}
