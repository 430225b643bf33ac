/*
 * Loads the Agen list for a Kota id through AgenRepo and exposes it to the UI as LiveData,
 * alongside a loading flag and an error text. A caller sets context, which is used only to resolve
 * error strings, observes response, loading and error, then calls agen(). The request runs on the
 * io scheduler and its results are delivered on the main thread, so every LiveData write happens
 * there. onCleared disposes only the last request.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.network.response.AgenResponse
import id.elvezo.new_shantika.repositories.AgenRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AgenViewModel : ViewModel() {
    var context: Context? = null
    /**
     * Holds only the most recent request; each agen() call replaces it, so onCleared disposes just
     * that one.
     */
    private lateinit var subscription: Disposable
    private var repoAgen: AgenRepo = AgenRepo()

    private val listAgen: MutableLiveData<List<Agen>> = MutableLiveData()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        try {
            // Throws UninitializedPropertyAccessException if agen() was never called; that case is
            // caught and ignored.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<List<Agen>>
        get() = listAgen



    /**
     * Loading is true on subscribe and false when the request completes or fails. Codes other than
     * 200, 400 and 401 change no LiveData.
     */
    fun agen(id: Int) {
        subscription = repoAgen.getAgenByKotaId(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response: AgenResponse ->
                    when (response.code) {
                        200 -> {
                            listAgen.value = response.agencies_city
                        }
                        400 -> {
                            errorMsg.value = response.message
                        }
                        401 -> {
                            // A 401 keeps the server message and appends the code, so "Token
                            // expired" becomes "Token expired. 401".
                            errorMsg.value = response.message + ". 401"
                        }
                    }
                },
                { e: Throwable ->
                    try {
                        // A null message throws here and lands in the NullPointerException
                        // branch below.
                        if (e.message!!.contains("Failed to connect", true)) {
                            // If context is null, this stores null into error.
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else {
                            // Matches a digit 4 anywhere in the message and is tested before 5, so
                            // a message holding both digits reports 4000.
                            if (e.message.toString().contains("4")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            } else if (e.message.toString().contains("5")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            } else {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                            }
                        }
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                    } catch (er: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, er.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
