/*
 * Fetches one promo's detail through PromoRepo and publishes the outcome as LiveData: a loading
 * flag, the response when the code is 200, or an error message. A screen should set context before
 * calling detailPromo, then observe loading, error and getResponse(). Results and failures are
 * handled on the main thread. The one stored Disposable is disposed when the ViewModel is cleared.
 */
package id.elvezo.new_shantika.ui.activity.detailPromo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.PromoResponse
import id.elvezo.new_shantika.repositories.PromoRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DetailPromoViewModel : ViewModel() {
    /**
     * Set by each detailPromo call. onCleared disposes whatever it holds at that moment.
     */
    private lateinit var subscription: Disposable
    private val isLoading = MutableLiveData<Boolean>()
    private val detailRepo: PromoRepo = PromoRepo()
    private val response = MutableLiveData<PromoResponse>()
    private val errorMsg = MutableLiveData<String>()

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    fun getResponse(): LiveData<PromoResponse> {
        return response
    }

    /**
     * Used only to resolve error strings. While it is null, each context?.getString yields null,
     * so errorMsg is set to null.
     */
    var context: Context? = null

    init {
        // An observer registered before any fetch first receives this null.
        response.value = null
    }

    override fun onCleared() {
        super.onCleared()

        try {
            // If detailPromo never ran, reading the unset lateinit field throws, and the empty
            // catch absorbs it.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun detailPromo(id:String,price:String) {
        // The loading flag is true from subscription until the request either succeeds or fails.
        subscription = detailRepo.getDetail(id,price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { responseResult ->
                    when (responseResult.code) {
                        // Only 200 updates response. Codes other than 200, 400 and 401 set
                        // nothing, so observers get neither data nor an error.
                        200 -> {
                            response.value = responseResult
                        }
                        400 -> {
                            errorMsg.value = responseResult.message
                        }
                        401 -> {
                            // A message "X" is published as "X. 401".
                            errorMsg.value = responseResult.message + ". 401"
                        }
                    }
                }, { err ->
                    try {
                        // Failure messages are checked in order: connection failure first, then a
                        // '4' anywhere in the text, then a '5'. For example, "HTTP 500" has no '4'
                        // and gets 5000, while "HTTP 504" contains a '4' and gets 4000.
                        if (err.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (err.message.toString().contains("4")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (err.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                        // Logs the chosen user-facing text locally and sends the raw throwable
                        // message through App.fLog.
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName,err.message.toString())

                    } catch (err: NullPointerException) {
                        // Reached when err.message is null, because the !! above throws. The
                        // caught exception shadows err, so this logs the NullPointerException's
                        // message.
                        App.fLog.send(javaClass.simpleName,err.message.toString())
                        errorMsg.value =  "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
