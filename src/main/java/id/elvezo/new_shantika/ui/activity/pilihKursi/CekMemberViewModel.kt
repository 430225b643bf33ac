/*
 * Runs a membership check through CekMemberRepo on an IO thread and publishes the outcome through
 * three LiveData streams that a screen observes. A code 200 body becomes the response, a 400 or
 * 401 body becomes an error message, and a loading flag is raised on subscribe and lowered on
 * termination. Failures of the stream are turned into localized error text through the optional
 * context, so the caller should assign context before calling hit. The stored Disposable is
 * released when the ViewModel is cleared.
 */
package id.elvezo.new_shantika.ui.activity.pilihKursi

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.network.response.MembershipResponse
import id.elvezo.new_shantika.repositories.CekMemberRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CekMemberViewModel : ViewModel() {
    /**
     * Nullable; while it is null every getString call yields null, so errorMsg is set to null
     * instead of a text.
     */
    var context: Context? = null
    /**
     * Holds the stream from the latest hit and stays uninitialized until hit runs, which is why
     * onCleared guards its access.
     */
    private lateinit var subscription : Disposable
    private val repo = CekMemberRepo()

    private val responseData = MutableLiveData<MembershipResponse>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        // Setting null bumps the LiveData version, so an observer attached later first receives
        // null and must tolerate it before any response arrives.
        responseData.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Before any hit, reading the lateinit field throws, and the empty catch lets clearing
            // finish.
            subscription.dispose()
        } catch (e : UninitializedPropertyAccessException) {}
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<MembershipResponse> = responseData

    /**
     * Each call starts a new request and replaces the stored Disposable; results arrive on the
     * main thread, which setting these LiveData values directly requires.
     */
    fun hit(id: String, nama: String) {
        subscription = repo.cekMemberId(id, nama)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { status ->
                    when (status.code) {
                        200 -> responseData.value = status
                        400 -> errorMsg.value = status.message
                        // Codes other than 200, 400 and 401 change no LiveData, so the screen gets
                        // neither data nor an error.
                        401 -> errorMsg.value = status.message +". 401"
                    }
                },
                {
                    try {
                        with(it) {
                            // doOnTerminate has already cleared the flag before this handler runs,
                            // so this sets it to false again.
                            isLoading.value = false
                            when {
                                // A throwable with a null message throws here and lands in the
                                // NullPointerException branch, giving the 2003 text.
                                message!!.contains(
                                    "Failed to connect",
                                    ignoreCase = true
                                ) -> {
                                    errorMsg.value =
                                        context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                                }
                                // Tests for the digit anywhere in the message, in order: "error
                                // 504" contains a 4 and picks the 4000 text, while "error 503"
                                // falls through to the 5000 branch.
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

                            // The class's simple name is the tag for both the local log of the
                            // chosen text and the remote send of the raw throwable message.
                            with(CekMemberViewModel::class.java.simpleName) {
                                Helper.log(this, errorMsg.value.toString())
                                App.fLog.send(this , message.toString()  )
                            }
                        }
                    } catch (e : NullPointerException){
                        App.fLog.send(CekMemberViewModel::class.java.simpleName , e.message.toString()  )
                        // Fixed text rather than a resource, so it is set even when context is
                        // null.
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
