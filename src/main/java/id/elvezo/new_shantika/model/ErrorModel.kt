/*
 * Serializable record of an error report; every field is text and starts as an empty string.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class ErrorModel : Serializable{

    var nama: String = ""

    var id: String = ""

    var lokasi: String = ""

    var pesan: String = ""

    var waktu: String = ""

    var appversi: String = ""

    var device: String = ""
}
