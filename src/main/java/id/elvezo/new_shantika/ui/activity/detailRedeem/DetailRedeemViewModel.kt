/*
 * Loads one redemption's detail through RedeemRepo and exposes three LiveData values: a loading
 * state, the response when the code is 200, and error text. DetailPenukaranSouvenirActivity
 * observes them. hit runs the request on the IO scheduler and handles the outcome on the main
 * thread. The subscription it stores is disposed in onCleared. Error text is resolved through the
 * context the activity assigns.
 */
package id.elvezo.new_shantika.ui.activity.detailRedeem

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.RedeemResponse
import id.elvezo.new_shantika.repositories.RedeemRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DetailRedeemViewModel : ViewModel() {

    /**
     * When this is null, error strings resolve to null, and the activity's error observer ignores
     * null, so no dialog appears.
     */
    var context : Context? = null
    /**
     * Reassigned by every hit call. Only the value held when the ViewModel is cleared gets
     * disposed.
     */
    private lateinit var subscription : Disposable
    private val repo = RedeemRepo()
    private val responseData = MutableLiveData<RedeemResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    val loading : LiveData<Boolean>
        get() = isLoading

    val error : LiveData<String>
        get() = errorMsg

    val response : LiveData<RedeemResponse>
        get() = responseData

    init {
        // The activity's response observer skips this initial null.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()

        try {
            // Throws if hit never ran, because the lateinit field is unset. The catch absorbs it.
            subscription.dispose()
        }catch (e : UninitializedPropertyAccessException){ }
    }

    /**
     * id is the redeem id the activity read from its intent extra.
     */
    fun hit(id: Int){
        subscription = repo.detail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoading.value = true
            }
            .doOnTerminate {
                isLoading.value = false
            }
            .subscribe(
                { responseResult ->
                    when (responseResult.code) {
                        // Only 200 publishes data. For any code other than 200, 400 or 401,
                        // nothing is set, and the activity keeps showing the intent data.
                        200 -> {
                            responseData.value = responseResult
                        }
                        400 -> {
                            errorMsg.value = responseResult.message
                        }
                        401 -> {
                            // A message "X" becomes "X. 401" in the failure dialog.
                            errorMsg.value = responseResult.message + ". 401"
                        }
                    }
                }, { err ->
                    try {
                        // A null message throws here, so the NullPointerException handler
                        // below sets the 2003 message.
                        if (err.message!!.contains("Failed to connect", true)) {
                            // A connection failure is detected case-insensitively, for example
                            // "failed to connect to ...".
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (err.message.toString().contains("4")) {
                            // Matches a '4' anywhere in the message. "HTTP 404" maps to 4000,
                            // while "HTTP 503" has no '4' and falls to the 5000 branch.
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (err.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            // This fallback uses teks_terjadi_kesalahan_deskripsi, which differs
                            // from the string the promo view model uses in the same position.
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                        }
                        // Logs the resolved text locally and sends the raw throwable message to
                        // App.fLog.
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName,err.message.toString())

                    } catch (err: NullPointerException) {
                        // Here err is the NullPointerException, so its message is logged, not the
                        // original failure's message.
                        App.fLog.send(javaClass.simpleName,err.message.toString())
                        // Fixed Indonesian text ending in code 2003, used when the original
                        // failure had no message.
                        errorMsg.value =  "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
