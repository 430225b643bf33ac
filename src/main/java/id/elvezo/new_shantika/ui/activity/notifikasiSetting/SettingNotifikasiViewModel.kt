/*
 * Loads and saves the user's notification setting through NotifikasiRepo and reports the outcome
 * through three LiveData streams: response, loading and error. get and update share one pipeline.
 * The repository call runs on the IO scheduler, results arrive on the main thread, and loading is
 * true from subscription until termination. Code 200 replaces the response, while 400 and 401 set
 * an error message. Failures are mapped to localized messages using context, which the activity
 * must assign before calling either method.
 */
package id.elvezo.new_shantika.ui.activity.notifikasiSetting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.NotificationSetting
import id.elvezo.new_shantika.network.response.NotifikasiResponse
import id.elvezo.new_shantika.repositories.NotifikasiRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettingNotifikasiViewModel : ViewModel() {
    //Deklarasi
    var context: Context? = null
    /**
     * Holds the Disposable of the latest get or update call, and onCleared disposes that one.
     */
    private lateinit var subscription: Disposable
    private var repo =
        NotifikasiRepo()

    //Deklarasi Live Data
    private val data = MutableLiveData<NotifikasiResponse>()
    /**
     * Starting at null lets observers tell "no data yet" apart from a real response.
     */
    init {
        data.value = null
    }
    val response: LiveData<NotifikasiResponse>
        get() = data
    private var isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = isLoading
    private var errorMsg = MutableLiveData<String>()
    val error: LiveData<String>
        get() = errorMsg

    override fun onCleared() {
        super.onCleared()
        // If neither get nor update ran, the lateinit field is unset and reading it throws, so
        // that case is ignored here.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {

        }
    }

    fun get(){
        subscription = repo.getSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Codes other than 200, 400 and 401 change neither response nor error, though
                // doOnTerminate still clears loading.
                when (it.code) {
                    200 -> {
                        data.value = it
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        // The status is appended to the server text, for example "Unauthorized"
                        // becomes "Unauthorized. 401".
                        errorMsg.value = "${it.message}. 401"
                    }
                }
            }, {
                try {
                    // The checks run in order: a connection failure first, then any "4" anywhere
                    // in the message, then any "5". For example, "HTTP 404 Not Found" maps to code
                    // 4000 and "HTTP 500" maps to 5000. If the throwable has no message, !! throws
                    // a NullPointerException, which the catch below handles.
                    if (it.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (it.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (it.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    }
                    // If context is null, getString is skipped and the error becomes null, which
                    // the activity ignores.
                    Helper.log(javaClass.simpleName, "${errorMsg.value}")

                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch ( e : NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

    fun update(set: NotificationSetting){
        // The server's reply to an update goes through the same 200 path as get, so the switches
        // end up showing the values the server returned.
        subscription = repo.updateSetting(set)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when (it.code) {
                    200 -> {
                        data.value = it
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        errorMsg.value = "${it.message}. 401"
                    }
                }
            }, {
                // Same failure mapping as in get, so the same messages and codes appear for failed
                // saves.
                try {
                    if (it.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (it.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (it.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    }
                    Helper.log(javaClass.simpleName, "${errorMsg.value}")

                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch ( e : NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
