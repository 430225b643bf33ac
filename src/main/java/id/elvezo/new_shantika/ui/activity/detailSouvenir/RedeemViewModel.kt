/*
 * Redeems a souvenir through SouvenirRepo and reports the outcome as LiveData: a loading flag, the
 * DefaultResponse on success and an error message. redeem works on the IO scheduler and sets the
 * LiveData values on the main thread. context must be assigned first for errors to get localized
 * text, and onCleared disposes the stored subscription.
 */
package id.elvezo.new_shantika.ui.activity.detailSouvenir

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.DefaultResponse
import id.elvezo.new_shantika.repositories.SouvenirRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RedeemViewModel : ViewModel() {

    var context: Context? = null
    /**
     * Only the most recent redeem call is held, since each call overwrites it.
     */
    private lateinit var subscription: Disposable
    private val repo: SouvenirRepo = SouvenirRepo()
    private val responseData = MutableLiveData<DefaultResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // The catch covers a view model cleared before redeem ever ran, when the lateinit
            // field is still unset.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {

        }
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun getError(): LiveData<String> {
        return errorMsg
    }

    fun getResponse(): LiveData<DefaultResponse> {
        return responseData
    }

    fun redeem(souvenir_id: Int, quantity: Int, agen_id: String) {
        subscription = repo.redeem(souvenir_id, quantity, agen_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doOnTerminate { isLoading.value = false }
                .subscribe({ response->
                    when(response.code){
                        // A 401 message gets a ". 401" suffix, and codes other than 200, 400 and
                        // 401 leave every LiveData untouched.
                        200 -> responseData.value = response
                        400 -> errorMsg.value = response.message
                        401 -> errorMsg.value = response.message + ". 401"
                    }
                }, {
                    try {
                        // Pick a user-facing message based on the error text
                        when {
                            // Checks run in order, so a message such as "HTTP 404 Not Found"
                            // matches the "4" test and yields code 4000 before the "5" test is
                            // reached. A null message makes the !! throw, which lands in the catch
                            // below.
                            it.message!!.contains("Failed to connect", true) -> errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                            it.message.toString().contains("4") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            it.message.toString().contains("5") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_deskripsi)
                        }
                        Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                        App.fLog.send(this::class.java.simpleName, it.message.toString())
                    }catch (e: NullPointerException){
                        App.fLog.send(this::class.java.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                })
    }

}
