/*
 * Serializable holder for one departure-time record, with every field defaulted so an instance
 * always exists.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class WaktuKeberangkatan : Serializable {
    var id = 0
    var agency_id = 0
    var departure_at = ""
    var created_at = ""
    var updated_at = ""
    var time_classification_id = ""
    var time_name = ""
}
