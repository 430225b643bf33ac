/*
 * Loads seat data from SeatRepo for one trip, given an id, time_id, a date string and the
 * departure and destination agency ids, and exposes it to the seat-picking screen as LiveData. The
 * request runs on an IO scheduler and delivers on the main thread, while the loading flag rises on
 * subscribe and falls on termination. A 200 body becomes the response value and a 400 or 401 body
 * becomes an error message. Stream failures are mapped to resource text through the context field,
 * which the screen should assign before hit.
 */
package id.elvezo.new_shantika.ui.activity.pilihKursi

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.SeatResponse
import id.elvezo.new_shantika.repositories.SeatRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PilihKursiViewModel : ViewModel() {
    /**
     * When unset, each mapped failure text becomes null rather than a message.
     */
    var context: Context? = null
    private lateinit var subscription : Disposable
    private val repo = SeatRepo()

    private val responseData = MutableLiveData<SeatResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        // Observers receive this null as a first emission before seat data is loaded.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Guarded because the lateinit Disposable is unset when hit was never called.
            subscription.dispose()
        } catch (e : UninitializedPropertyAccessException) {}
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<SeatResponse> = responseData

    /**
     * The parameters go to repo.get unchanged and in the same order; a repeated call overwrites
     * the stored Disposable.
     */
    fun hit( id: Int, time_id: Int, date: String, departure_agency_id: String, destination_agency_id: String ) {
        subscription = repo.get(id, time_id, date, departure_agency_id, destination_agency_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { status ->
                    when (status.code) {
                        200 -> responseData.value = status
                        400 -> errorMsg.value = status.message
                        // The suffix marks the 401 case in the shown text; codes outside 200, 400
                        // and 401 are ignored.
                        401 -> errorMsg.value = status.message +". 401"
                    }
                },
                {
                    try {
                        with(it) {
                            isLoading.value = false
                            when {
                                // With a null message the !! throws NullPointerException, which
                                // the outer catch turns into the fixed 2003 text.
                                message!!.contains(
                                    "Failed to connect",
                                    ignoreCase = true
                                ) -> {
                                    errorMsg.value =
                                        context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                                }
                                // Only the presence of a digit is checked, in order: "code 504"
                                // contains a 4 and gives the 4000 text, "code 503" gives 5000, and
                                // a message with neither digit gets the generic description.
                                message.toString().contains("4") -> {
                                    errorMsg.value =
                                        context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                                }
                                message.toString().contains("5") -> {
                                    errorMsg.value =
                                        context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                                }
                                else -> errorMsg.value =
                                    context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                            }

                            with(PilihKursiViewModel::class.java.simpleName) {
                                Helper.log(this, errorMsg.value.toString())
                                App.fLog.send(this , message.toString()  )
                            }
                        }
                    } catch (e : NullPointerException){
                        App.fLog.send(PilihKursiViewModel::class.java.simpleName , e.message.toString()  )
                        // Hardcoded, so unlike the other error texts it does not depend on
                        // context.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
