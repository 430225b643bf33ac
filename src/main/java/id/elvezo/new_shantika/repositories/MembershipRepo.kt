/*
 * Returns an Observable of MembershipResponse from apiServiceServer.membership, passing App.token
 * as it stands at each call.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.MembershipResponse
import io.reactivex.Observable

class MembershipRepo: BaseHelper() {

    fun getMembership(): Observable<MembershipResponse>{
        return apiServiceServer.membership(App.token)
    }
}
