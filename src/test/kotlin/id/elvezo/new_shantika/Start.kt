package id.elvezo.new_shantika

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the server stand-in, opens the launcher activity as a user's tap does, lets
 * each screen load, goes through the onboarding of the first run with swipes, and prints every screen it reaches
 * with its visible texts. The last screen is written as a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class Start {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            println("server stand-in: " + TestServer.server.baseUrl())
        }
    }

    @Test
    fun start() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("id.elvezo.new_shantika", "id.elvezo.new_shantika.ui.activity.SplashActivity")
        var controller: ActivityController<out AppCompatActivity> = Robolectric.buildActivity(
            id.elvezo.new_shantika.ui.activity.SplashActivity::class.java, launcher).setup()
        var activity = controller.get()
        while (true) {
            settle()
            println("== screen: " + activity.javaClass.simpleName)
            visibleTexts(activity).forEach { println("   " + it) }
            if (activity is id.elvezo.new_shantika.ui.activity.OnBoardingActivity) {
                // The onboarding fragment must be in frame_onboard with its view made, or this
                // line throws.
                val pages = activity.supportFragmentManager.findFragmentById(R.id.frame_onboard)!!.requireView()
                // Each swipe turns the page at once; the third leaves the last page.
                repeat(3) { swipeLeft(pages) }
            } else {
                // Runs 4 s of the looper clock, so a start the screen posts with a delay up to
                // that long happens.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            }
            // The loop ends on the first screen that starts nothing; that screen stays open for
            // the screenshot.
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val target = Class.forName(next.component!!.className) as Class<AppCompatActivity>
            // Only one screen lives at a time; the next is built from the started intent, so its
            // extras arrive.
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(target, next).setup()
            activity = controller.get()
        }
        screenshot(activity)
    }

    /** Lets the answers of the server and the images arrive. */
    private fun settle() {
        // Wall-clock time, as answers come from other threads; each round sleeps 50 ms, so at most
        // 60 rounds and 3 s of looper clock.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            step()
            Thread.sleep(50)
        }
        waitUntil { Glide.pendingLoads() == 0 }
    }

    private fun screenshot(activity: AppCompatActivity) {
        val root = activity.window.decorView
        // 393 x 851 dp at xhdpi (2x) from @Config gives a 786 x 1702 px screen; a zero size would
        // make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.screenshot", "target/screenshot.png"))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
