/*
 * Serializable province record: id, name, and created and updated text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Provinsi :Serializable{
    var id = 0
    var name = ""
    var created_at = ""
    var updated_at = ""
}
