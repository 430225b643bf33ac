/*
 * Fetches fleet classes from InfoArmadaRepo on an IO thread and exposes the result, a loading flag
 * and an error text as LiveData on the main thread. It follows InfoArmadaViewModel, except that
 * any non-200 code becomes an error of the form "message. code" and leaves the list unchanged.
 * context must be set before kelasArmada so stream-failure texts can be resolved. The list starts
 * as null to mark "not loaded".
 */
package id.elvezo.new_shantika.ui.activity.kelasArmada

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.repositories.InfoArmadaRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class KelasArmadaViewModel : ViewModel() {
    /**
     * Used only by the stream-error branch to resolve string resources.
     */
    var context: Context? = null

    private var repo = InfoArmadaRepo()

    private val listKelasArmada = MutableLiveData<List<Fleet>?>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    /**
     * Reassigned on each kelasArmada call; onCleared disposes the current one.
     */
    private lateinit var subscription: Disposable

    init {
        listKelasArmada.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Swallows UninitializedPropertyAccessException when kelasArmada never ran.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {

        }
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<List<Fleet>?> = listKelasArmada


    /**
     * Loading is set to true on subscribe and back to false on both success and error.
     */
    fun kelasArmada() {
        subscription = repo.kelasArmada()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ result ->
                if (result.code == 200) {
                    listKelasArmada.value = result.fleet_classes
                } else {
                    // For example, code 500 with message "Server error" posts "Server error. 500",
                    // and the list keeps its previous value.
                    errorMsg.value = "${result.message}. ${result.code}"
                }
            }) { t ->
                try {
                    // A null message makes !! throw NullPointerException, which the catch below
                    // turns into the fixed 2003 text.
                    if (t.message!!.contains("Failed to connect", ignoreCase = true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (t.message.toString().contains("4")) {
                        // For example, "HTTP 503" contains no 4, so it falls through to the 5000
                        // branch.
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (t.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    // Logs the user text locally and sends the raw throwable message to App.fLog.
                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, t.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    // Needs no context, so this text is posted even when context is null.
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            }


    }
}
