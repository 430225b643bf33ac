/*
 * Sends profile edits to the server. editProfil posts a whole User through apiServiceServer, while
 * editAvatar uploads a multipart foto part through the separate apiServiceServerFile, and both
 * return ProfileResponse.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.ProfileResponse
import io.reactivex.Observable
import okhttp3.MultipartBody

class EditProfilRepo : BaseHelper() {

    fun editProfil(user: User): Observable<ProfileResponse> {
        return apiServiceServer.editProfil(App.token, user)
    }

    fun editAvatar(foto: MultipartBody.Part): Observable<ProfileResponse> {
        return apiServiceServerFile.editAvatar(App.token, foto)
    }
}
