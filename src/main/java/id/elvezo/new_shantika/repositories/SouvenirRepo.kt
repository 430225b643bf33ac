/*
 * Lists souvenirs and redeems one, both through apiServiceServer with App.token and returned as
 * RxJava Observables.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.network.response.SouvenirResponse
import io.reactivex.Observable

class SouvenirRepo : BaseHelper() {
    fun getAll() : Observable<SouvenirResponse> = apiServiceServer.listSouvenir(App.token)

    /**
     * The redeemPoin call always gets an empty string between quantity and agen_id.
     */
    fun redeem(souvenir_id: Int, quantity: Int, agen_id: String) : Observable<DefaultResponse> = apiServiceServer.redeemPoin(
        App.token, souvenir_id, quantity, "", agen_id)
}
