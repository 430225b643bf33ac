/*
 * Holds the state of a profile-edit screen: one method uploads an avatar file, the other sends
 * edited User data, both through EditProfilRepo. Each request runs on the IO scheduler and
 * delivers results on the Android main thread, where they are written into LiveData that the
 * screen reads through the getter methods. A response code of 200 publishes the returned user and
 * copies it into App.user and App.pref.user. Both methods map failures to errorMsg in the same
 * way, and each new request replaces the single shared subscription.
 */
package id.elvezo.new_shantika.ui.activity.editProfil

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.ProfileResponse
import id.elvezo.new_shantika.repositories.EditProfilRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

@SuppressLint("CheckResult")
class EditProfilViewModel: ViewModel() {

    /**
     * Holds only the latest request, so onCleared disposes just that one; it stays uninitialized
     * until the first request starts.
     */
    private lateinit var subscription: Disposable

    var repo = EditProfilRepo()
    var isLoading = MutableLiveData<Boolean>()
    var errorMsg = MutableLiveData<String>()
    /**
     * Used only to resolve error strings; if it is not set before a failure, errorMsg receives
     * null.
     */
    var context : Context? = null
    var tanggal = MutableLiveData<String>()
    val data = MutableLiveData<User>()
    val avatarResponse = MutableLiveData<ProfileResponse>()

    init {
        // Setting null here makes getResponse observers receive an initial null until an edit
        // succeeds.
        data.value = null
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Throws if no request was ever made; that case is swallowed.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException){}
    }

    fun getLoading(): LiveData<Boolean>{
        return isLoading
    }
    fun getError(): LiveData<String>{
        return errorMsg
    }

    fun getResponse(): LiveData<User>{
        return this.data
    }

    fun suksesEditAvatar(): LiveData<ProfileResponse>{
        return this.avatarResponse
    }

    fun avatar(foto: File){
        // Wraps the whole file as the body of a multipart part named "avatar", using the file's
        // own name.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), foto)
        val body = MultipartBody.Part.createFormData("avatar", foto.name, requestFile)
        // isLoading turns true on subscribe and false when the request ends with either success or
        // error.
        subscription = repo.editAvatar(
            body
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                // Codes other than 200, 401 and 400 change nothing besides the loading flag.
                when(it.code){
                    200 -> {
                        avatarResponse.value = it
                        Helper.log(javaClass.simpleName, "avatar : ${it.user.avatar}")
                        // The in-memory user and the stored preference user are both replaced, so
                        // the new avatar persists.
                        App.user = it.user
                        App.pref.user = it.user
                    }
                    401 -> {
                        // 401 appends the code, e.g. message "Unauthorized" becomes "Unauthorized.
                        // 401".
                        errorMsg.value = it.message+". ${it.code}"
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                }
            }, {
                try {
                    // A null message makes !! throw, which the catch below turns into the fixed
                    // 2003 text. Digits are checked in order: "HTTP 404" contains "4" and gives
                    // 4000; "HTTP 503" gives 5000; "HTTP 504" also contains "4", so it gives 4000.
                    if (it.message!!.contains("Failed to connect", true)){
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (it.message.toString().contains("4")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (it.message.toString().contains("5")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    // The original throwable message is logged, not the mapped text.
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch (e: NullPointerException){
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }

    /**
     * Same pipeline as avatar, but it sends the User through the repo and publishes success to
     * data instead of avatarResponse.
     */
    fun editProfil(user: User){
        subscription = repo.editProfil(
            user
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading.value = true }
            .doOnTerminate { isLoading.value = false }
            .subscribe({
                when(it.code){
                    200 -> {
                        // Success goes to data, not avatarResponse, so observers of getResponse
                        // get the updated User.
                        data.value = it.user
                        App.user = it.user
                        App.pref.user = it.user
                    }
                    401 -> {
                        errorMsg.value = it.message+". ${it.code}"
                    }
                    400 -> {
                        errorMsg.value = it.message
                    }
                }
            }, {
                try {
                    // Same mapping as in avatar: a null message leads to the 2003 text, and "4" is
                    // tested before "5".
                    if (it.message!!.contains("Failed to connect", true)){
                        errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
                    } else if (it.message.toString().contains("4")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
                    } else if (it.message.toString().contains("5")){
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
                    } else {
                        errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
                    }
                    Helper.log(javaClass.simpleName, errorMsg.value.toString())
                    App.fLog.send(javaClass.simpleName, it.message.toString())
                } catch (e: NullPointerException){
                    // Reached when the error message is null; the NullPointerException's message
                    // is logged instead.
                    App.fLog.send(javaClass.simpleName, e.message.toString())
                    errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
                }
            })
    }
}
