/*
 * Loads home-screen data for an fcm string through HomeRepo and exposes the outcome as LiveData
 * that the UI observes through getLoading, getError and getResponse. A 200 code stores the
 * response, while 400 and 401 codes set an error message. Failed requests are turned into
 * localized messages through context, so context must be set before home() runs. The current
 * subscription is disposed in onCleared.
 */
package id.elvezo.new_shantika.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Menu
import id.elvezo.new_shantika.network.response.HomeResponse
import id.elvezo.new_shantika.repositories.HomeRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeViewModel : ViewModel() {
    /**
     * Reassigned on every home() call, so onCleared disposes whichever subscription was assigned
     * last.
     */
    lateinit private var subscription: Disposable
    private var repo = HomeRepo()
    /**
     * Used only to resolve error strings; while null, each failure branch sets errorMsg to null.
     */
    var  context : Context? = null

    private val listMenu: MutableLiveData<MutableList<Menu>> = MutableLiveData()
    private val data : MutableLiveData<HomeResponse?> = MutableLiveData()

    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    init {
        // Observers see null until a 200 response arrives.
        data.value =  null
        listMenu.value = ArrayList()
    }

    override fun onCleared() {
        super.onCleared()
        // Throws UninitializedPropertyAccessException when home() was never called, which the
        // empty catch absorbs.
        try {
            subscription.dispose()
        }catch (e : UninitializedPropertyAccessException){

        }
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }


    fun getResponse(): LiveData<HomeResponse?> {
        return data
    }

    @SuppressLint("CheckResult")
    fun home(fcm: String){
        // isLoading becomes true on subscribe and false on both success and error.
        subscription = repo.getHome(fcm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe (
                { response ->
                    when (response.code) {
                        // Codes other than 200, 400 and 401 update neither data nor errorMsg.
                        200 -> {
                            data.value = response
                        }

                        400 -> {
                            errorMsg.value = response.message
                        }

                        401 -> {
                            // A message of "Unauthorized" becomes "Unauthorized. 401".
                            errorMsg.value = response.message.plus(". 401")
                        }
                    }
                },
                { e ->
                    // Map the failure to a user-facing message based on its text
                    try {
                        // e.message!! throws NullPointerException when the error has no
                        // message; the catch below turns that into the fixed 2003 message.
                        if (e.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (e.message.toString().contains("4")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,4000)
                        } else if (e.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code,5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }

                        // Logs the mapped user-facing text, while the next line sends the raw
                        // error text.
                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                    } catch (npe :NullPointerException) {
                        App.fLog.send(javaClass.simpleName, npe.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
