/*
 * Shows a success dialog that the user cannot cancel and that closes itself after a delay. The
 * instance keeps one Dialog, so each showSuccessDialog call inflates a new binding and puts it
 * into that same dialog. The dismiss method closes the dialog early.
 */
package id.elvezo.new_shantika.helper

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.DialogLottieSuccessBinding

class LottieDialog(val context: Context) {

    val dialog = Dialog(context)

    fun showSuccessDialog(
        title: String? = null,
        message: String? = null,
        delay: Long = 3000,
        onFinished: (() -> Unit)? = null
    ) {
        val binding = DataBindingUtil.inflate<DialogLottieSuccessBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_lottie_success,
            null,
            false
        )

        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.tvTitle.text = title ?: "Sukses"
        binding.tvMessage.text = message ?: "Berhasil"

        dialog.show()

        // The posted runnable is never removed. So onFinished still runs after delay milliseconds
        // (3000 by default), even if dismiss was called earlier.
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
            onFinished?.invoke()
        }, delay)
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
