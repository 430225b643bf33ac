package id.elvezo.new_shantika.helper

import android.content.Context
import android.widget.Toast

class HelperToast {

    /**
     * A null or blank message shows nothing.
     */
    fun show(message: String?, context: Context) {
        if (message.isNullOrBlank()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
