package id.elvezo.new_shantika

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.editProfil.EditProfilActivity
import id.elvezo.new_shantika.ui.activity.faq.FAQActivity
import id.elvezo.new_shantika.ui.activity.login.LoginActivity
import id.elvezo.new_shantika.ui.activity.notifikasiSetting.SettingNotifikasiActivity
import id.elvezo.new_shantika.ui.activity.privacy.PrivacyPoliceActivity
import id.elvezo.new_shantika.ui.activity.rating.RatingActivity
import id.elvezo.new_shantika.ui.activity.riwayatRating.RiwayatRatingActivity
import id.elvezo.new_shantika.ui.activity.syaratKetentuan.SyaratKetentuanActivity
import id.elvezo.new_shantika.ui.fragment.home.HomeFragment
import id.elvezo.new_shantika.ui.fragment.profile.ProfileFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AccountTest : WithServer() {
    companion object {
        private var nextPhone = System.currentTimeMillis() % 1_000_000
        private var nextDay = 11L
    }

    @Test
    fun profileTabEditsNameAndAvatar() {
        val phone = signInFresh()
        val main = profileTab()
        val activity = main.get()
        waitUntil { text(activity, R.id.tv_nama) == "Pelanggan Uji" }
        activity.findViewById<View>(R.id.div_edit_profil).performClick()
        val edit = open<EditProfilActivity>(activity)
        assertEquals("Pelanggan Uji", text(edit, R.id.edt_nama))
        edit.findViewById<EditText>(R.id.edt_nama).setText("Pelanggan Baru")
        edit.findViewById<EditText>(R.id.edt_tempat_lahir).setText("Kudus")
        edit.findViewById<View>(R.id.btn_simpan).performClick()
        waitUntil { dialogMessage() == edit.getString(R.string.teks_berhasil_memperbarui_profil) }

        edit.findViewById<View>(R.id.iv_ganti_profil).performClick()
        val png = png(7, 5)
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(png)))
        waitUntil { dialogMessage() == edit.getString(R.string.teks_berhasil_mengganti_foto_profil) }

        val server = Gson().fromJson(api("GET", "customer/profile", null, tokenOf(phone)), JsonObject::class.java)
            .getAsJsonObject("user")
        assertEquals("Pelanggan Baru", server.get("name").asString)
        assertEquals("Kudus", server.get("birth_place").asString)
        main.pause().resume()   // back on the tab
        val avatar = activity.findViewById<ImageView>(R.id.iv_avatar)
        waitUntil { text(activity, R.id.tv_nama) == "Pelanggan Baru" && (avatar.drawable as? BitmapDrawable)?.bitmap?.width == 7 }
    }

    @Test
    fun editRefusesEmptyNameOrBirthPlace() {
        val phone = signInFresh()
        val edit = Robolectric.buildActivity(EditProfilActivity::class.java).setup().get()
        edit.findViewById<EditText>(R.id.edt_nama).setText("")
        edit.findViewById<View>(R.id.btn_simpan).performClick()
        assertEquals("Nama Tidak Boleh Kosong", edit.findViewById<EditText>(R.id.edt_nama).error)
        edit.findViewById<EditText>(R.id.edt_nama).setText("Nama Lain")
        edit.findViewById<EditText>(R.id.edt_tempat_lahir).setText("")
        edit.findViewById<View>(R.id.btn_simpan).performClick()
        assertEquals("Tempat Lahir Tidak Boleh Kosong", edit.findViewById<EditText>(R.id.edt_tempat_lahir).error)
        repeat(10) { step() }
        assertEquals("Pelanggan Uji", Gson().fromJson(api("GET", "customer/profile", null, tokenOf(phone)),
            JsonObject::class.java).getAsJsonObject("user").get("name").asString)
    }

    @Test
    fun promoSwitchSavesSettingAndMainTopic() {
        signInFresh()
        val main = profileTab().get()
        main.findViewById<View>(R.id.div_setting_notifikasi).performClick()
        val setting = open<SettingNotifikasiActivity>(main)
        val promo = setting.findViewById<SwitchCompat>(R.id.switch_special)
        waitUntil { promo.isChecked }
        promo.performClick()
        waitUntil { !App.pref.promoNotification }
        val stored = Gson().fromJson(api("GET", "notification_setting", null, App.token), JsonObject::class.java)
            .getAsJsonObject("setting")
        assertFalse(stored.get("feature").asBoolean)
        assertFalse(FirebaseMessaging.subscribedTopics().contains("FEATURE"))

        FirebaseMessaging.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        step()
        assertFalse(FirebaseMessaging.subscribedTopics().contains("FEATURE"))
        val again = Robolectric.buildActivity(SettingNotifikasiActivity::class.java).setup().get()
        val promoAgain = again.findViewById<SwitchCompat>(R.id.switch_special)
        waitUntil { !promoAgain.isChecked && again.findViewById<SwitchCompat>(R.id.switch_atifitas).isChecked }
        promoAgain.performClick()
        waitUntil { App.pref.promoNotification }
        FirebaseMessaging.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { FirebaseMessaging.subscribedTopics().contains("FEATURE") }
    }

    @Test
    fun finishedTripIsRatedWithPhotoAndListed() {
        val phone = signInFresh()
        val order = exchangedOrder(phone)
        val detail = orderDetail(order)
        detail.findViewById<View>(R.id.btn_lihat_tiket).performClick()
        val rating = open<RatingActivity>(detail)
        rating.findViewById<RatingBar>(R.id.rating).rating = 4f
        rating.findViewById<EditText>(R.id.edt_review).setText("Busnya nyaman")
        rating.findViewById<View>(R.id.layout_add_image_empty).performClick()
        shadowOf(rating).receiveResult(shadowOf(rating).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(png(4, 4))))
        assertEquals(View.VISIBLE, rating.findViewById<View>(R.id.scroll_image).visibility)
        rating.findViewById<View>(R.id.btn_simpan).performClick()
        waitUntil { visibleDialogTexts().any { it.contains("Review Terkirim") } }

        val main = profileTab().get()
        main.findViewById<View>(R.id.div_riwayat_rating).performClick()
        val list = open<RiwayatRatingActivity>(main)
        waitUntil { visibleTexts(list).any { it.contains("Busnya nyaman") } }

        val again = orderDetail(order)
        waitUntil { again.findViewById<View>(R.id.div_review).visibility == View.VISIBLE }
        assertEquals(4f, again.findViewById<RatingBar>(R.id.rating).rating)
        assertEquals("Busnya nyaman", text(again, R.id.tv_ulasan))
        val images = again.findViewById<RecyclerView>(R.id.rv_review_image)
        waitUntil { images.adapter?.itemCount == 1 }
    }

    @Test
    fun ratingNeedsTextAndZeroStarsCountAsOne() {
        val phone = signInFresh()
        val order = exchangedOrder(phone)
        val detail = orderDetail(order)
        detail.findViewById<View>(R.id.btn_lihat_tiket).performClick()
        val rating = open<RatingActivity>(detail)
        rating.findViewById<View>(R.id.btn_simpan).performClick()
        assertEquals("Mohon berikan ulasan anda", ShadowToast.getTextOfLatestToast())
        rating.findViewById<EditText>(R.id.edt_review).setText("Tanpa bintang")
        rating.findViewById<View>(R.id.btn_simpan).performClick()
        waitUntil { visibleDialogTexts().any { it.contains("Review Terkirim") } }
        val review = Gson().fromJson(api("POST", "customer/review_list", "", tokenOf(phone)), JsonObject::class.java)
            .getAsJsonArray("data_review").map { it.asJsonObject }.first { it.toString().contains("Tanpa bintang") }
        assertTrue(review.toString(), review.toString().contains("\"rating\":1"))
    }

    @Test
    fun pagesShowTheServerContent() {
        signInFresh()
        val main = profileTab().get()
        main.findViewById<View>(R.id.div_privacy).performClick()
        val privacy = open<PrivacyPoliceActivity>(main)
        waitUntil { text(privacy, R.id.tv_body).contains("Data pribadi anda") }
        main.findViewById<View>(R.id.div_syarat_ketentuan).performClick()
        val syarat = open<SyaratKetentuanActivity>(main)
        waitUntil { text(syarat, R.id.tv_body).contains("Tiket yang sudah dibayar") }
        main.findViewById<View>(R.id.div_faq).performClick()
        val faq = open<FAQActivity>(main)
        waitUntil { visibleTexts(faq).contains("Bagaimana cara memesan tiket?") }
    }

    @Test
    fun logoutClearsTheSession() {
        val phone = signInFresh()
        val main = profileTab().get()
        main.findViewById<View>(R.id.div_logout).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(main.isFinishing)
        assertFalse(App.pref.statusLogin)
        assertEquals("", App.pref.tokens)
        assertNull(App.pref.user)
        assertFalse(App.token.contains(TestServer.server.tokenFor(phone)))

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        home.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_profile
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        step()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)
    }

    // ---------------------------------------------------------------- helpers

    /** Registers a fresh customer and stores the session the way the app's login does. */
    private fun signInFresh(): String {
        App.pref.setOnboard(false)
        val phone = "+62818" + (nextPhone++).toString().padStart(7, '0')
        val reg = Gson().fromJson(api("POST", "customer/registration", Gson().toJson(mapOf("name" to "Pelanggan Uji",
            "phone" to phone, "email" to "p$phone@example.com", "uuid" to "dev-$phone", "birth_place" to "Semarang")), null),
            JsonObject::class.java)
        val token = reg.get("token").asString
        val user = Gson().fromJson(reg.get("user"), User::class.java)
        storeSession(user, token)
        return phone
    }

    private fun tokenOf(phone: String) = "Bearer " + TestServer.server.tokenFor(phone)

    /** An order of the signed-in customer, paid and its ticket exchanged: a finished trip. */
    private fun exchangedOrder(phone: String): String {
        val answer = api("POST", "customer/order_tiket", Gson().toJson(mapOf("fleet_route_id" to 3,
            "reserve_at" to LocalDate.now().plusDays(nextDay++).toString(), "departure_agency_id" to 1,
            "destination_agency_id" to 6, "layout_chair_id" to listOf(1020), "name" to "Pelanggan Uji", "phone" to phone,
            "payment_type_id" to 3)), App.token)
        val id = TestServer.server.lastOrderId()
        TestServer.server.confirmPayment(id)
        TestServer.server.exchangeTicket(id)
        return Gson().fromJson(answer, JsonObject::class.java).getAsJsonObject("order").get("code_order").asString
    }

    /** The detail of [order] (its code), opened from the History tab as a user opens it. */
    private fun orderDetail(order: String): DetailPemesananActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_riwayat
        lateinit var rv: RecyclerView
        waitUntil {
            rv = main.findViewById(R.id.rv_data) ?: return@waitUntil false
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
            rv.childCount == 1   // a fresh customer: this order is the only one
        }
        rv.getChildAt(0).findViewById<View>(R.id.cv_main).performClick()
        val detail = open<DetailPemesananActivity>(main)
        waitUntil { text(detail, R.id.tv_nomor_pesanan) == "#$order" }
        return detail
    }

    /** Main with the Profile tab chosen from the bottom navigation. */
    private fun profileTab(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_profile
        step()
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.main_container) is ProfileFragment)
        return main
    }

    private fun png(w: Int, h: Int): File {
        val file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().cacheDir)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.RED)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun dialogMessage() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun visibleDialogTexts(): List<String> {
        val d = ShadowDialog.getLatestDialog() ?: return emptyList()
        if (!d.isShowing) return emptyList()
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        return texts
    }
}
