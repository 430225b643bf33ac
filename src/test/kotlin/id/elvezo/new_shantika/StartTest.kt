package id.elvezo.new_shantika

import android.os.Looper
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.SplashActivity
import id.elvezo.new_shantika.ui.fragment.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest : WithServer() {
    @Test
    fun splashOpensMainWithHome() {
        App.pref.setOnboard(false) // not the first run
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moves the main looper's clock on by four seconds, so work the splash screen posts for
        // that span runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
    }
}
