/*
 * Sends a registration request through RegisterRepo on an IO thread and reports loading state, an
 * error text and the raw LoginResponse through LiveData that a screen observes. The screen must
 * set context before calling register, because every resolved error text needs it. A successful
 * sign-up also stores the user and token in App.pref and the App globals.
 */
package id.elvezo.new_shantika.ui.activity.register

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.LoginResponse
import id.elvezo.new_shantika.repositories.RegisterRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RegisterViewModel : ViewModel() {

    private lateinit var subscription: Disposable
    private var isLoading = MutableLiveData<Boolean>()
    /**
     * Used only to resolve string resources; while it is null, resolved error texts come out as
     * null.
     */
    var context: Context? = null
    private var registerRepo = RegisterRepo()
    private val _response = MutableLiveData<LoginResponse>()
    private var errorMsg = MutableLiveData<String>()


    val loading: LiveData<Boolean> get() = isLoading
    val error: LiveData<String> get() = errorMsg
    val response: LiveData<LoginResponse> get() = _response


    /**
     * subscription is assigned only by register, so the catch covers a model that is cleared
     * before any call.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (_: UninitializedPropertyAccessException) {
        }
    }

    fun register(user: User) {
        subscription = registerRepo.register(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Every response is published, failed ones included, before the code checks below.
                _response.value = it
                if (it.success) {
                    if (it.code == 200) {
                        // The stored token keeps the raw value, while App.token gets the "Bearer "
                        // prefix.
                        App.pref.user = it.user
                        App.pref.loginStatus = true
                        App.pref.token = it.token
                        App.user = it.user
                        App.token = "Bearer " + it.token
                    }
                } else {
                    // Only codes 400 and 401 set an error; a failed response with any other code
                    // leaves error unchanged.
                    if (it.code == 400) {
                        errorMsg.value = it.message
                    } else if (it.code == 401) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 401)
                    }
                }
            }, {
                try {
                    // Branches are tried in order, so a message holding both a 4 and a 5, for
                    // example "timeout 45", yields the 4000 text.
                    when {
                        // A null exception message makes the !! throw, and the catch below turns
                        // that into the fixed fallback text.
                        it.message!!.contains("Failed to connect", true) -> {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        }
                        it.message.toString().contains("4") -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        }
                        it.message.toString().contains("5") -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        }
                        else -> {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                    }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, it.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"

                }
            })
    }
}
