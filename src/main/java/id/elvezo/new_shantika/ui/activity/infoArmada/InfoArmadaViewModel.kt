/*
 * Loads the fleet data for one fleet_id from InfoArmadaRepo on an IO thread and publishes the
 * outcome on the main thread through three LiveData: the list, a loading flag and an error text.
 * Callers observe getResponse, getLoading and getError, set context, then call infoArmada. The
 * list starts as null so an observer can tell "not loaded yet" apart from a loaded list. Response
 * codes 200, 400 and 401 are acted on, and stream failures are mapped to resource strings and
 * logged.
 */
package id.elvezo.new_shantika.ui.activity.infoArmada

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.InfoArmada
import id.elvezo.new_shantika.repositories.InfoArmadaRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InfoArmadaViewModel : ViewModel() {

    /**
     * Read only in the stream-error branch to resolve string resources; while it is null, those
     * branches post null as the error.
     */
    var context: Context? = null

    private var repo = InfoArmadaRepo()

    private val listArmada = MutableLiveData<List<InfoArmada>?>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    /**
     * Reassigned on each infoArmada call; onCleared disposes whichever request is current.
     */
    private lateinit var subscription: Disposable

    init {
        listArmada.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // If infoArmada was never called, the lateinit access throws
        // UninitializedPropertyAccessException, which is swallowed here.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {

        }
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<List<InfoArmada>?> = listArmada


    /**
     * doOnSubscribe sets loading to true and doOnTerminate sets it back to false on both success
     * and error, so the flag brackets each request.
     */
    fun infoArmada(fleet_id: Int) {
        subscription = repo.getInfoArmada(fleet_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ result ->
                when (result.code) {
                    // Only codes 200, 400 and 401 are handled; any other code changes neither the
                    // list nor the error, so observers only see loading turn false.
                    200 -> {
                        listArmada.value = result.fleet
                    }
                    400 -> {
                        errorMsg.value = result.message
                    }
                    // For example, the message "X" is posted as "X. 401".
                    401 -> {
                        errorMsg.value = "${result.message}. 401"
                    }

                }
            }) { t ->
                try {
                    // A throwable with a null message throws NullPointerException here,
                    // which the catch below turns into the fixed 2003 message.
                    if (t.message!!.contains("Failed to connect", ignoreCase = true)) {
                        // This check runs first and ignores case, so a connection failure gets
                        // this text even if its message also contains a 4 or a 5.
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (t.message.toString().contains("4")) {
                        // Matches the character 4 anywhere in the message, so "HTTP 404" maps to
                        // 4000; a message containing both 4 and 5 also takes this branch.
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (t.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    // Logs the chosen user text locally, then sends the raw throwable message to
                    // App.fLog.
                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, t.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    // This text is fixed and does not need context, so it is still posted when
                    // context is null.
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            }


    }


}
