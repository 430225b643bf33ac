/*
 * Calls apiServiceServer.tujuan for one agency_id with App.token and returns its TujuanResponse as
 * an RxJava Observable.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.TujuanResponse
import io.reactivex.Observable

class TujuanRepo : BaseHelper() {
    fun getTujuan(agency_id: Int) : Observable<TujuanResponse> = apiServiceServer.tujuan(App.token, agency_id)
}
