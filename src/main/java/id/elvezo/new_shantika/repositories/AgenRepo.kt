/*
 * Returns an Observable of AgenResponse for the given Int id from apiServiceServer, sending
 * App.token as it stands at each call.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.AgenResponse
import io.reactivex.Observable

class AgenRepo : BaseHelper() {

    fun getAgenByKotaId(id: Int): Observable<AgenResponse> {
        return apiServiceServer.agenById(App.token, id)

    }

}
