/*
 * Serializable route stop: agency, fleet route, arrival time, city and agent names.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Route :Serializable{
    var id = 0
    var agency_id = 0
    var fleet_route_id = 0
    var arrived_at = ""
    var name_city = ""
    var name_agent = ""
}
