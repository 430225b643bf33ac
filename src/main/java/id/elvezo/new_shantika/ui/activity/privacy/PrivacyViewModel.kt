/*
 * Loads the privacy policy through ProfilRepo on an IO thread for each get() call and publishes
 * the outcome on the main thread into three LiveData streams: a loading flag, the Policy and an
 * error message. The activity must set context before get(), because failure messages come from
 * its string resources.
 */
package id.elvezo.new_shantika.ui.activity.privacy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Policy
import id.elvezo.new_shantika.repositories.ProfilRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivacyViewModel : ViewModel() {

    var context:Context? = null

    /**
     * This is assigned only by get(), so onCleared tolerates it never being set.
     */
    private lateinit var subscription: Disposable

    private var repo: ProfilRepo = ProfilRepo()

    private val policy = MutableLiveData<Policy>()
    val response: LiveData<Policy> get() = policy

    private var isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = isLoading

    private var errorMsg = MutableLiveData<String>()
    val error: LiveData<String> get() = errorMsg

    init {
        // It starts as null so observers can tell that no policy has loaded yet.
        policy.value = null
    }

    override fun onCleared() {
        super.onCleared()

        try {
            subscription.dispose()
        }catch (e:UninitializedPropertyAccessException){}
    }

    fun get(){
        subscription = repo.getPrivacyPolice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs when subscribe is called, so the flag turns on before the request
                // starts.
                isLoading.value = true
            }
            .doOnTerminate {
                // This fires after success or error, so the loading flag is cleared either way.
                isLoading.value = false
            }
            .subscribe({ response ->
                when (response.code) {
                    // Codes other than 200, 400 and 401 change no state, so the screen keeps its
                    // previous content and shows no error.
                    200 -> {
                        policy.value = response.privacy_policy
                    }

                    400 -> {
                        errorMsg.value = response.message

                    }
                    401 -> {
                        errorMsg.value = response.message + ". 401"

                    }
                }
            }, {
                // Maps the throwable's message to display text. A case-insensitive "Failed to
                // connect" gives the no-connection string. Otherwise any "4" gives code 4000,
                // checked before any "5", which gives 5000. For example, "HTTP 503" contains no 4,
                // so it yields 5000.
                try {
                    errorMsg.value =
                        if (it.message!!.contains("Failed to connect", true)) {
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else {
                            if (it.message.toString().contains("4")) {
                                context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                            } else if (it.message.toString().contains("5")) {
                                context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                            } else {
                                context?.getString(R.string.teks_terjadi_kesalahan)

                            }
                        }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())

                    App.fLog.send(this::class.java.simpleName, it.message.toString())
                } catch (e: NullPointerException) {
                    // This is reached when the throwable has no message, because the !! on it
                    // throws, so a fixed text is shown instead.
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
