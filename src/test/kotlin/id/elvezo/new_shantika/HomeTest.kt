/*
 * Checks that Home shows the content the test server answers with, comparing the screen to the
 * names and counts in stubs/server/data.json. The first MainActivity is opened while the next
 * /customer/home answer is broken, and the test waits for its BROKEN_ANSWER toast. A second
 * MainActivity then loads Home. Its menu, slider, testimonial, article and promo lists are checked
 * against the file.
 */
package id.elvezo.new_shantika

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest : WithServer() {
    /** Home shows the server's sliders, menu tiles, public promos, testimonials and articles. */
    @Test
    fun homeShowsTheServersContent() {
        val data = JsonParser().parse(File("stubs/server/data.json").readText()).asJsonObject
        App.pref.setOnboard(false)
        TestServer.server.breakNext("/customer/home")
        // This first screen only takes the broken answer, and its result is dropped.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        // The lists fill in only after the server answers, so the test waits for at least one menu
        // row before reading anything.
        waitUntil { menu.adapter != null && menu.childCount > 0 }

        val menuNames = data.getAsJsonArray("customer_menus").map { it.asJsonObject["name"].asString }
        // Names are compared in order, so the tiles must appear in the same order as
        // customer_menus.
        val shownMenu = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(menuNames, shownMenu)
        assertEquals(data.getAsJsonArray("sliders").size(), main.findViewById<ViewPager>(R.id.pager_slider).adapter!!.count)
        assertEquals(data.getAsJsonArray("testimonials").size(), main.findViewById<RecyclerView>(R.id.rv_testimoni).adapter!!.itemCount)
        assertEquals(data.getAsJsonArray("articles").size(), main.findViewById<RecyclerView>(R.id.rv_artikel).adapter!!.itemCount)

        // Only promos that are public and whose end_at is not before App.curdate are expected on
        // Home, and the first of them must be the first row shown.
        val publicPromos = data.getAsJsonArray("promos").map { it.asJsonObject }.filter(::isPublicAndRunning)
        val promos = main.findViewById<RecyclerView>(R.id.rv_promo)
        assertEquals(publicPromos.size, promos.adapter!!.itemCount)
        assertEquals(publicPromos[0]["name"].asString, promos.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /**
     * end_at and App.curdate are compared as strings, so the order is right only while both use
     * the same fixed-width year-month-day form.
     */
    private fun isPublicAndRunning(promo: JsonObject) =
        promo["is_public"].asBoolean && promo["end_at"].asString >= App.curdate
}
