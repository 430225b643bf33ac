/*
 * Returns an Observable of DefaultResponse from apiServiceServer.getBank, sending App.token as it
 * stands at each call.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.DefaultResponse
import io.reactivex.Observable

class BankRepo: BaseHelper() {

    fun getBank(): Observable<DefaultResponse>{
        return apiServiceServer.getBank(App.token)
    }
}
