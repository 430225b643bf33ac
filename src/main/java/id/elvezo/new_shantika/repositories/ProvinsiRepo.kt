/*
 * Exposes one call, apiServiceServer.provinsi, sent with App.token and returned unchanged as an
 * RxJava Observable of ProvinsiResponse.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.ProvinsiResponse
import io.reactivex.Observable

class ProvinsiRepo : BaseHelper() {
    fun getProvinsi() : Observable<ProvinsiResponse> = apiServiceServer.provinsi(App.token)
}
