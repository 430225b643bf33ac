/*
 * Places orders and previews prices through apiServiceServer, with App.token sent on each call.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.network.response.CalculateResponse
import id.elvezo.new_shantika.network.response.DefaultResponse
import io.reactivex.Observable

class OrderRepo : BaseHelper() {

    fun order(order: Order): Observable<DefaultResponse> {
        return apiServiceServer.order(App.token, order)
    }

    /**
     * The argument order differs from calculateDiscount: is_food and is_travel swap places, and
     * fleet_route_id moves ahead of the agency ids. Any edit must keep this mapping by name, not
     * by position.
     */
    fun preview(is_travel: Int, is_member: Int, is_food: Int, seat_count: Int, agency_departure_id: Int, agency_destiny_id: Int, date: String, fleet_route_id: Int): Observable<CalculateResponse> {
        return apiServiceServer.calculateDiscount(App.token, is_food, is_member, is_travel, seat_count, fleet_route_id, agency_departure_id, agency_destiny_id, date)
    }
}
