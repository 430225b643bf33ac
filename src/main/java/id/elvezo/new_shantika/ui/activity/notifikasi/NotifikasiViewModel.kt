/*
 * Fetches notifications and marks them read through NotifikasiRepo using RxJava, and exposes the
 * results to the UI as read-only LiveData. Each request runs on the io scheduler and delivers on
 * the main thread, so the handlers can set MutableLiveData.value directly. A server response code
 * of 400 or 401 becomes an error message. A thrown error goes through a keyword chain that turns
 * its text into a localized message, and this needs context to be set for the lookup. readAll
 * calls hit again after a 200 response, so the list is reloaded from the server.
 */
package id.elvezo.new_shantika.ui.activity.notifikasi

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Notifikasi
import id.elvezo.new_shantika.repositories.NotifikasiRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotifikasiViewModel : ViewModel(){

    /**
     * When context is null, the safe-call lookups below post null to errorMsg.
     */
    var context: Context? = null
    /**
     * Each request assigns this field again, so only the latest Disposable is kept for onCleared.
     */
    private lateinit var subscription: Disposable
    private var repo = NotifikasiRepo()

    private val listNotifikasi       = MutableLiveData<List<Notifikasi>>()
    private var isLoading       = MutableLiveData<Boolean>()
    private var errorMsg        = MutableLiveData<String>()

    init {
        // Because a value is set here, the response observer receives this empty list as soon as
        // it starts observing, before any server result.
        listNotifikasi.value        = ArrayList()
    }

    /**
     * If onCleared runs before any request has assigned subscription, the lateinit access throws
     * UninitializedPropertyAccessException, which is caught and ignored.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        }catch (e : UninitializedPropertyAccessException){

        }
    }

    /**
     * The LiveData types give observers read-only access, and only this class writes the values.
     */
    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<List<Notifikasi>>
        get() = listNotifikasi

    /**
     * doOnSubscribe and doOnTerminate turn the loading flag on and off. doOnTerminate runs after
     * both success and error, so the shimmer stops in either case.
     */
    fun hit(){
        subscription = repo.get()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ atomResponse ->
                when(atomResponse.code){
                    // Any code other than 200, 400 or 401 sets nothing, so the list and error stay
                    // as they were.
                    200 -> { listNotifikasi.value = atomResponse.notifications}
                    400 -> { errorMsg.value = atomResponse.message
                    }
                    // The code is appended to the server message; for example, the message "X"
                    // becomes "X. 401".
                    401 -> { errorMsg.value = "${atomResponse.message}. 401"}
                }
            }, { error ->
                try {
                    // A null error message makes !! throw NullPointerException, which falls
                    // through to the generic 2003 message below. The checks run in order, so any
                    // message containing a "4" maps to 4000 before "5" is tested. For example,
                    // "HTTP 503" contains no "4", so it maps to 5000.
                    if(error.message!!.contains("Failed to connect", true))
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    else if(error.message.toString().contains("4"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    else if(error.message.toString().contains("5"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    else
                        errorMsg.value  = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    // The resolved message is written to the local log, while the raw exception
                    // text goes to App.fLog.
                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, error.message.toString())
                }catch (e : NullPointerException){
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    // This fixed text is used when the exception message is null, so no string
                    // lookup is needed.
                    errorMsg.value  = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }

            })


    }


    /**
     * No loading state is shown, and a 200 response is ignored, because the activity has already
     * marked the item seen on the device. Errors are mapped the same way as in hit.
     */
    fun readSingle(id : Int){
        subscription = repo.readNotifikasi(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doOnTerminate { }
            .subscribe({ atomResponse ->
                when(atomResponse.code){
                    400 -> { errorMsg.value = atomResponse.message
                    }
                    401 -> { errorMsg.value = "${atomResponse.message}. 401"}
                }
            }, { error ->
                try {
                    if(error.message!!.contains("Failed to connect", true))
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    else if(error.message.toString().contains("4"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    else if(error.message.toString().contains("5"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    else
                        errorMsg.value  = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, error.message.toString())
                }catch (e : NullPointerException){
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value  = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }

            })


    }

    fun readAll(){
        // A 200 response calls hit, which shows the shimmer again and replaces the list with the
        // server's updated flags. Errors are mapped the same way as in hit.
        subscription = repo.readAllNotifikasi()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doOnTerminate { }
            .subscribe({ atomResponse ->
                when(atomResponse.code){
                    200 -> { hit() }
                    400 -> { errorMsg.value = atomResponse.message }
                    401 -> { errorMsg.value = "${atomResponse.message}. 401"}
                }
            }, { error ->
                try {
                    if(error.message!!.contains("Failed to connect", true))
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    else if(error.message.toString().contains("4"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    else if(error.message.toString().contains("5"))
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    else
                        errorMsg.value  = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, error.message.toString())
                }catch (e : NullPointerException){
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value  = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }

            })


    }
}
