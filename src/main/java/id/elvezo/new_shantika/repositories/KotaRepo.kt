/*
 * Fetches KotaResponse data from apiServiceServer with App.token.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.KotaResponse
import io.reactivex.Observable

class KotaRepo : BaseHelper() {

    fun getKota(): Observable<KotaResponse> {
        return apiServiceServer.kota(App.token)
    }

    /**
     * Makes the same kota call as getKota, so both methods return the same data.
     */
    fun getKotaAll(): Observable<KotaResponse> {
        return apiServiceServer.kota(App.token)
    }

    /**
     * Narrows the result to the given provinsi id through kotaByProvinsi.
     */
    fun getKotaProvinsi(id: Int): Observable<KotaResponse> {
        return apiServiceServer.kotaByProvinsi(App.token, id)
    }

}
