/*
 * Fetches membership data from MembershipRepo on an IO thread and publishes it on the main thread
 * through three LiveData streams: the response, a loading flag and an error message. Each hit()
 * keeps its Disposable in subscription, which onCleared disposes. Server codes and thrown errors
 * are both turned into message text for the activity to show.
 */
package id.elvezo.new_shantika.ui.activity.membership

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.MembershipResponse
import id.elvezo.new_shantika.repositories.MembershipRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MemberOnlineViewModel : ViewModel() {

    /**
     * Stays unset until the first hit().
     */
    private lateinit var subscription: Disposable
    private var repo: MembershipRepo = MembershipRepo()
    private val responseData: MutableLiveData<MembershipResponse?> = MutableLiveData()
    private var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    private var errorMsg: MutableLiveData<String> = MutableLiveData()
    var context: Context? = null

    init {
        // The initial null reaches observers first, and the activity's null check skips it.
        responseData.value = null
    }


    override fun onCleared() {
        super.onCleared()
        // If hit() never ran, reading the lateinit field throws
        // UninitializedPropertyAccessException, which is caught and ignored.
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

    fun getResponse(): LiveData<MembershipResponse?> {
        return responseData
    }

    fun hit() {
        val queryObservable = repo.getMembership()
        // The loading flag turns true when the subscription starts and false when the stream
        // completes or fails.
        subscription = queryObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ resp ->
                when (resp.code) {
                    200 -> responseData.value = resp
                    400 -> errorMsg.value = resp.message
                    // For example, the message "Unauthorized" becomes "Unauthorized. 401".
                    401 -> errorMsg.value = "${resp.message}. 401"
                }
            }, { error ->
                try {
                    isLoading.value = false
                    // A null message makes the !! throw NullPointerException, which the catch
                    // below turns into a fixed message. The check ignores case.
                    if (error.message!!.contains("Failed to connect", true)) {
                        errorMsg.value =
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (error.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (error.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    }
                    // Logs the message shown to the user, then sends the raw exception message.
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, error.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
