/*
 * Keeps the FCM token in SharedPref and turns each incoming message into an in-app broadcast and,
 * when it carries a notification part, into a system notification. The "payload" and "type" data
 * go out as a local broadcast on Config.PUSH_NOTIFICATION so that screens that are open can react.
 * sendNotification then maps "type" to a target activity, wraps it in a PendingIntent and posts it
 * on the channel that App registers. Because the notification id is fixed, each new notification
 * replaces the one shown before it.
 */
package id.elvezo.new_shantika.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.helper.SharedPref
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.SplashActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity
import org.json.JSONException

class MyFirebaseMesssagingService : FirebaseMessagingService() {


    /**
     * An empty token is skipped; any other token is stored under the key pref.fcmToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)


        val pref = SharedPref(this)

        // update token fcm
        if(!token.isEmpty()){
            pref.setString(pref.fcmToken, token)
        }
    }


    /**
     * FCM calls this for data messages, and for notification messages only while the app is in the
     * foreground; in the background, the system shows those notification messages itself.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        super.onMessageReceived(remoteMessage)
        try {
            val intent = Intent(Config.PUSH_NOTIFICATION)
            // Keys missing from the data map give null extras. The broadcast goes out for every
            // message, even one without a notification part.
            intent.putExtra("payload", remoteMessage.data["payload"])
            intent.putExtra("type", remoteMessage.data["type"])
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } catch (e: JSONException) {
            Helper.log("FIREBASE", e.message.toString())
        }

        // Only messages with a notification part reach the system tray from here.
        if (remoteMessage.notification != null) {

            try {


                // Get message body
                val messageBody: String = remoteMessage.notification?.body!!

                // type and reference_id come from the data map, not from the notification part, so
                // either may be null.
                sendNotification(
                    messageBody,
                    remoteMessage.data["type"],
                    remoteMessage.data["reference_id"]
                )


            } catch (e: NullPointerException) {

            }



        }


    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(
        messageBody: String,
        type: String? = null,
        reference_id: String? = null
    ) {
        // The request code is always 0. Each new PendingIntent for the same target therefore
        // reuses the existing slot with the new extras (FLAG_UPDATE_CURRENT), and FLAG_ONE_SHOT
        // lets it fire only once.
        val requestCode = 0

        // Matching is exact and case-sensitive. A null or unknown type opens SplashActivity with
        // no flags or extras. PAYMENT and CHAIR_CHANGE build the same intent, and ACCOUNT passes
        // no reference id.
        val intent = when (type) {

            "SLIDER" -> Intent(this, DetailSliderActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_id, reference_id)
            }

            "PAYMENT" -> Intent(this, DetailPemesananActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_id, reference_id)
                putExtra(Config.extra_type, "holder")
            }

            "CHAIR_CHANGE" -> Intent(this, DetailPemesananActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_id, reference_id)
                putExtra(Config.extra_type, "holder")
            }

            "ACCOUNT" -> Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            }

            "ARTICLE" -> Intent(this, DetailArtikelActivity::class.java).apply {

                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_id, reference_id)
            }

            "PROMO" -> Intent(this, PromoActivity::class.java).apply {

                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Config.extra_type, "HOME")
            }

            "TIME_CHANGE" -> Intent(this, MainActivity::class.java).apply {

                putExtra(Config.extra_type, "order")
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            else -> Intent(this, SplashActivity::class.java)
        }

        // FLAG_IMMUTABLE exists only from API 23, hence the version check; Android 12 and above
        // reject a PendingIntent that sets neither mutability flag.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // Must match the id App.createNotificationChannel registers.
        val channelId = getString(R.string.default_notification_channel_id_2)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.img_logo_primary)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Id 0 means a new notification replaces any earlier one from this service that is still
        // shown.
        notificationManager.notify(0, notificationBuilder.build())
    }


}
