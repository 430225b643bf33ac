/*
 * Sends a rating and its image files through RatingRepo on an IO thread and turns the outcome into
 * LiveData for the screen: loading tracks the request's lifetime, response carries a successful
 * result and error carries a text for the user. The caller must set context before a failure
 * arrives, since error texts come from its string resources; a null context yields null messages,
 * which the screen's observer skips.
 */
package id.elvezo.new_shantika.ui.activity.rating

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Rating
import id.elvezo.new_shantika.network.response.RatingResponse
import id.elvezo.new_shantika.repositories.RatingRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class RatingViewModel  : ViewModel() {

    var context: Context? = null
    private lateinit var subscription: Disposable
    private var repo = RatingRepo()

    private val responseData = MutableLiveData<RatingResponse>()

    val loading: LiveData<Boolean>
        get() = isLoading

    private var isLoading = MutableLiveData<Boolean>()

    val error: LiveData<String>
        get() = errorMsg

    private var errorMsg = MutableLiveData<String>()

    val response: LiveData<RatingResponse>
        get() = responseData

    init {
        responseData.value = null
    }

    /**
     * subscription is assigned only once beriRating runs, so a screen closed without submitting
     * would hit the uninitialized lateinit; that exception is swallowed here.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException){}
    }

    fun beriRating(data: Rating, list: ArrayList<File>){
        subscription = repo.beriRating(data, list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ res ->
                when(res.code){
                    // Only codes 200, 400 and 401 are handled; any other code leaves both response
                    // and error unchanged, though doOnTerminate still clears loading.
                    200 -> { responseData.value = res }

                    400 -> { errorMsg.value = res.message }

                    401 -> {
                        errorMsg.value = res.message + ". 401"
                    }
                }
            }, { e ->
                try {
                    when {
                        // A null exception message makes the !! throw, which lands in the
                        // NullPointerException handler below and gives the 2003 fallback text.
                        e.message!!.contains("Failed to connect", true) -> {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        }
                        // Checks run in order on any digit in the message, so "HTTP 404" maps to
                        // code 4000, "HTTP 500" to 5000, and "HTTP 504" to 4000 because the 4 is
                        // matched first.
                        e.message.toString().contains("4") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        e.message.toString().contains("5") -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
