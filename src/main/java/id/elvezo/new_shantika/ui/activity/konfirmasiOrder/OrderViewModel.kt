/*
 * Sends one Order through OrderRepo on an IO thread and reports the outcome on the main thread
 * through three LiveData streams: a loading flag, an error text and the DefaultResponse. A caller
 * observes those streams, sets context so error text can be localized, then calls hit. The
 * Disposable from the latest hit is disposed when the ViewModel is cleared. Thrown errors are
 * mapped to string resources by scanning the error message.
 */
package id.elvezo.new_shantika.ui.activity.konfirmasiOrder

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.repositories.OrderRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderViewModel : ViewModel() {

    /**
     * Holds only the latest subscription and stays unset until hit runs, which is why onCleared
     * catches the uninitialized access.
     */
    private lateinit var subscription: Disposable
    private val repo = OrderRepo()

    private val responseData = MutableLiveData<DefaultResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    /**
     * Read only in the error path; when it is null, each resource lookup yields null and that null
     * is posted as the error.
     */
    var context : Context? = null

    val loading : LiveData<Boolean>
        get() = isLoading
    val error : LiveData<String>
        get() = errorMsg
    val response : LiveData<DefaultResponse>
        get() = responseData

    init {
        // Seeds the response with null, so observers receive null before any order result arrives
        // and must handle it.
        responseData.value = null

    }

    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun hit(order: Order){
        // doOnSubscribe runs on the calling thread and sets LiveData directly, so hit must be
        // called from the main thread; results arrive on the main thread via observeOn.
        subscription = repo.order(order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value=true }
            .doOnTerminate { isLoading.value=false }
            .subscribe(
                { result ->
                    when(result.code){
                        200 -> {
                            responseData.value = result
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
                        isLoading.value = false

                        // The checks run in order: a message containing Failed to connect in any
                        // case wins, then any 4 in the text maps to 4000 before a 5 is looked for,
                        // so a message holding both digits yields 4000. A null message throws at
                        // the !! and lands in the catch below.
                        if (error.message!!.contains("Failed to connect",true)){
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (error.message.toString().contains("4")){
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,4000)
                        } else if (error.message.toString().contains("5")){
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                        }
                        Helper.log(javaClass.simpleName,errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName,error.message.toString())
                    } catch (e: NullPointerException){
                        App.fLog.send(javaClass.simpleName,e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
