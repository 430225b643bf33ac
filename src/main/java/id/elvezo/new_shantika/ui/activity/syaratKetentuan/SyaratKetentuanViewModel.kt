/*
 * Fetches the terms and conditions through ProfilRepo on the io scheduler each time hit() is
 * called, and publishes the outcome on the main thread through three LiveData: a loading flag, the
 * SyaratKetentuan record and an error text. Set context before hit(), because error texts are read
 * from its resources; without a context those texts become null.
 */
package id.elvezo.new_shantika.ui.activity.syaratKetentuan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.SyaratKetentuan
import id.elvezo.new_shantika.repositories.ProfilRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SyaratKetentuanViewModel : ViewModel() {

    /**
     * Only assigned in hit(), so onCleared() must cope with it never having been set.
     */
    private lateinit var subscription: Disposable

    private val repo = ProfilRepo()

    var context: Context? = null

    private val data = MutableLiveData<SyaratKetentuan?>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        data.value = null
    }

    /**
     * Disposing stops a request still in flight when the owner goes away. If hit() was never
     * called, the lateinit access throws, and that exception is swallowed.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean> get() = isLoading
    val error: LiveData<String> get() = errorMsg
    val response: LiveData<SyaratKetentuan?> get() = data

    fun hit() {
        subscription = repo.getSyaratKetentuan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ response ->
                when (response.code) {
                    200 -> {
                        data.value = response.term_and_condition
                    }
                    400 -> {
                        errorMsg.value = response.message
                    }

                    401 -> {
                        errorMsg.value = "${response.message}. 401"
                    }
                }

            }, { e ->
                try {
                    // A null message makes the !! throw NullPointerException, which the catch
                    // below turns into the fixed 2003 text. The branches are tried in order: "HTTP
                    // 404" contains a 4 and gives the 4000 text, while "HTTP 503" has a 5 but no 4
                    // and gives 5000.
                    when {
                        e.message!!.contains("Failed to connect", true) -> errorMsg.value =
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        e.message.toString().contains("4") -> errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        e.message.toString().contains("5") -> errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                } catch (exc: NullPointerException) {
                    App.fLog.send(this::class.java.simpleName, exc.message.toString())
                    errorMsg.value =
                        "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
