package id.elvezo.new_shantika.model

import java.io.Serializable

class SyaratKetentuan : Serializable {
    var name: String = ""
    var content: String = ""
}
