/*
 * Drives the membership and point-redeem screens end to end against the test server. Each test
 * first makes a new customer through the API, stores their session and pays for one order, which
 * earns 20 points a seat as the tests count them (4 seats give 80, 3 give 60). The UI steps go
 * from Main's Member tile to the member card, the points page, the souvenir list and detail, the
 * city and agent sheets, and the claim. The server's own total, read through points, confirms what
 * the screens did.
 */
package id.elvezo.new_shantika

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.PoinActivity
import id.elvezo.new_shantika.ui.activity.allSouvenir.SouvenirActivity
import id.elvezo.new_shantika.ui.activity.detailRedeem.DetailPenukaranSouvenirActivity
import id.elvezo.new_shantika.ui.activity.detailSouvenir.DetailSouvenirActivity
import id.elvezo.new_shantika.ui.activity.membership.MemberOnlineActivity
import id.elvezo.new_shantika.ui.activity.riwayatPoin.RiwayatPoinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MembershipTest : WithServer() {
    /**
     * Shared by all tests in the class, so each member made in one run gets its own phone number
     * and order day.
     */
    companion object {
        /**
         * The millisecond clock modulo 1,000,000 gives up to six digits, padded to seven for the
         * tail of a +62819 number; e.g. 345678 gives +628190345678.
         */
        private var nextPhone = System.currentTimeMillis() % 1_000_000
        /**
         * How many days ahead of today the next order is reserved. Each order takes the next day,
         * starting three weeks out.
         */
        private var nextDay = 21L
    }

    @Test
    fun membershipTileToRedeemLowersPointsAndListsTheRedeem() {
        val phone = memberWithPoints(4)   // 4 seats at Rp200,000: 80 points
        App.pref.setOnboard(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        waitUntil { tile(menu, "Member") != null }
        tile(menu, "Member")!!.performClick()
        val member = open<MemberOnlineActivity>(main)
        // The member card fills in after the server answers, and by then App.pref.myPoint holds
        // the same total.
        waitUntil { text(member, R.id.tv_poin).trim() == "80" }
        assertEquals(80, App.pref.myPoint)
        assertTrue(text(member, R.id.tv_kode_member).replace(" ", "").isNotEmpty())
        assertNotNull(member.findViewById<android.widget.ImageView>(R.id.iv_qr).drawable)

        member.findViewById<View>(R.id.tv_detail_poin).performClick()
        val poin = open<PoinActivity>(member)
        waitUntil { text(poin, R.id.tv_point).trim() == "80" }
        // No redeem has happened yet, so the history is empty and its empty-state view shows.
        assertEquals(View.VISIBLE, poin.findViewById<View>(R.id.div_kosong).visibility)
        poin.findViewById<View>(R.id.tv_see_all).performClick()
        val detail = openSouvenir(open<SouvenirActivity>(poin), "Tumbler Shantika")
        chooseAgent(detail, "Jakarta Timur", "PULO GEBANG")
        detail.findViewById<View>(R.id.btn_claim).performClick()
        // The claim is done once the success dialog shows. Tumbler Shantika costs 50, so the
        // server total drops from 80 to 30.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
            ?.text == detail.getString(R.string.teks_sukses_redeem) }
        assertEquals(30, points(phone))

        // A new points screen is built so that it loads the total and history afresh after the
        // claim.
        val poinAgain = Robolectric.buildActivity(PoinActivity::class.java).setup().get()
        waitUntil { text(poinAgain, R.id.tv_point).trim() == "30" }
        val riwayat = poinAgain.findViewById<RecyclerView>(R.id.rv_riwayat)
        waitUntil { riwayat.childCount == 1 }
        assertTrue(visibleTexts(poinAgain).contains("Tumbler Shantika"))
        riwayat.getChildAt(0).performClick()
        val penukaran = open<DetailPenukaranSouvenirActivity>(poinAgain)
        waitUntil { visibleTexts(penukaran).any { it.contains("PULO GEBANG", true) } }
        assertTrue(visibleTexts(penukaran).contains("Tumbler Shantika"))
    }

    @Test
    fun claimRefusedWithTooFewPointsOrNoAgent() {
        val phone = memberWithPoints(4)
        // No member card is opened in this test, so the total that the claim checks against is set
        // by hand.
        App.pref.myPoint = 80   // as the member card stores it
        val miniatur = openSouvenir(Robolectric.buildActivity(SouvenirActivity::class.java).setup().get(), "Miniatur Bus")
        chooseAgent(miniatur, "Jakarta Timur", "PULO GEBANG")
        miniatur.findViewById<View>(R.id.btn_claim).performClick()
        // Miniatur Bus costs more than 80 points, so even one is refused with the
        // not-enough-points message.
        assertEquals(miniatur.getString(R.string.teks_poin_kurang_krn_jumlah), latestMessage())

        val tumbler = openSouvenir(Robolectric.buildActivity(SouvenirActivity::class.java).setup().get(), "Tumbler Shantika")
        tumbler.findViewById<View>(R.id.iv_plus).performClick()   // two cost 100
        // The raise is refused before it happens, and the count stays at 1.
        assertEquals(tumbler.getString(R.string.teks_poin_kurang_krn_jumlah), latestMessage())
        assertEquals("1", text(tumbler, R.id.tv_qty))
        tumbler.findViewById<View>(R.id.btn_claim).performClick()
        // With enough points for one, the claim next needs a pickup agent, and none has been
        // chosen.
        assertEquals(tumbler.getString(R.string.teks_agen_pengambilan_tdk_bolh_kosong), latestMessage())
        TestServer.server.breakNext("/cities")
        tumbler.findViewById<View>(R.id.edt_kota_berangkat).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)   // the failed city load does not hold the sheet
        // Lets pending work run. After every refused step the server total must still be 80, so
        // nothing was redeemed.
        repeat(10) { step() }
        assertEquals(80, points(phone))
    }

    @Test
    fun pointHistoryListsTheOrderAndTheRedeem() {
        val phone = memberWithPoints(3)   // 60 points
        // Redeems one souvenir straight through the API under App.token, skipping the screens, so
        // the history holds the order's earning and this spending.
        api("POST", "customer/souvenir/redeem", "souvenir_id=1&quantity=1&agency_id=2", App.token)
        val riwayat = Robolectric.buildActivity(RiwayatPoinActivity::class.java).setup().get()
        val list = riwayat.findViewById<RecyclerView>(R.id.rv_data)
        // Two rows: one for the paid order and one for the redeem.
        waitUntil { list.childCount == 2 }
        val texts = visibleTexts(riwayat)
        // the paid order earned 60, the redeem spent 50
        assertTrue(texts.toString(), texts.containsAll(listOf("Penukaran Tumbler Shantika", "-50", "+60")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Poin dari pemesanan") })
        // 60 earned minus 50 spent.
        assertEquals(10, points(phone))
    }

    // ---------------------------------------------------------------- helpers

    /** Registers a fresh customer, signs in as the app's login does, and gives them one paid order of [seats] seats. */
    private fun memberWithPoints(seats: Int): String {
        val phone = "+62819" + (nextPhone++).toString().padStart(7, '0')
        // Registration answers with a token and the user. Both are stored as the session before
        // the order below, which sends App.token.
        val reg = Gson().fromJson(api("POST", "customer/registration", Gson().toJson(mapOf("name" to "Anggota Uji",
            "phone" to phone, "email" to "m$phone@example.com", "uuid" to "dev-$phone")), null), JsonObject::class.java)
        val token = reg.get("token").asString
        val user = Gson().fromJson(reg.get("user"), User::class.java)
        storeSession(user, token)
        // Chair ids run from 1001 to 1000+seats; e.g. 4 seats give 1001 to 1004. Because the same
        // ids come back for every member, each order is reserved on a later day.
        val chairs = (1..seats).map { 1000 + it }
        api("POST", "customer/order_tiket", Gson().toJson(mapOf("fleet_route_id" to 3,
            "reserve_at" to LocalDate.now().plusDays(nextDay++).toString(), "departure_agency_id" to 1,
            "destination_agency_id" to 6, "layout_chair_id" to chairs, "name" to "Anggota Uji", "phone" to phone,
            "email" to "m$phone@example.com", "payment_type_id" to 3)), App.token)
        // Points come from a paid order, so the order made just above is marked paid on the
        // server.
        TestServer.server.confirmPayment(TestServer.server.lastOrderId())
        return phone
    }

    /**
     * Reads the total with the token the server holds for [phone], not App.token, so it reads that
     * customer whoever is signed in on the app.
     */
    private fun points(phone: String): Int = Gson().fromJson(api("GET", "customer/membership", null,
        "Bearer " + TestServer.server.tokenFor(phone)), JsonObject::class.java).getAsJsonObject("data").get("point").asInt

    /**
     * Waits for the souvenir to appear in the list, taps it and returns the detail screen that the
     * tap opened.
     */
    private fun openSouvenir(list: SouvenirActivity, name: String): DetailSouvenirActivity {
        val rv = list.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { tile(rv, name) != null }
        tile(rv, name)!!.performClick()
        return open(list)
    }

    /** Picks [city] in the city sheet and [agent] in the agent sheet. */
    private fun chooseAgent(detail: DetailSouvenirActivity, city: String, agent: String) {
        // Each field opens a sheet as a dialog, and the latest dialog is the one just opened. The
        // agent sheet is opened only after a city has been picked.
        detail.findViewById<View>(R.id.edt_kota_berangkat).performClick()
        val kota = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_kota)
        waitUntil { tile(kota, city) != null }
        tile(kota, city)!!.performClick()
        detail.findViewById<View>(R.id.edt_agen_berangkat).performClick()
        val agen = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_agen)
        waitUntil { tile(agen, agent) != null }
        tile(agen, agent)!!.performClick()
        // The agent field must now show the chosen agent, compared without case.
        assertTrue(text(detail, R.id.edt_agen_berangkat).equals(agent, true))
    }

    /** The item of [rv] showing [label], laid out. */
    private fun tile(rv: RecyclerView, label: String): View? {
        // Measures the list at 1080 wide and at most 4000 high and then lays it out, so the
        // RecyclerView creates its rows without a window. Rows below 4000 pixels are not created
        // and cannot be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // The first row with a matching TextView anywhere inside it wins.
            if (hasText(child, label)) return child
        }
        return null
    }

    /**
     * Walks the view tree depth-first and ignores case, so "pulo gebang" matches "PULO GEBANG".
     */
    private fun hasText(v: View, label: String): Boolean = when (v) {
        is TextView -> v.text.toString().equals(label, true)
        is android.view.ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), label) }
        else -> false
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Throws if the latest dialog is not an AlertDialog or has no message view.
     */
    private fun latestMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
}
