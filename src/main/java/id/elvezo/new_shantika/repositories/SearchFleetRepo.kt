/*
 * Searches fleets for a class, a departure and an arrival agency, a time and a date by forwarding
 * all five values, after App.token, to apiServiceServer.searchFleet.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.SearchFleetsResponse
import io.reactivex.Observable

class SearchFleetRepo : BaseHelper() {
    fun search(fleet_class_id : Int, agency_departure_id : Int, agency_arrived_id: Int, time: String, date: String) :
            Observable<SearchFleetsResponse> = apiServiceServer.searchFleet(App.token, fleet_class_id, agency_departure_id,
            agency_arrived_id, time, date)
}
