/*
 * Serializable wrapper around a single image string, empty by default.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Image : Serializable{

    var image: String = ""
}
