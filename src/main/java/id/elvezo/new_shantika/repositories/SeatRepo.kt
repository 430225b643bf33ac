/*
 * Loads a seat layout by passing App.token and the five arguments to apiServiceServer.seatLayout
 * in their declared order; the agency ids travel as strings, unlike fleet_route_id and time_id.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.SeatResponse
import io.reactivex.Observable

class SeatRepo : BaseHelper() {
    fun get(fleet_route_id: Int, time_id: Int, date: String, departure_agency_id: String, destination_agency_id: String) : Observable<SeatResponse> = apiServiceServer.seatLayout(
        App.token, fleet_route_id, time_id, date, departure_agency_id, destination_agency_id
    )
}
