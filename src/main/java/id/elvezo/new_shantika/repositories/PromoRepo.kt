/*
 * Wraps the promo list and detail calls of apiServiceServer, both sending App.token first and
 * returning an RxJava Observable.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.PromoResponse
import io.reactivex.Observable

class PromoRepo : BaseHelper() {
    fun getMyPromo(code : String, is_public : String) : Observable<PromoResponse> = apiServiceServer.listPromo(App.token, code, is_public)

    /**
     * id and price are forwarded unchanged as strings, so the caller formats the price.
     */
    fun getDetail(id : String, price : String) : Observable<PromoResponse> = apiServiceServer.detailPromo(App.token, id, price)
}
