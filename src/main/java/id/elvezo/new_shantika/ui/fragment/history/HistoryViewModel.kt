/*
 * Fetches order history through HistoryRepo with RxJava and exposes the outcome as three LiveData
 * streams: the order list, a loading flag and an error message. history() subscribes on the IO
 * scheduler, delivers results on the main thread, and maps response codes or thrown errors onto
 * these streams. The context field must be set before errors occur so that messages can be
 * resolved. onCleared disposes the stored subscription.
 */
package id.elvezo.new_shantika.ui.fragment.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.repositories.HistoryRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HistoryViewModel : ViewModel() {

    /**
     * If this is left null, error text resolves to null, and the fragment's error observer ignores
     * null.
     */
    var context: Context? = null

    private lateinit var subscription: Disposable

    private val repo: HistoryRepo = HistoryRepo()

    private val list = MutableLiveData<List<Order>>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        // Starting as null lets observers tell "no data yet" apart from an empty list.
        list.value = null
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }

    fun getResponse(): LiveData<List<Order>> {
        return list
    }

    override fun onCleared() {
        super.onCleared()

        try {
            // If history() was never called, the lateinit field is unset. The exception is
            // swallowed so that clearing still completes.
            subscription.dispose()
        } catch (_: UninitializedPropertyAccessException) {}
    }

    fun history(data: DataOrder) {
        subscription = repo.getHistory(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Codes other than 200, 400 and 401 change none of the LiveData streams.
                when (it.code) {
                    200 -> {
                        list.value = it.order
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        errorMsg.value = it.message + ". 401"
                    }
                }
            }, {
                try {
                    when {
                        // A throwable with no message makes !! throw, and the catch below turns
                        // that into the fixed fallback text.
                        it.message!!.contains("Failed to connect", true) -> {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        }
                        // This matches any "4" character in the message and is checked before "5".
                        // For example, "HTTP 503" has no 4 and falls through to the 5000 branch,
                        // while "HTTP 404" gives 4000.
                        it.message.toString().contains("4") -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        }
                        it.message.toString().contains("5") -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        }
                        else -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                    }
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
