/*
 * Uploads a transfer-proof image for an order and reports progress, success and failure to
 * observers through LiveData. kirim wraps the file and order id as multipart parts, runs the
 * repository upload on an IO thread and delivers results on the main thread, setting isLoading
 * around the call. A 200 reply fills response, 400 and 401 replies fill errorMsg, and transport
 * errors become localized strings, which need context to be set first.
 */
package id.elvezo.new_shantika.ui.activity.uploadBukti

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.FirebaseSend
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.repositories.UploadBuktiRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BuktiTransferViewModel : ViewModel() {

    var context:Context? = null
    /**
     * Holds the subscription of the most recent kirim call, which is the only one onCleared
     * disposes.
     */
    private lateinit var subscription: Disposable
    var repo: UploadBuktiRepo = UploadBuktiRepo()
    var response: MutableLiveData<DefaultResponse> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var errorMsg: MutableLiveData<String> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        try {
            // If kirim never ran, the lateinit field is unset and this access throws
            // UninitializedPropertyAccessException, which is swallowed.
            subscription.dispose()
        }catch (e: UninitializedPropertyAccessException){}
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }

    fun getResponse(): LiveData<DefaultResponse> {
        return response
    }

    fun kirim(foto: File, id: Int) {

        // The image goes under form field "file" with its own file name, and the order id goes as
        // a plain-text part.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), foto)
        val body = MultipartBody.Part.createFormData("file", foto.name, requestFile)
        val orderId = RequestBody.create("text/plain".toMediaTypeOrNull(), id.toString())
        subscription = repo.upload(body, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Codes other than 200, 400 and 401 set neither response nor errorMsg, so
                // observers only see loading end.
                when (it.code) {
                    200 -> {
                        response.value = it
                    }
                    401 -> {
                        // For example, the message "Unauthorized" is posted as "Unauthorized.
                        // 401".
                        this.errorMsg.value = "${it.message}. 401"
                    }
                    400 -> {
                        this.errorMsg.value = it.message
                    }
                }

            }, {

                try {
                    // Pick a user-facing message based on the error text
                    if (it.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (it.message.toString().contains("4")) {
                        errorMsg.value =  context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)

                    } else if (it.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        // If context is null, every branch here posts null to errorMsg.
                        this.errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }

                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, it.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    this.errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
