/*
 * Performs the fleet search through SearchFleetRepo and publishes the outcome as LiveData for the
 * activity. hit subscribes on an IO thread and delivers results on the main thread. It toggles the
 * loading flag around the request and stores its Disposable in subscription, which onCleared
 * disposes. A successful call with code 200 fills response, while codes 400 and 401 send the
 * server message to error. A thrown failure is mapped to a localized message using the context
 * that the activity supplies.
 */
package id.elvezo.new_shantika.ui.activity.cariArmada

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.SearchFleetsResponse
import id.elvezo.new_shantika.repositories.SearchFleetRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CariArmadaViewModel : ViewModel() {
    var context: Context? = null
    /**
     * Each call to hit overwrites this field, so onCleared disposes only the most recent request.
     */
    private lateinit var subscription: Disposable
    private var repo = SearchFleetRepo()
    private val responseData = MutableLiveData<SearchFleetsResponse>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    init {
        // The stream starts out null, and the activity ignores that value.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // If hit was never called, the lateinit field is unset, and the exception is
            // swallowed.
            subscription.dispose()
        } catch (u: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean> get() = isLoading
    val error: LiveData<String> get() = errorMsg
    val response: LiveData<SearchFleetsResponse> get() = responseData

    fun hit(
        fleet_id: Int,
        agency_departure_id: Int,
        agency_arrived_id: Int,
        time: String,
        date: String
    ) {
        subscription =
            repo.search(fleet_id, agency_departure_id, agency_arrived_id, time, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe({ response ->
                    when (response.code) {
                        200 -> {
                            responseData.value = response
                        }
                        400 -> {
                            errorMsg.value = response.message
                        }
                        401 -> {
                            errorMsg.value = response.message + ". 401"
                        }
                    }
                }, { error ->
                    try {
                        // Map the failure message to a user-facing error text
                        errorMsg.value = when {
                            // A null failure message makes this line throw a NullPointerException,
                            // which the catch below turns into the fixed fallback text.
                            error.message!!.contains("Failed to connect", true) -> {
                                context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                            }
                            // Any "4" anywhere in the message gives code 4000. The check runs
                            // before the one for "5", so "HTTP 404" gives 4000, "HTTP 503" gives
                            // 5000, and a message holding both digits gives 4000.
                            error.message.toString().contains("4") -> context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                4000
                            )
                            error.message.toString().contains("5") -> context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                5000
                            )
                            else -> {
                                // With a null context, every branch yields null, and the
                                // activity's null check then shows no toast.
                                context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }
                        }
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        // The raw failure message is logged for diagnosis, separately from the
                        // user-facing text.
                        App.fLog.send(javaClass.simpleName, "${error.message}")
                    } catch (e: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, "${e.message}")
                        errorMsg.value =
                            "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                })
    }

}
