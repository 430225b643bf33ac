/*
 * Sends the whole User object to apiServiceServer.register without App.token, returning an RxJava
 * Observable of LoginResponse.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.LoginResponse
import io.reactivex.Observable

class RegisterRepo : BaseHelper() {
    fun register(user: User) : Observable<LoginResponse> = apiServiceServer.register(user)
}
