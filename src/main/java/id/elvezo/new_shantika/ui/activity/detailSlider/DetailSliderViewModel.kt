/*
 * Loads one slider entry through DetailRepo and exposes the outcome as three LiveData streams: a
 * loading flag, error text and the successful response. Each detailSlider call runs the request on
 * the IO scheduler and delivers results on the main thread. It raises the loading flag on
 * subscribe and lowers it on termination. Error strings are resolved from context, which the
 * caller sets before calling; while context is null, those errors become null.
 */
package id.elvezo.new_shantika.ui.activity.detailSlider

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

class DetailSliderViewModel : ViewModel() {

    var context: Context? = null

    /**
     * Holds only the latest request. Each detailSlider call overwrites it, so onCleared disposes
     * just that one.
     */
    private lateinit var subscription: Disposable
    private var detailRepo: DetailRepo = DetailRepo()

    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    private val response: MutableLiveData<DetailResponse> = MutableLiveData()

    init {
        response.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // The catch covers the case where detailSlider was never called and subscription is still
        // unassigned.
        try {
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
        return response
    }

    fun detailSlider(slider_id: Int) {
        subscription = detailRepo.getDetailSlider(slider_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe(
                        { result ->
                            when (result.code) {
                                // Only codes 200, 400 and 401 are acted on. Any other code leaves
                                // every stream unchanged except loading, which turns false.
                                200 -> response.value = result
                                400 -> errorMsg.value = result.message
                                401 -> errorMsg.value = "${result.message}. 401"
                            }
                        },
                        { throwable ->
                            try {
                                // Branches are tried in order on the error message. A
                                // case-insensitive match on "Failed to connect" wins first, then
                                // any message holding the digit 4, then the digit 5. For example,
                                // "HTTP 500" has no 4, so it maps to the 5000 string.
                                when {
                                    // A null message makes !! throw NullPointerException, which
                                    // lands in the catch below and sets the fixed fallback text.
                                    throwable.message!!.contains("Failed to connect", true) -> errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                                    throwable.message.toString().contains("4") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                                    throwable.message.toString().contains("5") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                                    else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                                }
                                // The chosen text is logged locally, while the raw throwable
                                // message is sent through App.fLog.
                                Helper.log(javaClass.simpleName, errorMsg.value.toString())
                                App.fLog.send(javaClass.simpleName, throwable.message.toString())
                            } catch (e: NullPointerException) {
                                App.fLog.send(javaClass.simpleName, e.message.toString())
                                errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                            }
                        }
                )
    }


}
