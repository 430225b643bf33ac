/*
 * Fetches InfoArmadaResponse for fleet info, fleet classes and the detail of one fleet, each
 * through apiServiceServer with App.token.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.InfoArmadaResponse
import io.reactivex.Observable

class InfoArmadaRepo : BaseHelper() {

    /**
     * A fleet_id of zero or below, including the default, picks the overload without an id. For
     * example, 5 is sent, but 0 or -1 is not.
     */
    fun getInfoArmada(fleet_id:Int = 0): Observable<InfoArmadaResponse> {
        return if(fleet_id>0) apiServiceServer.infoArmada(App.token, fleet_id)
        else apiServiceServer.infoArmada(App.token)
    }

    fun kelasArmada(): Observable<InfoArmadaResponse> {
        return apiServiceServer.kelasArmada(App.token)
    }

    fun detailArmada(id: Int): Observable<InfoArmadaResponse> {
        return apiServiceServer.detailArmada(App.token, id)
    }

}
