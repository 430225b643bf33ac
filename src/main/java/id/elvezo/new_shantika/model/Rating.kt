/*
 * Serializable order review; id and rating start null, order_id starts at zero, and text fields
 * and the review image list start empty.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable
import java.util.ArrayList

class Rating :Serializable{
    var id : Int?= null
    var rating : Int?= null
    var order_id : Int?= 0
    var name_agent : String? = ""
    var avatar_agent : String? = ""
    var name_fleet : String? = ""
    var class_fleet : String? = ""
    var review : String? = ""
    var created_at : String? = ""
    var review_images : ArrayList<Image>? = ArrayList<Image>()
}
