package id.elvezo.new_shantika.model

import java.io.Serializable

/**
 * value is either an email address or a link.
 */
class SosialMedia : Serializable {
    var name: String = ""
    var icon: String = ""
    var value: String = ""
}
