/*
 * Drives the home screen and the content screens reached from it inside Robolectric, with a test
 * server behind the app. Each test builds MainActivity, either as a guest through openMainAsGuest
 * or after signInFreshCustomer has stored a real session. It then taps list rows found through
 * their adapters and follows each started Intent into the next activity with open(). openMain
 * empties the queue of started activities first, so a test only sees the starts it caused. Some
 * tests change server state before opening screens: ordering switched off, payment confirmed,
 * ticket exchanged, or the next notification call broken.
 */
package id.elvezo.new_shantika

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.elvezo.new_shantika.adapter.ChatAdapter
import id.elvezo.new_shantika.adapter.HistoryAdapter
import id.elvezo.new_shantika.adapter.ImageAdapter
import id.elvezo.new_shantika.adapter.MenuAdapter
import id.elvezo.new_shantika.adapter.NotifikasiAdapter
import id.elvezo.new_shantika.adapter.PromoAdapter
import id.elvezo.new_shantika.adapter.PromoAllAdapter
import id.elvezo.new_shantika.adapter.holder.ArtikelHomeHolder
import id.elvezo.new_shantika.adapter.holder.ChatHolder
import id.elvezo.new_shantika.adapter.holder.HistoryHolder
import id.elvezo.new_shantika.adapter.holder.MenuHolder
import id.elvezo.new_shantika.adapter.holder.PromoAllHolder
import id.elvezo.new_shantika.adapter.holder.TestimoniHomeHolder
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.model.Rating
import id.elvezo.new_shantika.model.Seat
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.repositories.NotifikasiRepo
import id.elvezo.new_shantika.repositories.OrderRepo
import id.elvezo.new_shantika.repositories.RatingRepo
import id.elvezo.new_shantika.repositories.RegisterRepo
import id.elvezo.new_shantika.repositories.SearchFleetRepo
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.OnBoardingActivity
import id.elvezo.new_shantika.ui.activity.PhotoViewerActivity
import id.elvezo.new_shantika.ui.activity.ProvinsiAgenActivity
import id.elvezo.new_shantika.ui.activity.SocialMediaActivity
import id.elvezo.new_shantika.ui.activity.SplashActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.cariTiket.CariTiketActivity
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailPromo.DetailPromoActivity
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity
import id.elvezo.new_shantika.ui.activity.detailTestimoni.DetailTestimoniActivity
import id.elvezo.new_shantika.ui.activity.kelasArmada.KelasArmadaActivity
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.KonfirmasiOrderActivity
import id.elvezo.new_shantika.ui.activity.notifikasi.NotifikasiActivity
import id.elvezo.new_shantika.ui.activity.tentangKami.TentangKamiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.time.LocalDate

