/*
 * Serializable menu entry: an id plus name, type, value and icon text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Menu : Serializable {
    var id: Int = 0

    var name: String = ""

    var type: String = ""

    var value: String = ""

    var icon: String = ""
}
