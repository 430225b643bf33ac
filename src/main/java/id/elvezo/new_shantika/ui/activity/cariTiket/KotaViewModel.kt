/*
 * Loads Kota lists from KotaRepo in three ways (plain, all, or by provinsiId) and publishes the
 * outcome through three LiveData streams: the list, a loading flag and an error text. Each load
 * method runs the repository call on the io scheduler and switches back to the main thread. It
 * sets the loading flag around the request and then either stores the cities or builds an error
 * string from the response code or the throwable. All three methods write to the same backing
 * fields and the same subscription field, so observers see whichever call answered last. When
 * context is null, every branch that reads a string resource posts null as the error.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.repositories.KotaRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class KotaViewModel : ViewModel() {
    /**
     * Read only in the error handlers; while it is null the getString calls are skipped and
     * errorMsg receives null.
     */
    var context: Context? = null
    /**
     * Holds only the most recent request, because each load method overwrites it; it stays
     * uninitialized until one of them has been called.
     */
    private lateinit var subscription: Disposable
    private var repoKota = KotaRepo()
    private val listKota = MutableLiveData<List<Kota>>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    val loading: LiveData<Boolean>
        get() = isLoading
    val error: LiveData<String>
        get() = errorMsg
    val response: LiveData<List<Kota>>
        get() = listKota

    init {
        // Starts the list empty so that an observer gets a non-null list before any request
        // answers.
        listKota.value = ArrayList()
    }

    override fun onCleared() {
        super.onCleared()
        // The catch covers a ViewModel cleared before any load method ran, when the lateinit field
        // was never assigned.
        try {
            subscription.dispose()
        }catch (e: UninitializedPropertyAccessException){

        }
    }

    /**
     * Must be called on the main thread: doOnSubscribe runs on the calling thread and assigns
     * LiveData.value, which requires the main thread.
     */
    fun kota() {
        subscription = repoKota.getKota()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Codes other than 200, 400 and 401 change neither the list nor the error, and
                // only the loading flag resets. For 401, a message such as Unauthorized becomes
                // "Unauthorized. 401".
                when (it.code) {
                    200 -> {
                        listKota.value = it.cities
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
                    // A null message makes !! throw NullPointerException, which the catch
                    // below turns into the fixed 2003 message.
                    if (err.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (err.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (err.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    // Logs the chosen user-facing text through Helper.log, then sends the raw
                    // throwable message to App.fLog.
                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, err.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

    /**
     * Same flow as kota, but it reads getKotaAll; its result replaces whatever list kota or
     * kotaProvinsi stored.
     */
    fun kotaAll() {
        subscription = repoKota.getKotaAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when (it.code) {
                    200 -> {
                        listKota.value = it.cities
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
                    // Same ordered checks as in kota, with the same fallback to the 2003 text.
                    if (err.message!!.contains("Failed to connect", true)) {
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (err.message.toString().contains("4")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (err.message.toString().contains("5")) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(this.javaClass.simpleName, err.message.toString())
                }catch (e: NullPointerException){
                    App.fLog.send(this.javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

    /**
     * Passes provinsiId straight to getKotaProvinsi with no range check. An unknown id shows up
     * only through the server's response code or the error handler.
     */
    fun kotaProvinsi(provinsiId: Int) {
        subscription = repoKota.getKotaProvinsi(provinsiId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when (it.code) {
                    200 -> {
                        listKota.value = it.cities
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
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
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
