/*
 * Fetches time lists with App.token, either all of them or only those for one agency id, as RxJava
 * Observables of TimeResponse.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.TimeResponse
import io.reactivex.Observable

class TimeRepo : BaseHelper() {
    fun get() : Observable<TimeResponse> = apiServiceServer.times(App.token)
    fun getByAgen(agen_id : Int) : Observable<TimeResponse> = apiServiceServer.timesByAgen(App.token, agen_id)
}
