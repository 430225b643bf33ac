/*
 * Checks what push messages lead to. One test feeds two article messages into the messaging
 * service and checks that only the later one stays posted and that its tap opens that article. The
 * other test opens the splash screen with each notification type in its extras, lets the splash
 * delay pass, and checks which screen it starts and with which extras.
 */
package id.elvezo.new_shantika

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.fcm.MyFirebaseMesssagingService
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.SplashActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest : WithServer() {
    @Test
    fun tappingAPushOpensItsScreen() {
        App.pref.setOnboard(false)
        val service = Robolectric.buildService(MyFirebaseMesssagingService::class.java).create().get()
        // A second push of the same type takes the place of the first, and its tap opens its own item.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "ARTICLE", "reference_id" to "1"), "Artikel lama"))
        service.onMessageReceived(RemoteMessage(mapOf("type" to "ARTICLE", "reference_id" to "3"), "Artikel baru untuk anda"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification is posted, which shows the second push
        // replaced the first.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Artikel baru untuk anda", shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DetailArtikelActivity::class.java.name, tap.component?.className)
        // The screen is built from the tap intent itself, so the article it shows must come from
        // the second push's reference.
        val artikel = Robolectric.buildActivity(DetailArtikelActivity::class.java, tap).setup().get()
        waitUntil { visibleTexts(artikel).contains("Cara Menukar Poin Member") }
    }

    @Test
    fun splashRoutesEachNotificationType() {
        App.pref.setOnboard(false)
        // Every routed intent carries reference_id 7, so each target can be checked for that id.
        fun push(type: String?) = route(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("type", type).putExtra("reference_id", "7"))

        // Order screens get the holder type as well as the id.
        for (type in listOf("PAYMENT", "CHAIR_CHANGE")) push(type).let {
            assertEquals(DetailPemesananActivity::class.java.name, it.component?.className)
            assertEquals("holder", it.getStringExtra(Config.extra_type))
            assertEquals("7", it.getStringExtra(Config.extra_id))
        }
        for ((type, target) in listOf("ARTICLE" to DetailArtikelActivity::class.java, "SLIDER" to DetailSliderActivity::class.java)) {
            push(type).let {
                assertEquals(target.name, it.component?.className)
                assertEquals("7", it.getStringExtra(Config.extra_id))
            }
        }
        push("PROMO").let {
            assertEquals(PromoActivity::class.java.name, it.component?.className)
            assertEquals("HOME", it.getStringExtra(Config.extra_type))
        }
        push("TIME_CHANGE").let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            assertEquals("order", it.getStringExtra(Config.extra_type))
        }
        // Types the splash does not route, and no type at all, fall back to Main with no type
        // extra.
        for (type in listOf("ACCOUNT", "SOMETHING_NEW", null)) push(type).let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            assertEquals(null, it.getStringExtra(Config.extra_type))
        }
    }

    /** Opens the splash with [intent], lets its delay pass and returns the screen it opened. */
    private fun route(intent: Intent): Intent {
        // setup runs the splash from create through resume, which starts its delay.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // Four seconds of main-looper time lets the splash's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(controller.get().isFinishing)
        val next = shadowOf(controller.get()).nextStartedActivity
        // Each call builds its own splash, so this one is taken down before the next type is
        // routed.
        controller.pause().stop().destroy()
        return next
    }
}
