package id.elvezo.new_shantika.helper

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import id.elvezo.new_shantika.databinding.LayoutToolbarBinding

open class BaseActivity : AppCompatActivity() {

    /**
     * Screens use both forms, `toast` and `getToast()`; the getter is renamed on the JVM so the
     * two do not clash.
     */
    @get:JvmName("toastHelper")
    val toast = HelperToast()

    fun getToast() = toast

    /**
     * Back goes through onBackPressed, so screens that override it keep their own behaviour.
     */
    fun setToolbar(title: String, toolbar: LayoutToolbarBinding) {
        toolbar.toolbarTitle.text = title
        toolbar.toolbarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * White status bar with dark icons; dark icons need API 23, so older versions keep the theme's bar.
     */
    fun statusPutih() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.WHITE
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
        }
    }

    /**
     * Only builds the Intent; the block decides what to put in it and starts it itself.
     */
    inline fun <reified T : Activity> activity(block: Intent.() -> Unit): Intent =
        Intent(this, T::class.java).apply(block)

    /**
     * A photo taken through Picker arrives here and goes on to onActivityResult as request
     * REQUEST_CODE_IMAGE, the same way a picked gallery image does.
     */
    internal fun kirimHasilGambar(data: Intent) {
        @Suppress("DEPRECATION")
        onActivityResult(REQUEST_CODE_IMAGE, RESULT_OK, data)
    }
}
