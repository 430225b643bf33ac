/*
 * Fetches ratings for one DataOrder through RatingRepo on an IO thread and delivers the outcome on
 * the main thread as three LiveData values: loading, the rating list, or an error text. Set
 * context before calling rating, because error texts are read from string resources through it.
 * Each rating call replaces the stored Disposable, and onCleared disposes whichever one is
 * current.
 */
package id.elvezo.new_shantika.ui.activity.riwayatRating

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.model.Rating
import id.elvezo.new_shantika.network.response.RatingResponse
import id.elvezo.new_shantika.repositories.RatingRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RiwayatRatingViewModel: ViewModel() {
	private var repo = RatingRepo()
	private val list = MutableLiveData<List<Rating>>()
	private var isLoading = MutableLiveData<Boolean>()
	private var errorMsg = MutableLiveData<String>()
	private lateinit var subscription: Disposable

	/**
	 * When this is null, resource-based error texts become null and the activity shows no toast.
	 */
	var context: Context? = null

	val loading: LiveData<Boolean>
		get() = isLoading

	val error: LiveData<String>
		get() = errorMsg
	
	val response: LiveData<List<Rating>>
		get() = list
	
	init {
		list.value = null
	}
	
	override fun onCleared() {
		super.onCleared()
		// Catching the lateinit error covers a ViewModel that is cleared before rating was ever
		// called.
		try {
			subscription.dispose()
		}catch (e: UninitializedPropertyAccessException){}
	}
	
	fun rating(data: DataOrder){
		subscription = repo.getRating(data)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { isLoading.value = true }
			.doOnTerminate { isLoading.value = false }
			.subscribe({ response: RatingResponse ->
				when(response.code){
					200 -> list.value = response.data_review
					400 -> errorMsg.value = response.message
					401 -> errorMsg.value = response.message + ". 401"
				}
			}, { error ->
				try {
					if (error.message!!.contains("Failed to connect", ignoreCase = true))
						errorMsg.value = context?.getString(R.string.teks_tidak_dapat_tehubung_ke_server)
					else if(error.message.toString().contains("4"))
						errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 4000)
					else if(error.message.toString().contains("5"))
						errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan_code, 5000)
					else errorMsg.value = context?.getString(R.string.teks_terjadi_kesalahan)
					Helper.log(javaClass.simpleName, errorMsg.value.toString())
					App.fLog.send(javaClass.simpleName, error.message.toString())
				}catch (e: NullPointerException){
					// a null error message lands here through the !! above
					App.fLog.send(javaClass.simpleName, e.message.toString())
					errorMsg.value = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"
				}
			})
	}
}
