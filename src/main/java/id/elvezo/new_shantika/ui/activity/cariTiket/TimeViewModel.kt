/*
 * Fetches Time entries for one id through TimeRepo and exposes the list, a loading flag and an
 * error text as LiveData. time() runs the call on the io scheduler and delivers the result on the
 * main thread. It sets the loading flag around the request and maps server codes and throwables to
 * messages in the same order KotaViewModel uses.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.repositories.TimeRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TimeViewModel: ViewModel() {
    /**
     * Used only for error strings; while it is null, errorMsg is set to null instead of a message.
     */
    var context: Context? = null
    private lateinit var subscription: Disposable
    private var repo = TimeRepo()
    private val listTime = MutableLiveData<List<Time>>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    val loading: LiveData<Boolean>
        get() = isLoading
    val error: LiveData<String>
        get() = errorMsg
    val response: LiveData<List<Time>>
        get() = listTime

    init {
        // Unlike the list in KotaViewModel, this one starts as null, so an observer must handle
        // null before the first 200 response arrives.
        listTime.value = null
    }

    override fun onCleared() {
        super.onCleared()
        // Swallows the case where time() was never called and the lateinit subscription is still
        // unset.
        try {
            subscription.dispose()
        }catch (e: UninitializedPropertyAccessException){

        }
    }

    /**
     * Call this on the main thread, because doOnSubscribe assigns LiveData.value there. A second
     * call overwrites subscription, and both responses write to the same list.
     */
    fun time(id: Int) {
        subscription = repo.getByAgen(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Any code outside 200, 400 and 401 leaves both the list and the error unchanged.
                when (it.code) {
                    200 -> {
                        listTime.value = it.time
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        errorMsg.value = it.message + ". 401"

                    }
                }
            }, { err ->
                try {
                    if (err.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (err.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (err.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        // The fallback uses the teks_terjadi_kesalahan_deskripsi resource, not the
                        // plain one used in KotaViewModel.
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    }
                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, err.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    errorMsg.value =
                        "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
