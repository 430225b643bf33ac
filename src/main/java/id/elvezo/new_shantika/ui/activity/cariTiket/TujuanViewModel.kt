/*
 * Loads the destination list for one agency through TujuanRepo and exposes it to a screen as three
 * LiveData streams: the list, a loading flag and an error text. A caller sets context first so
 * that error texts can be read from string resources, then calls tujuan. The RxJava request runs
 * on the io scheduler, and its results are delivered on the main thread, where the LiveData values
 * are set. The stored Disposable is released when the ViewModel is cleared.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.repositories.TujuanRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TujuanViewModel : ViewModel() {

    var context: Context? = null

    /**
     * This stays unset until tujuan first runs, so onCleared has to tolerate the uninitialized
     * case.
     */
    private lateinit var subscription: Disposable
    private var repo = TujuanRepo()

    private val listTujuan = MutableLiveData<List<Tujuan>>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String?>()

    init {
        // The list starts empty, so an observer attached before any response gets an empty list
        // rather than no value.
        listTujuan.value = mutableListOf()
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // This throws if tujuan was never called, and the catch turns that into a no-op.
            subscription.dispose()
        }catch (e: UninitializedPropertyAccessException){}
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String?> {
        return errorMsg
    }

    fun getResponse(): LiveData<List<Tujuan>> {
        return listTujuan
    }

    fun tujuan(agency_id: Int) {
        // The loading flag goes true on subscribe and false on success or error; doOnTerminate
        // follows observeOn, so that write runs on the main thread. Codes other than 200, 400 and
        // 401 change neither the list nor the error.
        subscription = repo.getTujuan(agency_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when (it.code) {
                    200 -> {
                        listTujuan.value = it.agencies_city
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                    401 -> {
                        errorMsg.value = "${it.message}. 401"
                    }
                }
            }, {
                // A null throwable message makes the !! throw NullPointerException, which
                // lands in the catch below with the fixed 2003 text.
                try {
                    when {
                        it.message!!.contains("Failed to connect", true) -> {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        }
                        // Digits are checked in order, so "HTTP 504" matches the 4 branch and
                        // reports 4000, while "HTTP 503" reports 5000.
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
                }catch (e: NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
