/*
 * Loads one article through DetailRepo on an IO thread and publishes the outcome on the main
 * thread. Three LiveData streams carry the result: a loading flag, the successful response and an
 * error message. Each call to detailArtikel replaces the stored subscription, and onCleared
 * disposes the last one. Error texts come from the string resources of the context, so without a
 * context they become null.
 */
package id.elvezo.new_shantika.ui.activity.detailArtikel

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

class DetailArtikelViewModel : ViewModel() {

    /**
     * Set by the activity, and used only to look up localized error strings.
     */
    var context: Context? = null
    private val isLoading = MutableLiveData<Boolean>()
    private val detailRepo = DetailRepo()
    private val mutableResponse = MutableLiveData<DetailResponse?>()
    private val mutableError = MutableLiveData<String>()

    /**
     * Starts as null so observers can tell "nothing loaded yet" apart from a real response.
     */
    init {
        mutableResponse.value = null
    }

    private lateinit var subscription: Disposable

    /**
     * Disposing stops delivery of a pending result. The catch covers the case where detailArtikel
     * was never called, so the lateinit field is still unset.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
            // nothing was subscribed yet
        }
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = mutableError

    val response: LiveData<DetailResponse?>
        get() = mutableResponse

    /**
     * The loading flag turns true on subscribe and false when the chain completes or errors, so it
     * spans the whole request.
     */
    fun detailArtikel(id: Int) {
        subscription = detailRepo.getDetailArtikel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe(
                        { response ->
                            when (response.code) {
                                // Only codes 200, 400 and 401 are handled; any other code in a
                                // successful reply changes no LiveData.
                                200 -> mutableResponse.value = response
                                400 -> mutableError.value = response.message
                                401 -> mutableError.value = response.message + ". 401"
                            }
                        },
                        {
                            // Failures are turned into user text by inspecting the exception's
                            // message.
                            try {
                                when {
                                    // A null message makes the !! throw, and the
                                    // NullPointerException handler below catches it.
                                    it.message!!.contains("Failed to connect", true) -> mutableError.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                                    // Matches a "4" anywhere in the message and runs before the
                                    // "5" check. For example, "HTTP 504" yields the 4000 text and
                                    // "HTTP 500" yields the 5000 text.
                                    it.message.toString().contains("4") -> mutableError.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                                    it.message.toString().contains("5") -> mutableError.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                                    else -> mutableError.value = context?.getString(R.string.teks_terjadi_kesalahan)
                                }

                                // Logs the chosen user text locally and sends the raw exception
                                // message to the remote log.
                                Helper.log(javaClass.simpleName, mutableError.value.toString())
                                App.fLog.send(javaClass.simpleName, it.message.toString())

                            } catch (e: NullPointerException){
                                App.fLog.send(javaClass.simpleName, e.message.toString())
                                // Fallback text used when the exception carried no message.
                                mutableError.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                            }
                        }
                )
    }
}
