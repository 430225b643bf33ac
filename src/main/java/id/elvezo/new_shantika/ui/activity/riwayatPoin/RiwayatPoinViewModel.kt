/*
 * Fetches the point history from PoinRepo on an IO thread and hands the screen a loading flag, the
 * PoinResponse and an error text through LiveData. The response starts as null and a 200 reply
 * replaces it. Server codes 400 and 401, or request failures, produce an error text instead, and
 * context must be set for the failure texts.
 */
package id.elvezo.new_shantika.ui.activity.riwayatPoin

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.PoinResponse
import id.elvezo.new_shantika.repositories.PoinRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RiwayatPoinViewModel : ViewModel() {

    /**
     * Assigned on each hit; the catch in onCleared covers a model that is cleared before any call.
     */
    private lateinit var subscription: Disposable
    var context: Context? = null
    private var isLoading = MutableLiveData<Boolean>()
    private var repo = PoinRepo()
    private val responseData = MutableLiveData<PoinResponse>()
    private var errorMsg = MutableLiveData<String>()

    init {
        // Observers therefore receive null first, which the screen checks for.
        responseData.value = null
    }

    val loading: LiveData<Boolean> get() = isLoading
    val error: LiveData<String> get() = errorMsg
    val response: LiveData<PoinResponse> get() = responseData


    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (_: UninitializedPropertyAccessException) {
        }
    }

    fun hit() {
        subscription = repo.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe({
                    // Codes other than 200, 400 and 401 change neither response nor error; a 401
                    // with the message "Unauthorized" yields "Unauthorized. 401".
                    when (it.code) {
                        200 -> responseData.value = it
                        400 -> errorMsg.value = it.message
                        401 -> errorMsg.value = it.message + ". 401"
                    }

                }, {
                    try {
                        // Checks run in order on the exception message, so any message containing
                        // a 4 gets the 4000 text even if it also contains a 5.
                        when {
                            // A null message makes the !! throw, which lands in the catch that
                            // logs it and sets the fixed fallback text.
                            it.message!!.contains("Failed to connect", true) -> {
                                errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                            }
                            it.message.toString().contains("4") -> {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            }
                            it.message.toString().contains("5") -> {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            }
                            else -> {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }
                        }

                        Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                        App.fLog.send(this::class.java.simpleName, it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send(this::class.java.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                })

    }
}
