/*
 * Plain serializable holder of a fleet's details, with nested lists of Fasilitas and Route items;
 * every list starts empty rather than null.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable
import java.util.ArrayList

class DetailArmada : Serializable{
    var id: Int = 0

    var total_chair: Int = 0

    var name: String = ""

    var description: String = ""

    var image: String = ""

    var fleet_class: String = ""

    var estimate_time: String = ""

    var images: List<String> = ArrayList()

    var facilities: List<Fasilitas> = ArrayList()

    var route: List<Route> = ArrayList()
}
