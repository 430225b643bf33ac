/*
 * Requests a preview from OrderRepo using eight trip parameters and exposes the CalculateResponse,
 * a loading flag and an error text as LiveData. The flow matches the order submission. The caller
 * sets context and observes the streams, then calls hit on the main thread. The stored Disposable
 * is disposed in onCleared, which ignores a subscription that was never set.
 */
package id.elvezo.new_shantika.ui.activity.konfirmasiOrder

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.CalculateResponse
import id.elvezo.new_shantika.repositories.OrderRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PreviewOrderViewModel:ViewModel(){

    private lateinit var subscription: Disposable
    private val repo = OrderRepo()

    private val responseData = MutableLiveData<CalculateResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    var context : Context? = null

    val loading : LiveData<Boolean>
        get() = isLoading
    val error : LiveData<String>
        get() = errorMsg
    val response : LiveData<CalculateResponse>
        get() = responseData

    init {
        // Setting null gives the response stream a value at once, so a new observer receives null
        // before any preview arrives.
        responseData.value = null

    }

    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    /**
     * The Int flags and ids are passed to repo.preview unchanged and in the same order; nothing is
     * checked here, so a seat_count of 0 or any date string reaches the repository as is.
     */
    fun hit(is_travel : Int,is_member : Int,is_food : Int,seat_count : Int,agency_departure_id : Int,agency_destiny_id : Int,date : String, fleet_route_id : Int){
        subscription = repo.preview(is_travel, is_member, is_food, seat_count, agency_departure_id, agency_destiny_id,date,fleet_route_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value=true }
            .doOnTerminate { isLoading.value=false }
            .subscribe(
                { result ->
                    when(result.code){
                        // A 200 reply replaces the stored response, so a later successful hit
                        // overwrites the earlier preview; 400 and 401 leave it untouched and only
                        // post an error.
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
                        // Cleared here as well as in doOnTerminate, before the message is chosen.
                        isLoading.value = false

                        // Example: a message such as HTTP 502 has no 4 but has a 5, so the error
                        // becomes the code string formatted with 5000, while HTTP 404 gives 4000.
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
                        // This fixed text ending in 2003 is posted when a NullPointerException
                        // escapes the mapping above, such as a null error.message hitting the !!.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
