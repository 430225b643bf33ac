/*
 * Loads promos from PromoRepo on an IO thread and publishes a loading flag, the response and an
 * error message as LiveData on the main thread. Status 200 fills the response, and 400 and 401
 * fill the error message. Request failures become string resources looked up through the context
 * the activity assigns, and while that context is null those messages are null.
 */
package id.elvezo.new_shantika.ui.activity.allPromo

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

class PromoViewModel : ViewModel() {
    private var repo = PromoRepo()
    private val responseData = MutableLiveData<PromoResponse>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    public var context : Context? = null

    /**
     * Holds only the latest request, since each call to hit overwrites it.
     */
    private lateinit var subscription: Disposable

    init {
        responseData.value = null
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }

    fun getResponse(): LiveData<PromoResponse> {
        return responseData
    }

    override fun onCleared() {
        super.onCleared()
        // If hit was never called, the lateinit is unset and reading it throws, which the catch
        // ignores.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    /**
     * doOnTerminate clears the loading flag after either success or failure. Status codes other
     * than 200, 400 and 401 change nothing but that flag.
     */
    fun hit(code: String,is_public: String) {
        subscription = repo.getMyPromo(code,is_public)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe({ result ->
                    when (result.code) {
                        200 -> responseData.value = result
                        400 -> errorMsg.value = result.message
                        // For example, the message "Unauthorized" with code 401 gives
                        // "Unauthorized. 401".
                        401 -> errorMsg.value = result.message + ". " + result.code
                    }
                }, { error ->
                    // Map the failure to a user-facing message, then log it
                    try {
                        when {
                            error.message!!.contains("Failed to connect", true) -> errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                            // The checks run in order and match a digit anywhere in the message,
                            // so "HTTP 504" contains "4" and reports 4000, not 5000.
                            error.message.toString().contains("4") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            error.message.toString().contains("5") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            else -> {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }
                        }

                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, error.message.toString())
                    } catch (e: NullPointerException){
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                        // Reached, for example, when the failure has no message, because the
                        // non-null assertion above throws before any branch is chosen.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                })
    }

}
