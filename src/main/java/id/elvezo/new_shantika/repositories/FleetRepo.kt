/*
 * Queries fleet classes for a departure agency id, destination id, time and date, and forwards the
 * arguments unchanged, with App.token, to fleetClass.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.FleetResponse
import io.reactivex.Observable

class FleetRepo: BaseHelper() {

    fun get(idAgenBerangkat: Int, idTujuan: Int, time: String, date: String): Observable<FleetResponse>{
        return apiServiceServer.fleetClass(App.token, idAgenBerangkat, idTujuan, time, date)
    }
}
