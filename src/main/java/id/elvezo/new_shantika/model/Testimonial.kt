package id.elvezo.new_shantika.model

import java.io.Serializable

class Testimonial : Serializable {
    var id: Int = 0
    var title: String = ""
    var name_customer: String = ""
    var image: String = ""
    var review: String = ""
}