/**
 * The 1600dp-high screen lets long lists such as the home page lay out more of their rows at once.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "w411dp-h1600dp")
class ContentTest : WithServer() {
    @Test
    fun homeSliderTestimonialAndArticleOpenTheirDetails() {
        val main = openMainAsGuest()
        val pager = main.findViewById<ViewPager>(R.id.pager_slider)
        // The page to click only exists once the pager has an adapter and at least one laid-out
        // child, so the wait checks both.
        waitUntil { pager.adapter != null && pager.childCount > 0 }
        val page = pager.getChildAt(0).findViewById<ImageView>(R.id.iSlider_img_slider)
        page.performClick()
        val slider = open(DetailSliderActivity::class.java, started())
        // Slider titles are keyed by the id extra the detail screen receives, so the check works
        // for whichever slider the first page happens to show.
        val sliders = mapOf("1" to "Mudik Nyaman Bersama Shantika", "2" to "Armada Sleeper Baru", "3" to "Jadi Member, Kumpulkan Poin")
        waitUntil { visibleTexts(slider).contains(sliders[slider.intent.getStringExtra(Config.extra_id)]) }

        (holder(main.findViewById(R.id.rv_testimoni), 1) as TestimoniHomeHolder).item.divMain.performClick()
        val testimoni = open(DetailTestimoniActivity::class.java, started())
        waitUntil { visibleTexts(testimoni).contains("Agus Prasetyo") }

        (holder(main.findViewById(R.id.rv_artikel), 2) as ArtikelHomeHolder).item.divMain.performClick()
        val artikel = open(DetailArtikelActivity::class.java, started())
        waitUntil { visibleTexts(artikel).contains("Cara Menukar Poin Member") }
    }

    @Test
    fun homeTilesOpenTheirTargets() {
        val main = openMainAsGuest()
        // Finds the tile by its type in the menu adapter's list, clicks it and returns the Intent
        // the click started; indexOfFirst gives -1 when no tile has that type.
        fun tile(type: String): Intent {
            val rv = main.findViewById<RecyclerView>(R.id.rv_menu)
            val position = (rv.adapter as MenuAdapter).list.indexOfFirst { it.type == type }
            (holder(rv, position) as MenuHolder).item.divMain.performClick()
            return started()
        }
        assertEquals(KelasArmadaActivity::class.java.name, tile("FLEET_CLASS").component?.className)
        assertEquals(ProvinsiAgenActivity::class.java.name, tile("AGENCIES").component?.className)
        // The landing page and merchandise tiles hand off to a browser through ACTION_VIEW instead
        // of opening an in-app screen.
        tile("LANDING_PAGE").let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://bus-operator.example/", it.dataString)
        }
        tile("MERCHANDISE").let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertTrue(it.dataString!!.startsWith("https://shop.example/"))
        }

        // The about screen is opened from the intent its tile produced, then checked for the
        // address text and a four-entry social media list.
        val tentang = open(TentangKamiActivity::class.java, tile("SHANTIKA"))
        waitUntil { visibleTexts(tentang).contains("Jl. Raya Kudus - Jepara Km. 7, Kudus, Jawa Tengah") }
        waitUntil { tentang.findViewById<RecyclerView>(R.id.rv_sosial_media).adapter?.itemCount == 4 }

        val sosmed = open(SocialMediaActivity::class.java, tile("SOCIAL_MEDIA"))
        waitUntil { sosmed.findViewById<RecyclerView>(R.id.rv_data).adapter?.itemCount == 4 }
    }

    @Test
    fun orderTileIsBlockedWithAWarningWhileOrderingIsOff() {
        // The finally block turns the server's ordering switch back on even when an assertion
        // fails, so later steps and tests see ordering active.
        try {
            TestServer.server.setCustomerOrderActive(false)
            val off = openMainAsGuest()
            clickTile(off, "ORDER")
            // With ordering off, tapping ORDER shows a dialog instead of starting a screen; the
            // null next started activity proves nothing was launched.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
            assertTrue(message.startsWith("Mohon maaf fitur order tiket sedang tidak aktif"))
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        } finally {
            TestServer.server.setCustomerOrderActive(true)
        }
        // A new MainActivity is built after the switch is restored, and the same tile now starts
        // the ticket search.
        val on = openMainAsGuest()
        clickTile(on, "ORDER")
        assertEquals(CariTiketActivity::class.java.name, started().component?.className)
    }

    @Test
    fun promoListOpensAPromoDetail() {
        val main = openMainAsGuest()
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_promo).adapter is PromoAdapter }
        main.findViewById<View>(R.id.tv_all_promo).performClick()
        val promos = open(PromoActivity::class.java, started())
        val rv = promos.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rv.adapter is PromoAllAdapter }
        // Rows are found by promo code rather than by position, so the test does not depend on the
        // order the server returns.
        val position = (rv.adapter as PromoAllAdapter).list.indexOfFirst { it.code == "MUDIK20" }
        (holder(rv, position) as PromoAllHolder).item.cvMain.performClick()
        val detail = open(DetailPromoActivity::class.java, started())
        waitUntil { visibleTexts(detail).contains("Promo Mudik Hemat") }
        // Opened from the plain promo list, outside an order, the detail hides its use button.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_gunakan).visibility)
    }

    @Test
    fun usingAPromoStoresItForTheOrder() {
        // The date is three days ahead so the search looks at a future departure; routes[0] is the
        // first route returned for these arguments.
        val date = LocalDate.now().plusDays(3).toString()
        val armada = SearchFleetRepo().search(1, 1, 4, "1", date).blockingFirst().routes[0]
        // The confirmation screen is built directly with the extras it reads: an order with name
        // and phone, the chosen route, the date and one seat priced at the route's price.
        val konfirmasi = Robolectric.buildActivity(KonfirmasiOrderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), KonfirmasiOrderActivity::class.java)
                .putExtra("order", Order().apply { name = "Tes Promo"; phone = "+6281299990000" } as android.os.Parcelable)
                .putExtra("armada", armada as android.os.Parcelable)
                .putExtra(Config.extra_other, date)
                .putExtra(Config.extra_list, arrayListOf<android.os.Parcelable>(Seat().apply { id = 1001; name = "1A"; price = armada.price })))
            .setup()
        // Choosing a promo from the confirmation opens the same promo list, but in this flow a row
        // tap also finishes the list.
        konfirmasi.get().findViewById<View>(R.id.tv_pilih_promo).performClick()
        val promos = open(PromoActivity::class.java, started())
        val rv = promos.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rv.adapter is PromoAllAdapter }
        val position = (rv.adapter as PromoAllAdapter).list.indexOfFirst { it.code == "HEMAT10" }
        (holder(rv, position) as PromoAllHolder).item.cvMain.performClick()
        assertTrue(promos.isFinishing)
        val detail = open(DetailPromoActivity::class.java, started())
        val gunakan = detail.findViewById<View>(R.id.btn_gunakan)
        assertEquals(View.VISIBLE, gunakan.visibility)
        waitUntil { visibleTexts(detail).contains("Diskon Pengguna Baru") }
        // Using the promo stores it in App.pref and finishes the detail; the stored promo is how
        // the confirmation screen learns of it.
        gunakan.performClick()
        assertTrue(detail.isFinishing)
        assertEquals("HEMAT10", App.pref.getPromo()?.code)

        // Pausing and resuming makes the confirmation screen show the stored promo: its code in
        // brackets and the discount row made visible.
        konfirmasi.pause().resume()
        assertEquals("(HEMAT10)", konfirmasi.get().findViewById<TextView>(R.id.tv_kode_promo).text.toString())
        assertEquals(View.VISIBLE, konfirmasi.get().findViewById<View>(R.id.div_potongan_promo).visibility)
    }

    @Test
    fun notificationsReadOneAndAllWithTheHomeBadgeFollowing() {
        // Registering, placing an order and confirming its payment leave this customer with two
        // notifications, the number the home badge must show.
        val phone = signInFreshCustomer()
        val order = placeOrder(phone)
        TestServer.server.confirmPayment(order)

        val main = openMain()
        val badge = main.findViewById<TextView>(R.id.tv_totalnotifikasi)
        waitUntil { main.findViewById<View>(R.id.rel_totalnotifikasi).visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())

        // The next /notification request fails, so the first notification screen must show the
        // error text; opening it a second time loads normally.
        TestServer.server.breakNext("/notification")
        main.findViewById<View>(R.id.rel_notifikasi).performClick()
        val broken = open(NotifikasiActivity::class.java, started())
        waitUntil { broken.findViewById<TextView>(R.id.tv_pesan_error).text.toString() == BROKEN_ANSWER }
        main.findViewById<View>(R.id.rel_notifikasi).performClick()
        val notifikasi = open(NotifikasiActivity::class.java, started())
        val rv = notifikasi.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rv.adapter?.itemCount == 2 }
        val readAll = notifikasi.findViewById<View>(R.id.card_readall)
        assertEquals(View.VISIBLE, readAll.visibility)

        // Tapping the first notification opens that order's detail with type "holder" and the
        // order id, and marks it seen on the server, leaving one unread.
        holder(rv, 0).itemView.performClick()
        val target = started()
        assertEquals(DetailPemesananActivity::class.java.name, target.component?.className)
        assertEquals("holder", target.getStringExtra(Config.extra_type))
        assertEquals(order.toString(), target.getStringExtra(Config.extra_id))
        waitUntil { unreadOnServer() == 1 }

        // Read-all must clear the remaining unread notification on the server, hide its own button
        // and mark every row in the local list as seen.
        readAll.performClick()
        waitUntil { unreadOnServer() == 0 && readAll.visibility == View.GONE }
        assertTrue((rv.adapter as NotifikasiAdapter).list.all { it.is_seen })

        // Selecting the home tab again makes home load anew, and with nothing unread the badge
        // must stay hidden.
        main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_home
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_menu)?.adapter != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.rel_totalnotifikasi).visibility)
    }

    @Test
    fun reviewPhotoOpensInThePhotoViewer() {
        val phone = signInFreshCustomer()
        val order = placeOrder(phone)
        TestServer.server.confirmPayment(order)
        TestServer.server.exchangeTicket(order)
        val photo = File.createTempFile("ulasan", ".png")
        // An 8x8 PNG written to a temp file serves as the review photo that is uploaded with the
        // rating.
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The rating is sent straight through RatingRepo, so the order's detail has exactly one
        // review image to show.
        RatingRepo().beriRating(Rating().apply { order_id = order; rating = 5; review = "Nyaman" }, arrayListOf(photo))
            .blockingFirst()

        val main = openMain()
        main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_riwayat
        // A lambda, so the list is looked up again on each call, because it may not exist yet
        // right after the tab is selected.
        val riwayat = { main.findViewById<RecyclerView>(R.id.rv_data) }
        waitUntil { riwayat()?.adapter is HistoryAdapter }
        val position = (riwayat().adapter as HistoryAdapter).list.indexOfFirst { it.id == order }
        (holder(riwayat(), position) as HistoryHolder).item.cvMain.performClick()
        val detail = open(DetailPemesananActivity::class.java, started())
        val images = detail.findViewById<RecyclerView>(R.id.rv_review_image)
        waitUntil { images.adapter?.itemCount == 1 }
        (holder(images, 0) as ImageAdapter.ImageHolder).binding.cardMain.performClick()
        val viewerIntent = started()
        // The viewer URL must point into the server's storage path for this order's review photos.
        assertTrue(viewerIntent.getStringExtra(Config.extra_url)!!.startsWith(Config.BASE_URL + "storage/ulasan_$order"))
        val viewer = open(PhotoViewerActivity::class.java, viewerIntent)
        waitUntil(20_000) { viewer.findViewById<ImageView>(R.id.photoview_img_preview).drawable != null }
        viewer.findViewById<View>(R.id.photoview_img_close).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun chatTabOpensAChannel() {
        val main = openMainAsGuest()
        main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_redeem
        val rv = { main.findViewById<RecyclerView>(R.id.rv_chat) }
        waitUntil { rv()?.adapter is ChatAdapter }
        (holder(rv(), 0) as ChatHolder).item.divMain.performClick()
        // The chat row starts a chooser that wraps an ACTION_VIEW intent for the channel's link,
        // so the inner intent is taken from EXTRA_INTENT.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated on newer Android levels.
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://wa.me/6281110001000", view.dataString)
    }

    @Test
    fun onboardingShowsOnlyOnTheFirstRun() {
        App.pref.setOnboard(true) // a fresh install
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advancing the main looper four seconds lets the splash screen's delayed navigation run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val onboarding = open(OnBoardingActivity::class.java, started())
        val pages = onboarding.supportFragmentManager.findFragmentById(R.id.frame_onboard)!!.requireView()
        // Swiping past the three onboarding pages starts MainActivity and must clear the
        // show-onboarding flag.
        repeat(3) { swipeLeft(pages) }
        assertEquals(MainActivity::class.java.name, started().component?.className)
        assertFalse(App.pref.getShowOnBoard())
        assertTrue(first.isFinishing)

        // A second splash, with the flag now off, goes straight to MainActivity.
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
    }

    // ---------------------------------------------------------------- helpers

    /** Empties the queue of started activities, so stale starts do not leak. */
    private fun drain() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) { }
    }

    /**
     * Waits for the menu adapter, then taps the tile of the given type, leaving it to the caller
     * to read what was started or shown.
     */
    private fun clickTile(main: Activity, type: String) {
        val rv = main.findViewById<RecyclerView>(R.id.rv_menu)
        waitUntil { rv.adapter is MenuAdapter }
        val position = (rv.adapter as MenuAdapter).list.indexOfFirst { it.type == type }
        (holder(rv, position) as MenuHolder).item.divMain.performClick()
    }

    /**
     * Resets to a signed-out state: stored preferences are cleared, onboarding is marked done so
     * it does not intercept, and the token is a bare bearer prefix.
     */
    private fun openMainAsGuest(): MainActivity {
        App.pref.clearAll()
        App.pref.setOnboard(false)
        App.token = "Bearer "
        return openMain()
    }

    /**
     * drain runs before building, so intents started by earlier screens are not mistaken for this
     * activity's; a set menu adapter marks home as loaded.
     */
    private fun openMain(): MainActivity {
        drain()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_menu)?.adapter != null }
        return main
    }

    /** Registers a new customer and keeps its session the way the app's login does; returns the phone. */
    private fun signInFreshCustomer(): String {
        // The nanoTime remainder keeps at most eight digits and varies between calls; for example
        // 123456789012 % 100_000_000 = 56789012 gives phone +628956789012.
        val n = System.nanoTime() % 100_000_000
        val phone = "+6289$n"
        val answer = RegisterRepo().register(User().apply {
            name = "Tes Konten"; this.phone = phone; email = "konten$n@example.com"; uuid = "device-konten-$n"
        }).blockingFirst()
        // A code other than 200 fails here, with the server's message in the assertion.
        assertEquals(answer.message, 200, answer.code)
        // The token comes from the test server for this phone and is stored with the registered
        // user, as a login would.
        val token = TestServer.server.tokenFor(phone)
        storeSession(answer.user, token)
        App.pref.setOnboard(false)
        return phone
    }

    /** Orders a seat (paid at the agent) for the signed-in customer; returns the order id. */
    private fun placeOrder(phone: String): Int {
        val date = LocalDate.now().plusDays(2).toString()
        // Tries seats 1001 through 1020 in turn and returns the id of the first order the server
        // accepts with code 200; if all twenty are refused it fails with "no free seat".
        for (seat in 1001..1020) {
            val answer = OrderRepo().order(Order().apply {
                fleet_route_id = 1; reserve_at = date; layout_chair_id = listOf(seat); name = "Tes Konten"
                this.phone = phone; email = "tes@example.com"; departure_agency_id = 1; destination_agency_id = 4
                time_classification_id = 1; payment_type_id = 3
            }).blockingFirst()
            if (answer.code == 200) return TestServer.server.lastOrderId()
        }
        throw AssertionError("no free seat")
    }

    /**
     * Counts the notifications the server still reports as unseen, read fresh through
     * NotifikasiRepo rather than from any screen's adapter.
     */
    private fun unreadOnServer(): Int = NotifikasiRepo().get().blockingFirst().notifications.count { !it.is_seen }
}
