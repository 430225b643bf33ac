/*
 * Looks up AgenResponse by a String id, unlike the Int id in AgenRepo, and sends it with App.token
 * to infoAgen.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.AgenResponse
import io.reactivex.Observable

class InfoAgenRepo: BaseHelper() {

    fun getInfoAgen(id: String): Observable<AgenResponse>{
        return apiServiceServer.infoAgen(App.token, id)
    }
}
