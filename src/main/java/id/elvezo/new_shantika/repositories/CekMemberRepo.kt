package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.MembershipResponse
import io.reactivex.Observable

/**
 * Checks a membership id against a name for the current user.
 */
class CekMemberRepo : BaseHelper() {

    /**
     * Both code_member and nama go to the server as given, with no local validation.
     */
    fun cekMemberId(code_member: String, nama: String): Observable<MembershipResponse> {
        return apiServiceServer.checkMember(App.token, code_member, nama)
    }

}
