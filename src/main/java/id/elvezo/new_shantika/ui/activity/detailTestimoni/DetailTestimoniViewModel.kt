/*
 * Loads one testimonial by id through DetailRepo and publishes three LiveData values for
 * DetailTestimoniActivity to observe: the loading state, the DetailResponse on success and an
 * error message. The work runs on the IO scheduler and results are delivered on the main thread,
 * where LiveData values may be set directly. The last subscription is disposed in onCleared.
 */
package id.elvezo.new_shantika.ui.activity.detailTestimoni

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.DetailResponse
import id.elvezo.new_shantika.repositories.DetailRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DetailTestimoniViewModel : ViewModel() {

    /**
     * The activity sets this before the first request. It is only used to resolve localized error
     * strings, which come out null while it is unset.
     */
    var context: Context? = null
    private lateinit var subscription: Disposable
    private val isLoading = MutableLiveData<Boolean>()
    private val detailRepo: DetailRepo = DetailRepo()
    private val responseData = MutableLiveData<DetailResponse>()
    private val errorMsg = MutableLiveData<String>()

    init {
        // Starting at null lets the activity's observer skip rendering until a 200 response
        // arrives.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Catching the uninitialized-property exception covers a view model cleared before
            // detailTestimoni ever ran.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {

        }
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }

    fun getResponse(): LiveData<DetailResponse> {
        return responseData
    }

    fun detailTestimoni(id: Int) {
        subscription = detailRepo.getDetailTestimoni(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ response->
                when(response.code){
                    // Codes other than 200, 400 and 401 set nothing, so the screen keeps its
                    // shimmer and shows no message.
                    200 -> responseData.value = response
                    400 -> errorMsg.value = response.message
                    401 -> errorMsg.value = response.message + ". 401"
                }
            }, {
                try {
                    // Pick a user-facing message based on the error text
                    when {
                        // A null throwable message makes the !! throw, and the catch turns that
                        // into the fixed code 2003 text. Otherwise a text containing "4", such as
                        // "HTTP 404", yields code 4000 before the "5" test is tried.
                        it.message!!.contains("Failed to connect", true) -> errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        it.message.toString().contains("4") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        it.message.toString().contains("5") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, it.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
