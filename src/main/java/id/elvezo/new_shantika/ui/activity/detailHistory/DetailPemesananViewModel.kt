/*
 * Loads one booking-history record by id through HistoryRepo and exposes the result, a loading
 * flag and an error message to the screen as read-only LiveData. detailHistory runs the request on
 * the IO scheduler and delivers on the main thread, setting loading to true on subscribe and false
 * on termination. A reply with code 200 is published as the response, while 400 and 401 become
 * error messages. Transport failures are mapped to localized strings through the context the
 * caller assigns; if that context is null, the error value becomes null. onCleared disposes the
 * last subscription.
 */
package id.elvezo.new_shantika.ui.activity.detailHistory

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.HistoryResponse
import id.elvezo.new_shantika.repositories.HistoryRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DetailPemesananViewModel : ViewModel() {
    /**
     * Only the most recent request is kept, so each call to detailHistory replaces it and
     * onCleared disposes just that one.
     */
    private lateinit var subscription: Disposable
    private var isLoading = MutableLiveData<Boolean>()
    private var repo = HistoryRepo()
    private val _response = MutableLiveData<HistoryResponse?>().apply { value = null }

    private var errorMsg = MutableLiveData<String>()
    var context: Context? = null


    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<HistoryResponse?>
        get() = _response
    override fun onCleared() {
        super.onCleared()
        try {
            // The catch below handles the case where detailHistory never ran and the lateinit
            // field is still unset.
            subscription.dispose()
        } catch (ignored: UninitializedPropertyAccessException) {

        }

    }

    fun detailHistory(id: Int) {
        subscription = repo.getDetailHistory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe({

                    // Codes other than 200, 400 and 401 change neither response nor error.
                    when (it.code) {
                        200 -> {
                            _response.value = it

                        }
                        400 -> {
                            errorMsg.value = it.message
                        }
                        401 -> {
                            // The code is appended to the server text, so "Unauthorized" is shown
                            // as "Unauthorized. 401".
                            errorMsg.value = it.message + ". 401"
                        }
                    }


                }, {
                    // A null throwable message makes the `!!` throw NullPointerException, which
                    // the catch turns into a fixed fallback message.
                    try {
                        // Pick a user-facing message based on what the failure text contains
                        if (it.message!!.contains("Failed to connect", true)) {

                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (it.message.toString().contains("4")) {
                            // Checks run in order, so "HTTP 404" maps to 4000, "HTTP 503" to 5000,
                            // and text containing both digits maps to 4000.
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (it.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        // The local log gets the mapped user message, while the remote log gets
                        // the raw throwable text.
                        App.fLog.send(javaClass.simpleName, it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                })
    }

}
