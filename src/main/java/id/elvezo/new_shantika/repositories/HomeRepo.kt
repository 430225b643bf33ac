/*
 * Loads HomeResponse from apiServiceServer.home, sending App.token together with the fcm string
 * the caller passes in.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.HomeResponse
import io.reactivex.Observable

class HomeRepo : BaseHelper() {

    fun getHome(fcm: String): Observable<HomeResponse> {
        return apiServiceServer.home(App.token, fcm)
    }
}
