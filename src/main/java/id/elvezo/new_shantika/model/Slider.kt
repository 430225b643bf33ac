package id.elvezo.new_shantika.model

import java.io.Serializable

class Slider : Serializable {
    var id: Int = 0
    var name: String = ""
    var image: String = ""
    var description: String = ""
    var created_at: String = ""
}
