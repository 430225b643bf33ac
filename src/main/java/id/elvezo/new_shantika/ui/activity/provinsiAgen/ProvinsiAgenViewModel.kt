/*
 * Fetches the province list through ProvinsiRepo on an IO thread and exposes it on the main thread
 * as LiveData, alongside a loading flag and an error message. Callers set context first, then call
 * provinsi() and observe the three streams. Error handling mirrors the privacy view model, turning
 * response codes and throwable messages into display text.
 */
package id.elvezo.new_shantika.ui.activity.provinsiAgen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Provinsi
import id.elvezo.new_shantika.repositories.ProvinsiRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProvinsiAgenViewModel : ViewModel() {

    var context: Context? = null

    private lateinit var subscription: Disposable

    private var repoProvinsi = ProvinsiRepo()

    private val listProvinsi = MutableLiveData<List<Provinsi>>()
    val response: LiveData<List<Provinsi>> get() = listProvinsi

    private var isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = isLoading

    private var errorMsg = MutableLiveData<String>()
    val error: LiveData<String> get() = errorMsg

    init {
        // It starts as an empty list, not null, so observers can render before the response
        // arrives.
        listProvinsi.value = ArrayList()
    }

    override fun onCleared() {
        super.onCleared()

        try {
            // This is guarded because provinsi() may never have run, leaving the lateinit field
            // unset.
            subscription.dispose()
        }catch (e:UninitializedPropertyAccessException){}
    }

    fun provinsi(){
        subscription = repoProvinsi.getProvinsi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoading.value = true
            }.doOnTerminate {
                isLoading.value = false
            }.subscribe({
                // Only 200, 400 and 401 are handled, and 401 appends the code; for example, the
                // message "Unauthorized" becomes "Unauthorized. 401".
                when (it.code){
                    200 ->{
                        listProvinsi.value = it.provincies

                    }

                    400 ->{
                        errorMsg.value = it.message
                    }
                    401 ->{
                        errorMsg.value = "${it.message}. 401"
                    }
                }
            },{
                try {
                    // With a null context each branch yields null, so the error observer receives
                    // null.
                    errorMsg.value = if (it.message!!.contains("Failed to connect", true)){
                        context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    }else{
                        // A message with both digits, such as "HTTP 504", contains a 4, so it maps
                        // to 4000.
                        if (it.message.toString().contains("4")){
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        }else if (it.message.toString().contains("5")){
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)

                        }else{
                            context?.getString(R.string.teks_terjadi_kesalahan)

                        }
                    }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())

                    App.fLog.send(this::class.java.simpleName, it.message.toString())
                } catch (e: NullPointerException) {
                    // A null throwable message makes the !! above throw, which lands here with a
                    // fixed fallback text.
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
