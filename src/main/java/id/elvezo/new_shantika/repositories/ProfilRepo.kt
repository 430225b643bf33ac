/*
 * getProfile sends App.token and returns ProfileResponse. The five other getters call endpoints
 * that take no token, and all of them return DefaultResponse.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.network.response.ProfileResponse
import io.reactivex.Observable

class ProfilRepo : BaseHelper() {

    fun getProfile(): Observable<ProfileResponse> {
        return apiServiceServer.profile(App.token)
    }


    /**
     * No token is passed here or in the four getters below, so these calls do not depend on
     * App.token being set.
     */
    fun getPrivacyPolice(): Observable<DefaultResponse> {
        return apiServiceServer.privacyPolice()
    }

    fun getSyaratKetentuan(): Observable<DefaultResponse> {
        return apiServiceServer.syaratKetentuan()
    }

    fun getTentangKami(): Observable<DefaultResponse> {
        return apiServiceServer.tentangKami()
    }

    fun getSosialMedia(): Observable<DefaultResponse> {
        return apiServiceServer.sosialMedia()
    }

    fun getFAQ(): Observable<DefaultResponse> {
        return apiServiceServer.faqs()
    }
}
