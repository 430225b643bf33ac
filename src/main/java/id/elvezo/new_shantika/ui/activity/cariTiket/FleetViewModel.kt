/*
 * Fetches the Fleet list from FleetRepo for the given idAgenBerangkat, idTujuan, time and date,
 * and publishes it through response, loading and error LiveData. The caller sets context for error
 * strings, observes the LiveData, then calls hit(). The request runs on the io scheduler and its
 * results arrive on the main thread. response starts at null, and onCleared disposes only the
 * latest request.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.network.response.FleetResponse
import id.elvezo.new_shantika.repositories.FleetRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FleetViewModel : ViewModel() {
    var context: Context? = null
    /**
     * Replaced by each hit() call, so only the latest request is disposed on clear.
     */
    private lateinit var subscription: Disposable
    private var repo: FleetRepo = FleetRepo()

    private val listFleet: MutableLiveData<List<Fleet>> = MutableLiveData()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        try {
            // Throws if hit() never ran; the UninitializedPropertyAccessException is caught and
            // ignored.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<List<Fleet>>
        get() = listFleet

    init {
        // Setting null, rather than leaving the value unset, makes observers receive an initial
        // null before any response arrives.
        listFleet.value = null
    }

    /**
     * time and date pass to FleetRepo unchanged. Loading turns true on subscribe and false on
     * success or error; a code other than 200, 400 or 401 leaves every LiveData as it was.
     */
    fun hit(idAgenBerangkat: Int, idTujuan: Int, time: String, date: String){
        subscription = repo.get(idAgenBerangkat, idTujuan, time, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response: FleetResponse ->
                    when (response.code){
                        200 -> {
                            listFleet.value = response.fleet_classes
                        }
                        400 -> {
                            errorMsg.value = response.message
                        }
                        401 -> {
                            // A 401 keeps the server message and appends the code, so
                            // "Unauthorized" becomes "Unauthorized. 401".
                            errorMsg.value = response.message + ". 401"
                        }
                    }
                },
                { e: Throwable ->
                    try {
                        // A null message throws here and is caught as NullPointerException
                        // below.
                        if (e.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else {
                            // Any 4 in the message wins over a 5, so "HTTP 504" reports 4000 and
                            // "HTTP 500" reports 5000.
                            if (e.message.toString().contains("4")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            } else if (e.message.toString().contains("5")) {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            } else {
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }

                        }
                        Helper.log(javaClass.simpleName,errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                    } catch (er: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, er.message.toString())
                        // Fallback text set after any NullPointerException in the handler,
                        // including one from a throwable with no message.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
