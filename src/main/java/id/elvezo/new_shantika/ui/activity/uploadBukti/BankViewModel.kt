/*
 * Loads the list of banks through BankRepo and exposes it to an activity as LiveData, along with a
 * loading flag and an error text. bank() runs the request on the IO scheduler and delivers results
 * on the main thread, so each MutableLiveData is set with .value. The loading flag stays true from
 * subscription until the stream terminates. The error strings come from context, so set it before
 * calling bank(). onCleared disposes of the latest subscription.
 */
package id.elvezo.new_shantika.ui.activity.uploadBukti

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Bank
import id.elvezo.new_shantika.repositories.BankRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BankViewModel : ViewModel() {

    /**
     * Assigned only by bank(), and each call replaces it, so only the latest request is disposed
     * of.
     */
    private lateinit var subscription: Disposable
    /**
     * Only used to resolve error strings; while it is null, mapped errors set errorMsg to null.
     */
    var context: Context? = null

    var repo:BankRepo = BankRepo()

    var list = MutableLiveData<List<Bank>>()
        /**
         * Setting null gives the LiveData a value, so an observer receives null first, which the
         * activity's null check ignores.
         */
        init {
            list.value = null
        }
    var isLoading = MutableLiveData<Boolean>()
    var errorMsg = MutableLiveData<String>()


    val loading : LiveData<Boolean>
        get() = isLoading

    val error : LiveData<String>
        get() = errorMsg

    val response : LiveData<List<Bank>>
        get() = list
    
    override fun onCleared() {
        super.onCleared()
        try {
            // The catch covers a ViewModel cleared before bank() was ever called.
            subscription.dispose()
        }catch (e:UninitializedPropertyAccessException){}
    }

    fun bank(){
        subscription = repo.getBank().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                {
                    // Codes other than 200, 400 and 401 change neither list nor errorMsg, while
                    // doOnTerminate still clears loading.
                    when (it.code) {
                        200 -> {
                            list.value = it.banks
                        }
                        400 -> {
                            errorMsg.value = it.message
                        }
                        401 -> {
                            // For example, message "Unauthorized" becomes "Unauthorized. 401".
                            errorMsg.value = "${it.message}. 401"
                        }
                    }
                }, {
                    try {
                        // Branches are tried in order and the first match wins: "HTTP 404" gives
                        // 4000, "HTTP 500" gives 5000, and "HTTP 504" gives 4000 because "4" is
                        // checked first. A null message makes !! throw, which the catch below
                        // handles.
                        when{
                            it.message!!.contains("Failed to connect", true)->{
                                errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                            }
                            it.message.toString().contains("4")->{
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            }
                            it.message.toString().contains("5")->{
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            }
                            else ->{
                                errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                            }
                        }
                        // The mapped message is logged locally, and the raw throwable message goes
                        // to App.fLog.
                        Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(this.javaClass.simpleName, it.message.toString())
                    }catch (e:NullPointerException){
                        App.fLog.send(this.javaClass.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
