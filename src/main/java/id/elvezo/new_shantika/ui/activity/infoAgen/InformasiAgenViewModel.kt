/*
 * Fetches the agents for a given id on an IO thread and publishes them on the main thread through
 * three LiveData holders: loading state, the agent list and error text. A caller sets context,
 * calls infoAgen(id) and observes the getters; error strings are resolved through that context.
 * onCleared disposes the last stored subscription.
 */
package id.elvezo.new_shantika.ui.activity.infoAgen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.repositories.InfoAgenRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InformasiAgenViewModel : ViewModel() {
    private lateinit var subscription: Disposable
    private var repo: InfoAgenRepo = InfoAgenRepo()
    private val listAgen = MutableLiveData<List<Agen>>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    var context: Context? = null

    init {
        // Starting at null means an observer's first delivery carries no data, so observers must
        // handle null before using the list.
        listAgen.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Reading the lateinit subscription throws if infoAgen() was never called; that case is
        // swallowed so clearing still completes.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<List<Agen>> = listAgen
    /**
     * Each call stores the new request in subscription; the agent list, loading state and error
     * all arrive through the LiveData getters, not a return value.
     */
    fun infoAgen(id: String) {
        subscription = repo.getInfoAgen(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response ->
                    when (response.code) {
                        200 -> {
                            listAgen.value = response.agencies
                        }
                        400 -> {
                            errorMsg.value = response.message
                        }
                        401 -> {
                            errorMsg.value = "${response.message}. 401"
                        }
                    }
                },
                {
                    try {
                        when {
                            // Message checks run in order, so a message containing both 4 and 5,
                            // such as "HTTP 504", maps to 4000. If context is null, every branch
                            // stores null, which a null-checking observer ignores.
                            it.message!!.contains("Failed to connect", true) -> errorMsg.value =
                                context?.getString(
                                    R.string.teks_tidak_dapat_tehubung_ke_server
                                )
                            it.message.toString().contains("4") -> errorMsg.value = context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                4000
                            )
                            it.message.toString().contains("5") -> errorMsg.value = context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                5000
                            )
                            else -> {
                                errorMsg.value = context?.getString(
                                    R.string.teks_terjadi_kesalahan
                                )
                            }

                        }
                        Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
