/*
 * Exposes read-only loading and error LiveData backed by private mutable fields; onCleared
 * disposes subscription if it was ever assigned.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

class CariTiketViewModel : ViewModel() {
    var context: Context? = null
    private lateinit var subscription: Disposable
    private var isLoading = MutableLiveData<Boolean>()
    private var errorMsg = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        try {
            // An unassigned subscription throws UninitializedPropertyAccessException here, which
            // the catch ignores.
            subscription.dispose()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    val loading: LiveData<Boolean>
        get() = isLoading

    val error: LiveData<String>
        get() = errorMsg


}
