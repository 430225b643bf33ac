/*
 * Returns an Observable of PembayaranResponse from apiServiceServer.pembayaran, sending App.token
 * as it stands at each call.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.PembayaranResponse
import io.reactivex.Observable

class PembayaranRepo : BaseHelper(){

    fun getPembayaran(): Observable<PembayaranResponse> {
        return apiServiceServer.pembayaran(App.token)
    }
}
