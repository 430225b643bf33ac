/*
 * Logs a customer in by phone number, by device id alone, or by email, and publishes the outcome
 * through LiveData. Each login method builds a User tagged "CUSTOMER", runs the matching LoginRepo
 * call on an IO thread and handles the result on the main thread. A response is always posted to
 * response, and a successful 200 also stores the user and token in App.pref and on App. Failures
 * become user-facing text on error, and loading tracks whether a request is running.
 */
package id.elvezo.new_shantika.ui.activity.login

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.LoginResponse
import id.elvezo.new_shantika.repositories.LoginRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginViewModel : ViewModel() {
    /**
     * Holds the disposable of the most recent login call; each call replaces it, and onCleared
     * disposes whichever one it holds.
     */
    private lateinit var subscription: Disposable
    private val loginRepo: LoginRepo = LoginRepo()

    /**
     * Used only to resolve string resources; while it is null, those branches post null to error.
     */
    var context: Context? = null

    private val _response = MutableLiveData<LoginResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        // Setting a value, even null, means an observer that attaches before any login gets one
        // null delivery, so observers must handle null.
        _response.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // If no login was ever started the lateinit property is unset, and the catch below
            // makes clearing a no-op.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<LoginResponse>
        get() = _response

    /**
     * Sends the phone number together with the device id; the result arrives through response,
     * loading and error rather than a return value.
     */
    fun loginTelp(telp: String, device_id: String) {

        val user = User()
        user.uuid = device_id
        user.phone = telp
        user.type = "CUSTOMER"

        // LiveData.setValue must run on the main thread; doOnTerminate sits after observeOn, so
        // loading turns false on the main thread just before the success or error callback runs.
        subscription = loginRepo.loginByTelp(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response ->
                    response.type_login = "telp"
                    // Posted before any status check, so observers see failed responses too, with
                    // type_login telling which login method produced them.
                    _response.value = response
                    // Session data is saved only when success is true and code is 200; a success
                    // with any other code is posted but nothing is persisted.
                    if (response.success) {
                        if (response.code == 200) {
                            App.pref.user = response.user
                            App.pref.setLoginStatus(true)
                            App.pref.token = response.token

                            // The in-memory token gets the "Bearer " prefix, while the preference
                            // keeps the raw token.
                            App.user = response.user
                            App.token = "Bearer " + response.token
                        }
                    } else if (response.code == 400) {
                        // Only 400 and 401 set an error; any other failing code leaves error
                        // unchanged.
                        errorMsg.value = response.message
                    } else if (response.code == 401) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 401)
                    }
                },
                {
                    try {
                        // The match ignores case, and a null message throws at the !! and falls
                        // into the catch. Worked example: "HTTP 500 Internal Server Error" has no
                        // "Failed to connect" and no "4" but does contain "5", so it maps to code
                        // 5000.
                        if (it.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (it.message.toString().contains("4")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (it.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                        Helper.log("LoginViewModel", errorMsg.value.toString())
                        // Runs only after error is set, under a tag that tells this handler apart
                        // from the null-message path below.
                        App.fLog.send("LOGIN-BY-TELP-1" ,it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send("LOGIN-BY-TELP-2" ,e.message.toString())
                        // A literal string rather than a resource, so it is set even when context
                        // is null.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

    /**
     * Identical flow to loginTelp but calls loginWithDeviceId, tags the response "uid" and uses
     * its own log tags.
     */
    fun imeiCheck(telp: String, device_id: String) {

        val user = User()
        user.uuid = device_id
        user.phone = telp
        user.type = "CUSTOMER"

        // Replaces any earlier subscription reference in the shared field, exactly like the other
        // two login methods.
        subscription = loginRepo.loginWithDeviceId(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response ->
                    response.type_login = "uid"
                    _response.value = response
                    if (response.success) {
                        if (response.code == 200) {
                            App.pref.user = response.user
                            App.pref.setLoginStatus(true)
                            App.pref.token = response.token

                            App.user = response.user
                            App.token = "Bearer " + response.token
                        }
                    } else if (response.code == 400) {
                        errorMsg.value = response.message
                    } else if (response.code == 401) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 401)
                    }
                },
                {
                    try {
                        if (it.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (it.message.toString().contains("4")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (it.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                        Helper.log("LoginViewModel", errorMsg.value.toString())
                        App.fLog.send("LOGIN-IMEI-CHECK-1" ,it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send("LOGIN-IMEI-CHECK-2" ,e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

    /**
     * Fills email instead of phone, so the repository receives a User with no phone set.
     */
    fun loginEmail(email: String, device_id: String) {

        val user = User()
        user.email = email
        user.uuid = device_id
        user.type = "CUSTOMER"

        // Same pipeline as the other logins, so response, loading and error behave the same for
        // all three methods.
        subscription = loginRepo.loginByEmail(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response ->
                    response.type_login = "email"
                    _response.value = response
                    if (response.success) {
                        if (response.code == 200) {
                            App.pref.user = response.user
                            App.pref.setLoginStatus(true)
                            App.pref.token = response.token

                            App.user = response.user
                            App.token = "Bearer " + response.token
                        }
                    } else if (response.code == 400) {
                        errorMsg.value = response.message
                    } else if (response.code == 401) {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 401)
                    }
                },
                {
                    try {
                        // Logged before classification and before the !!, so even a null message
                        // is sent as the text "null" before the catch takes over. Unlike the other
                        // handlers there is no Helper.log call.
                        App.fLog.send(javaClass.simpleName, it.message.toString())
                        if (it.message!!.contains("Failed to connect", true)) {
                            errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        } else if (it.message.toString().contains("4")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        } else if (it.message.toString().contains("5")) {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        } else {
                            errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                        }
                    } catch (e: NullPointerException) {
                        // Uses the class name as the tag here too, so the two failure paths in
                        // this handler share one tag.
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
