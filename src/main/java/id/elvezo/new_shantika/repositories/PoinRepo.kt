/*
 * Returns an Observable of PoinResponse from apiServiceServer.listPoin, sending App.token as it
 * stands when getAll runs.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.PoinResponse
import io.reactivex.Observable

class PoinRepo: BaseHelper() {

    fun getAll(): Observable<PoinResponse>{
        return apiServiceServer.listPoin(App.token)
    }
}
