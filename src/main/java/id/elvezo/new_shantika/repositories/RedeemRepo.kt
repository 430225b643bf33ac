/*
 * Fetches one redeem record by its numeric id through apiServiceServer.detailRedeem, sending
 * App.token and returning an RxJava Observable.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.RedeemResponse
import io.reactivex.Observable

class RedeemRepo : BaseHelper() {
    fun detail(id: Int) : Observable<RedeemResponse> = apiServiceServer.detailRedeem(App.token, id)
}
