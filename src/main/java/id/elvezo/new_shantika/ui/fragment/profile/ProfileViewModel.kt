package id.elvezo.new_shantika.ui.fragment.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.repositories.ProfilRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileViewModel : ViewModel() {

    var context: Context? = null

    private lateinit var subscription: Disposable

    private val repo = ProfilRepo()

    private val user = MutableLiveData<User>()
    val response: LiveData<User> get() = user

    private val isLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = isLoading

    private val errorMsg = MutableLiveData<String>()
    val error: LiveData<String> get() = errorMsg

    init {
        user.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun profil() {
        subscription = repo.getProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({ response ->
                when (response.code) {
                    200 -> {
                        // Edit profile starts from App.user, so it gets the fresh copy too
                        App.user = response.user
                        user.value = response.user
                    }
                    400 -> errorMsg.value = response.message
                    401 -> errorMsg.value = response.message + ". 401"
                }
            }, {
                try {
                    errorMsg.value =
                        if (it.message!!.contains("Failed to connect", true))
                            context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                        else if (it.message.toString().contains("4"))
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                        else if (it.message.toString().contains("5"))
                            context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                        else
                            context?.getString(R.string.teks_terjadi_kesalahan)

                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch (e: NullPointerException) {
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
