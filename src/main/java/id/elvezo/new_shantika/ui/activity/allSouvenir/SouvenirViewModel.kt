/*
 * Loads the souvenir list from SouvenirRepo and exposes it as LiveData for SouvenirActivity. hit
 * subscribes on the io scheduler and delivers on the main thread, toggling isLoading around the
 * request. It then routes each result by its code into responseData or errorMsg. Failures become
 * localized messages read through context, so the caller sets context before calling hit.
 * onCleared disposes the latest subscription.
 */
package id.elvezo.new_shantika.ui.activity.allSouvenir

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.SouvenirResponse
import id.elvezo.new_shantika.repositories.SouvenirRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SouvenirViewModel : ViewModel() {
    private val responseData = MutableLiveData<SouvenirResponse>()
    private val repo = SouvenirRepo()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()
    private lateinit var subscription: Disposable
    var context: Context? = null

    init {
        // Starts as null so the activity's response observer does nothing until a real result
        // arrives.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // subscription is lateinit, so if hit never ran this throws
            // UninitializedPropertyAccessException, which is caught and ignored.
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

    fun getResponse(): LiveData<SouvenirResponse> {
        return responseData
    }

    fun hit() {
        subscription = repo.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { result ->
                    when (result.code) {
                        200 -> responseData.value = result
                        400 -> errorMsg.value = result.message
                        401 -> errorMsg.value = result.message + ". 401"
                    }
                },
                { error ->
                    try {
                        // A null error message makes the !! throw NullPointerException, which the
                        // catch below handles by setting a fixed message.
                        if (error.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else {
                            // Matches a '4' or '5' digit anywhere in the message. For example,
                            // 'HTTP 404' yields code 4000 and 'HTTP 500' yields 5000.
                            if (error.message.toString().contains("4")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            } else if (error.message.toString().contains("5")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            } else {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }
                        }
                        Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(this.javaClass.simpleName, error.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send(this.javaClass.simpleName, e.message.toString())
                        errorMsg.value =
                            "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
