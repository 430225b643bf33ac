/*
 * Loads the social media entries through ProfilRepo and exposes them as LiveData, together with a
 * loading flag and an error text. The request runs on the io scheduler, and results are set on the
 * main thread. The list starts empty, so an observer attached before any response sees an empty
 * list rather than null. Error texts come from context resources, so set context before hit().
 */
package id.elvezo.new_shantika.ui.activity.tentangKami

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.SosialMedia
import id.elvezo.new_shantika.repositories.ProfilRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SosialMediaViewModel : ViewModel() {

    /**
     * Replaced on every hit() call, so onCleared() disposes only the newest request.
     */
    private lateinit var subscription: Disposable

    private val repo = ProfilRepo()

    var context: Context? = null

    private val listSosialMedia = MutableLiveData<List<SosialMedia>>()
    private val isLoading = MutableLiveData<Boolean>()
    private val errorMsg = MutableLiveData<String>()

    init {
        listSosialMedia.value = ArrayList()
    }

    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean> get() = isLoading
    val error: LiveData<String> get() = errorMsg
    val responseSosialMedia: LiveData<List<SosialMedia>> get() = listSosialMedia

    fun hit() {
        subscription = repo.getSosialMedia()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ response ->
                when (response.code) {
                    // Code 200 replaces the whole list with the server's entries. Code 400 passes
                    // the server message through, 401 appends ". 401", and any other code changes
                    // nothing.
                    200 -> {

                        listSosialMedia.value = response.social_medias

                    }
                    400 -> {
                        errorMsg.value = response.message
                    }

                    401 -> {
                        errorMsg.value = "${response.message}. 401"
                    }
                }

            }, { e ->
                try {
                    when {
                        // The "Failed to connect" match ignores case. The later checks look for a
                        // bare digit anywhere in the message, and the first match wins, so
                        // "timeout after 45s" yields the 4000 text.
                        e.message!!.contains("Failed to connect", true) -> errorMsg.value =
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        e.message.toString().contains("4") -> errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        e.message.toString().contains("5") -> errorMsg.value =
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else -> errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }

                    Helper.log(this::class.java.simpleName, errorMsg.value.toString())
                    App.fLog.send(this::class.java.simpleName, e.message.toString())
                } catch (exc: NullPointerException) {
                    // Reached when the exception has no message; the fixed text is set without
                    // using context.
                    App.fLog.send(this::class.java.simpleName, exc.message.toString())
                    errorMsg.value =
                        "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

}
