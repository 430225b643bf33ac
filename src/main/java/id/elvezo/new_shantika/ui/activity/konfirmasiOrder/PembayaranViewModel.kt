/*
 * Loads the payment types from PembayaranRepo on an IO thread and exposes them, a loading flag and
 * an error text as LiveData. The caller sets context, observes the streams and calls pembayaran.
 * The last Disposable is released in onCleared. A failed or non-200 reply leaves the list as it
 * was.
 */
package id.elvezo.new_shantika.ui.activity.konfirmasiOrder

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Pembayaran
import id.elvezo.new_shantika.repositories.PembayaranRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PembayaranViewModel : ViewModel() {

    private lateinit var subscription: Disposable
    private val repo = PembayaranRepo()

    /**
     * Starts as an empty list, so an observer sees an empty list rather than no value before the
     * first load.
     */
    private val listPembayaran = MutableLiveData<List<Pembayaran>>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    var context : Context? = null

    val loading : LiveData<Boolean>
        get() = isLoading
    val error : LiveData<String>
        get() = errorMsg
    val response : LiveData<List<Pembayaran>>
        get() = listPembayaran

    init {
        listPembayaran.value = mutableListOf()

    }

    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun pembayaran(){
        // Must be called on the main thread because doOnSubscribe sets the loading LiveData
        // synchronously on the subscribing thread.
        subscription = repo.getPembayaran()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value=true }
            .doOnTerminate { isLoading.value=false }
            .subscribe(
                { result ->
                    when(result.code){
                        200 -> {
                            // Only code 200 replaces the list. 400 and 401 post the server
                            // message, with . 401 appended for 401, and any other code posts
                            // nothing.
                            listPembayaran.value = result.payment_types
                        }
                        400->{
                            errorMsg.value = result.message
                        }
                        401->{
                            errorMsg.value = result.message + ". 401"
                        }
                    }

                },
                { error ->
                    try {
                        // Unlike the other two view models here, this handler leaves resetting
                        // loading to doOnTerminate. Its last branch uses teks_terjadi_kesalahan
                        // rather than the description variant.
                        if (error.message!!.contains("Failed to connect",true)){
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (error.message.toString().contains("4")){
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,4000)
                        } else if (error.message.toString().contains("5")){
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                        Helper.log(javaClass.simpleName,errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName,error.message.toString())
                    } catch (e: NullPointerException){
                        App.fLog.send(javaClass.simpleName,e.message.toString())
                        // Reached when error.message is null, since the !! above throws before any
                        // lookup; this fixed text is posted instead of a resource.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
