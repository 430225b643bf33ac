/*
 * Each of the three login calls posts a whole User to apiServiceServer and returns LoginResponse.
 * Unlike the other repositories here, none of them sends App.token.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.LoginResponse
import io.reactivex.Observable

class LoginRepo : BaseHelper() {

    fun loginByTelp(user: User): Observable<LoginResponse> {
        return apiServiceServer.loginByTelp(user)
    }

    fun loginWithDeviceId(user: User): Observable<LoginResponse> {
        return apiServiceServer.loginWithDeviceId(user)
    }

    fun loginByEmail(user: User): Observable<LoginResponse> {
        return apiServiceServer.loginEmail(user)
    }
}
