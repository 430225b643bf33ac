/*
 * Loads the chat list through ChatRepo on an IO thread and publishes the outcome on the main
 * thread through three LiveData: a loading flag, the response for code 200, and an error text. The
 * caller must set context before chat() so failure texts can be read from string resources; with
 * context null those texts become null, which the fragment ignores. Each chat() call replaces the
 * stored subscription, and onCleared disposes only that latest one.
 */
package id.elvezo.new_shantika.ui.fragment.chat

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.ChatResponse
import id.elvezo.new_shantika.repositories.ChatRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChatViewModel : ViewModel() {

    private val repo = ChatRepo()
    private val data = MutableLiveData<ChatResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()
    private lateinit var subscription: Disposable
    var context: Context? = null

    override fun onCleared() {
        super.onCleared()
        // subscription is lateinit, so if chat() never ran, dispose throws
        // UninitializedPropertyAccessException, which is swallowed here.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    init {
        data.value = null
    }

    val loading: LiveData<Boolean>
        get() = isLoading


    val error: LiveData<String>
        get() = errorMsg

    val response: LiveData<ChatResponse>
        get() = data

    @SuppressLint("CheckResult")
    fun chat() {
        subscription = repo.getChat()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoading.value = true
            }
            .doOnTerminate {
                isLoading.value = false
            }
            .subscribe(
                {
                    // Other codes change no LiveData; for example, a body with code 500 only turns
                    // loading off. For 401, the message "Expired" becomes "Expired. 401".
                    when (it.code) {
                        200 -> data.value = it
                        400 -> errorMsg.value = it.message
                        401 -> errorMsg.value = it.message + ". 401"
                    }
                },
                {
                    // Checks run in order and match a single digit anywhere in the text: "HTTP
                    // 504" contains '4', so it maps to code 4000 before the '5' test is reached. A
                    // null message makes !! throw, which lands in the fixed fallback text below.
                    try {
                        // Map the failure message to a user-facing text
                        if (it.message!!.contains("Failed to connect", true)) errorMsg.value =
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        else if (it.message.toString().contains("4")) errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        else if (it.message.toString().contains("5")) errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else   errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan)

                        Helper.log(javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, it.message.toString())
                    } catch (ex: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, ex.message.toString())
                        errorMsg.value =
                            "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }

}
