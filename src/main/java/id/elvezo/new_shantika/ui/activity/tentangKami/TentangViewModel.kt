/*
 * Loads the about information from ProfilRepo on an IO thread and publishes it on the main thread
 * through three LiveData: a loading flag, the response and an error message. hitTentangKami keeps
 * the Disposable so onCleared can dispose it. Code 200 fills the response, 400 and 401 fill the
 * error, and a stream failure is mapped to a localized message, which needs context to be set.
 */
package id.elvezo.new_shantika.ui.activity.tentangKami

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Informations
import id.elvezo.new_shantika.repositories.ProfilRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TentangViewModel : ViewModel() {
    var context : Context? = null
    private lateinit var subscription: Disposable
    private var repo = ProfilRepo()
    private val response = MutableLiveData<Informations>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    /**
     * Starts with an empty Informations so that observers get a non-null value at once.
     */
    init {
        response.value = Informations()
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // If hitTentangKami never ran, the lateinit access throws, and the catch ignores it.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun getLoading(): LiveData<Boolean>{
        return isLoading
    }

    fun getError(): LiveData<String>{
        return errorMsg
    }

    fun getResponseTentangKami(): LiveData<Informations>{
        return response
    }

    @SuppressLint("CheckResult")
    fun hitTentangKami(){
        // Each call replaces the stored Disposable, so onCleared disposes only the latest one.
        subscription = repo.getTentangKami()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoading.value = true
            }
            .doOnTerminate {
                // This comes after observeOn, so it runs on the main thread, where setting value
                // is allowed.
                isLoading.value = false
            }
            .subscribe({ res ->
                when(res.code){
                    200 ->{
                        response.value = res.about
                    }
                    400 -> {
                        errorMsg.value = res.message
                    }
                    401 ->{
                        // For example, the message "Unauthorized" becomes "Unauthorized. 401".
                        errorMsg.value = res.message+". 401"
                    }
                }
            },{
                try {
                    // Map the failure message to a user-facing error text
                    if(it.message!!.contains("Failed to connect", true)){
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    }else if(it.message.toString().contains("4")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,4000)
                    }else if(it.message.toString().contains("5")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,5000)
                    }else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    // Logs the mapped text locally and sends the raw failure message to App.fLog.
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    // This fixed text is used when the failure had no message.
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
