/*
 * Runs once per process start: it loads the saved user and token from SharedPref into
 * companion-object globals that the rest of the app reads. It also relaxes the VM StrictMode
 * policy, registers the notification channel, creates the FirebaseSend logger and makes sure the
 * image directory exists. The lateinit fields get their values only in onCreate, so they must not
 * be read before it has run. clearAppData puts the in-memory state back to blank values.
 */
package id.elvezo.new_shantika.app

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Crip
import id.elvezo.new_shantika.helper.FirebaseSend
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.helper.HelperToast
import id.elvezo.new_shantika.helper.SharedPref
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.User
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class App : Application() {


    /**
     * Process-wide state. Reading pref, user, userKelurahan or fLog before onCreate assigns them
     * throws UninitializedPropertyAccessException.
     */
    companion object {

        lateinit var pref: SharedPref
        lateinit var user: User

        lateinit var userKelurahan: User
        var validasi: Validasi = Validasi()
        var helper: Helper = Helper
        var toast: HelperToast = HelperToast()
        /**
         * onCreate stores this with the "Bearer " prefix already added, while clearAppData sets it
         * to an empty string, not to "Bearer ".
         */
        var token:String = ""
        var alamat:String = ""
        var status_verifikasi:String = ""
        var crip: Crip = Crip()
        var status_popup = false

        lateinit var fLog: FirebaseSend

        /**
         * Today's date, worked out on each read, so it moves on past midnight.
         */
        val curdate: String
            get() = SimpleDateFormat("yyyy-MM-dd", Locale("ID")).format(
            Date()
        )
    }

    /**
     * Only the companion fields change here; pref and fLog are left as they are, so the stored
     * user and token stay in SharedPref.
     */
    fun clearAppData() {
        App.user = User()
        userKelurahan = User()
        token = ""
        alamat = ""
        status_verifikasi = ""
        status_popup = false
    }


    override fun onCreate() {
        super.onCreate()

        pref = SharedPref(this)

        // Uses an empty User when pref.user is null, so App.user is always set after this line.
        App.user = pref.user?:User()
        token = "Bearer " + pref.tokens

        // A VmPolicy built with no detect calls replaces any earlier VM policy, which turns off
        // the VM checks, such as the file URI exposure check.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        // Runs on every start, so the channel id the messaging service posts to is registered
        // before any message arrives.
        createNotificationChannel()

        userKelurahan = User()

        fLog = FirebaseSend(this)

        // On API 29 and above, the path is pointed at the public Documents directory; below that,
        // Config.DIRECTORY_IMAGE keeps the value it already holds, and only the directory check
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Config.DIRECTORY_IMAGE = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ).toString()

            val files = File(Config.DIRECTORY_IMAGE)


            if (!files.isDirectory) files.mkdirs()

        } else {


            val files = File(Config.DIRECTORY_IMAGE)
            if (!files.isDirectory) files.mkdirs()

        }

    }

    /**
     * Registers the channel whose id MyFirebaseMesssagingService uses, named after the app.
     * Repeating this on each start is harmless, because creating a channel with an existing id
     * only updates its name and description.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        // Create channel to show notifications.
        val channelId  = getString(R.string.default_notification_channel_id_2)
        val channelName = getString(R.string.app_name)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH).apply {

                    // Configure the notification channel.
                    enableLights(true)
                    // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    enableVibration(true)
                }
            )
        }
    }

}
