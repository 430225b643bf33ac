/*
 * Reads and submits trip ratings: getRating asks for ratings by the order's list_id, and
 * beriRating packs a Rating and its image files into multipart parts before sending them with
 * App.token.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.model.Rating
import id.elvezo.new_shantika.network.response.RatingResponse
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RatingRepo : BaseHelper() {
    fun getRating(data: DataOrder) : Observable<RatingResponse> = apiServiceServer.rating(App.token, data.list_id)

    fun beriRating(data: Rating, files: ArrayList<File>) : Observable<RatingResponse> {
        val order_id = data.order_id.toString().toRequestBody()
        // A null review is sent as an empty body rather than being left out of the request.
        val review = (data.review ?: "").toRequestBody()
        val bintang = data.rating.toString().toRequestBody()
        val gambar = ArrayList<MultipartBody.Part?>()
        var i = 0
        for (file in files) {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Parts are named by their position, so two files become images[0] and images[1]; an
            // empty list sends no image parts at all.
            gambar.add(MultipartBody.Part.createFormData("images[$i]", file.name, requestFile))
            i++
        }
        return apiServiceServer.beriRating(App.token, gambar, order_id, review, bintang)
    }
}
