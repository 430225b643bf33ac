/*
 * Lists notifikasi, marks one or all of them as read, and reads or updates the notification
 * settings, each through apiServiceServer with App.token.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.NotificationSetting
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.network.response.NotifikasiResponse
import io.reactivex.Observable

class NotifikasiRepo : BaseHelper() {

    fun get(): Observable<NotifikasiResponse> {
        return apiServiceServer.listNotifikasi(App.token)
    }

    /**
     * Both read calls return DefaultResponse rather than NotifikasiResponse.
     */
    fun readNotifikasi(id: Int): Observable<DefaultResponse> {
        return apiServiceServer.readNotifikasi(App.token, id)
    }

    fun readAllNotifikasi(): Observable<DefaultResponse> {
        return apiServiceServer.readAllNotifikasi(App.token)
    }

    fun getSetting(): Observable<NotifikasiResponse> {
        return apiServiceServer.getNotifikasiSetting(App.token)
    }

    /**
     * This overload with no arguments calls getNotifikasiSetting, so it only fetches the current
     * settings, just as getSetting does.
     */
    fun updateSetting(): Observable<NotifikasiResponse> {
        return apiServiceServer.getNotifikasiSetting(App.token)
    }

    /**
     * Sends the given NotificationSetting to updateNotifikasiSetting and returns the
     * NotifikasiResponse that comes back.
     */
    fun updateSetting(setting: NotificationSetting): Observable<NotifikasiResponse> {
        return apiServiceServer.updateNotifikasiSetting(App.token, setting)
    }
}
