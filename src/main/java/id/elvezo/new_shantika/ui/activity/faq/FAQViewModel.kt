/*
 * Loads the FAQ list on an IO thread and publishes the result on the main thread through three
 * LiveData holders: loading state, the FAQ list and error text. The caller sets context first,
 * since error strings are resolved from it, then calls hit() and observes the getters. onCleared
 * disposes the single stored Disposable.
 */
package id.elvezo.new_shantika.ui.activity.faq

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.FAQ
import id.elvezo.new_shantika.repositories.ProfilRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FAQViewModel : ViewModel() {
    private lateinit var subscription: Disposable
    private var repo: ProfilRepo = ProfilRepo()
    private val listFAQ = MutableLiveData<List<FAQ>>()
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()
    var context: Context? = null

    /**
     * Starts as an empty list rather than null, so observers can read size on the first delivery.
     */
    init {
        listFAQ.value = arrayListOf()
    }

    override fun onCleared() {
        super.onCleared()
        // subscription is assigned only in hit(); if the view model is cleared before hit() ran,
        // the lateinit read throws and the exception is ignored.
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun getLoading(): LiveData<Boolean> = isLoading
    fun getError(): LiveData<String> = errorMsg
    fun getResponse(): LiveData<List<FAQ>> = listFAQ
    fun hit() {
        subscription = repo.getFAQ()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                { response ->
                    when (response.code) {
                        200 -> {
                            listFAQ.value = response.faqs
                        }
                        400 -> {
                            errorMsg.value = response.message
                        }
                        401 -> {
                            errorMsg.value = "${response.message}. 401"
                        }
                    }
                },
                {
                    // Branches are tried in order on the exception message: a case-insensitive
                    // "Failed to connect" match, then any digit 4, then any digit 5. For example,
                    // "HTTP 503" has no 4 but has a 5, so it yields code 5000. A null message
                    // makes the !! throw, and the catch below stores the fixed text with code
                    // 2003.
                    try {
                        when {
                            it.message!!.contains("Failed to connect", true) -> errorMsg.value =
                                context?.getString(
                                    R.string.teks_tidak_dapat_tehubung_ke_server
                                )
                            it.message.toString().contains("4") -> errorMsg.value = context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                4000
                            )
                            it.message.toString().contains("5") -> errorMsg.value = context?.getString(
                                R.string.teks_terjadi_kesalahan_code,
                                5000
                            )
                            else -> {
                                errorMsg.value = context?.getString(
                                    R.string.teks_terjadi_kesalahan
                                )
                            }

                        }
                        Helper.log(this.javaClass.simpleName, errorMsg.value.toString())
                        App.fLog.send(javaClass.simpleName, it.message.toString())
                    } catch (e: NullPointerException) {
                        App.fLog.send(javaClass.simpleName, e.message.toString())
                        errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                    }
                }
            )
    }
}
