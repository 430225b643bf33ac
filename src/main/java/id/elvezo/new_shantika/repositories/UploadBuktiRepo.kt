/*
 * Uploads an already built multipart file part plus an order_id body with App.token; callers build
 * both parts themselves, unlike RatingRepo, which builds its own.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.DefaultResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadBuktiRepo : BaseHelper() {
    fun upload(file :  MultipartBody.Part, order_id : RequestBody) : Observable<DefaultResponse> = apiServiceServer.uploadBukti(App.token, file, order_id)
}
