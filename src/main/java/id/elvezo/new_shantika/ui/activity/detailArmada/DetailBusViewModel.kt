/*
 * Fetches the detail of one fleet by id through InfoArmadaRepo and publishes the whole response, a
 * loading flag and an error text as LiveData for DetailBusActivity. The request runs on the io
 * scheduler, and results are delivered on the main thread, where the LiveData values are set.
 * Error handling uses the same message checks as TujuanViewModel, turning a throwable into a
 * localized text, which needs context to be set.
 */
package id.elvezo.new_shantika.ui.activity.detailArmada

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.InfoArmadaResponse
import id.elvezo.new_shantika.repositories.InfoArmadaRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DetailBusViewModel : ViewModel() {

    var context: Context? = null

    private lateinit var subscription: Disposable
    private var repo = InfoArmadaRepo()

    private val _response = MutableLiveData<InfoArmadaResponse?>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String?>()

    init {
        // Null means no response yet, and the activity ignores it.
        _response.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // The subscription stays unset if detailArmada never ran, and the catch absorbs that.
            subscription.dispose()
        }catch (e: UninitializedPropertyAccessException){}
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String?> {
        return errorMsg
    }

    fun getResponse(): LiveData<InfoArmadaResponse?> {
        return _response
    }

    fun detailArmada(id: Int) {
        // Each call, including every pull-to-refresh, replaces the stored Disposable with the one
        // for the new request.
        subscription = repo.detailArmada(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when (it.code) {
                    200 -> {
                        // The whole response is kept, not just its fleet_detail, which the
                        // activity extracts.
                        _response.value = it
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        errorMsg.value = "${it.message}. 401"
                    }
                }
            }, {
                try {
                    when {
                        // A message such as "Failed to connect to host" matches here
                        // case-insensitively and shows the server-connection text before any digit
                        // check runs.
                        it.message!!.contains("Failed to connect", true) -> {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        }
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

                    // Only the mapped text is logged locally, while App.fLog receives the raw
                    // throwable message.
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
