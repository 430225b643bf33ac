/*
 * Drives the booking screens end to end under Robolectric and checks each screen's shown result
 * against the answers of the shared test server. Each test signs in a freshly registered customer,
 * or orders through the API first, and then walks the activities one by one. Each next activity is
 * taken from the Intent the previous one queued and rebuilt with its own controller. The private
 * helpers at the bottom click rows, answer dialogs and sheets, and call the server's HTTP API
 * directly. That API is used to place orders, read back order codes and seats, and fake the
 * gateway's payment. Tests that break a server answer or shift its clock do it through
 * TestServer.server, so the clock shift is undone in a finally block.
 */
package id.elvezo.new_shantika

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import id.elvezo.new_shantika.adapter.SeatAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Armada
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.DetailTiketActivity
import id.elvezo.new_shantika.ui.activity.WebViewPembayaranActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.cariArmada.CariArmadaActivity
import id.elvezo.new_shantika.ui.activity.cariTiket.CariTiketActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailPromo.DetailPromoActivity
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.KonfirmasiOrderActivity
import id.elvezo.new_shantika.ui.activity.pilihKursi.PilihKursiActivity
import id.elvezo.new_shantika.ui.activity.uploadBukti.BuktiTransferActivity
import id.elvezo.new_shantika.ui.fragment.history.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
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
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate

/**
 * Ticket booking, against the server stand-in: search on CariTiketActivity (opened from the ORDER tile),
 * routes, seats, confirmation, order detail, payment by link or transfer proof, the e-ticket QR, and History.
 */
@RunWith(RobolectricTestRunner::class)
class BookingTest : WithServer() {
    /**
     * Computed once per test instance; pickDate selects this day in the form, so screen searches
     * and API orders ask for the same day.
     */
    private val tomorrow: LocalDate = LocalDate.now().plusDays(1)
    /**
     * LocalDate.toString gives the ISO form yyyy-MM-dd, used as the date query value, the
     * reserve_at of orders and the extra for the seat screen.
     */
    private val date = tomorrow.toString()

    @Test
    fun bookingFromHomeToETicket() {
        // The session is stored before MainActivity is built, so Home starts already signed in.
        signInFreshCustomer()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        // The menu row is found by its visible label and its inner div_main is clicked, since that
        // child holds the click handler the test relies on.
        rowWith(menu, "Pesan Tiket").findViewById<View>(R.id.div_main).performClick()
        val search = open<CariTiketActivity>(main)

        // Fills every search field in the order the form checks them: cities and agents first,
        // then date, time and class last.
        fillSearch(search)
        search.findViewById<View>(R.id.btn_cari).performClick()
        val routes = open<CariArmadaActivity>(search)
        // The route row is matched by the fleet name it shows; the first shown row containing that
        // text is clicked.
        rowWith(routes.findViewById(R.id.rv_data), "SHANTIKA 01").performClick()
        val seats = open<PilihKursiActivity>(routes)

        chooseFreeSeat(seats)
        // The regular range comes from the seats alone, not from the door, toilet and space cells.
        assertEquals(App.helper.convertRupiah(180000), text(seats, R.id.tv_price_regular))
        // Sends the passenger sheet unchanged, so the order is made for the signed-in account's
        // own data.
        val confirm = orderSeats(seats)
        choosePayment(confirm, "PEMBAYARAN ONLINE")
        confirm.findViewById<View>(R.id.btn_pesan).performClick()
        // Opened through its controller rather than open(), because the payment step later needs
        // pause and resume on this same screen.
        val detailController = openController<DetailPemesananActivity>(confirmOrder(confirm))
        val detail = detailController.get()
        waitUntil { text(detail, R.id.tv_status) == "Menunggu Pembayaran" }
        // The order id is read from the server after the order, then its code is read from the
        // history detail to compare with the screen.
        val orderId = TestServer.server.lastOrderId()
        val code = server("GET", "customer/riwayat/$orderId").getAsJsonObject("data_order").get("code_order").asString
        assertEquals("#$code", text(detail, R.id.tv_nomor_pesanan))

        // Pay: the web view loads the order's payment link, where the gateway takes the payment.
        detail.findViewById<View>(R.id.btn_lihat_tiket).performClick()
        val payment = open<WebViewPembayaranActivity>(detail)
        val link = TestServer.server.baseUrl() + "payment/" + code
        assertEquals(link, shadowOf(payment.findViewById<WebView>(R.id.wv_pembayaran)).lastLoadedUrl)
        // Stands in for the gateway accepting the payment, so the server marks the order paid
        // without any page interaction.
        post(link)

        // A pause and resume makes the detail screen ask the server again, which is how the paid
        // status reaches it.
        detailController.pause().resume()
        waitUntil { text(detail, R.id.tv_status) == "Lunas" }
        detail.findViewById<View>(R.id.btn_lihat_tiket).performClick()
        val ticket = open<DetailTiketActivity>(detail)
        assertEquals(code, text(ticket, R.id.tv_nomor_tiket))
        // The QR image is taken from the drawable as a BitmapDrawable and must decode back to the
        // same order code shown as the ticket number.
        val qr = (ticket.findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap
        assertEquals(code, decodeQr(qr))
    }

    @Test
    fun transferProofMakesTheOrderWaitForConfirmation() {
        val token = signInFreshCustomer()
        // Placed through the API, not the screens, so the test starts directly at the order detail
        // with a pending order.
        val orderId = placeOrder(token, paymentType = 2)
        val detailController = openController<DetailPemesananActivity>(
            Intent(RuntimeEnvironment.getApplication(), DetailPemesananActivity::class.java)
                .putExtra(Config.extra_type, "holder").putExtra(Config.extra_id, orderId.toString())
        )
        val detail = detailController.get()
        waitUntil { text(detail, R.id.tv_status) == "Menunggu Pembayaran" }
        detail.findViewById<View>(R.id.btn_lihat_tiket).performClick()
        val upload = open<BuktiTransferActivity>(detail)
        // The bank list must have loaded before the bill is read, so the assertion does not see an
        // empty field.
        waitUntil { (upload.findViewById<RecyclerView>(R.id.rv_bank).adapter?.itemCount ?: 0) > 0 }
        // The bill is what the order costs: seat, admin fee.
        assertEquals(App.helper.convertRupiah(180000 + 4500), text(upload, R.id.bukti_transfer_tv_tagihan))

        // Sending without a picture is refused on the screen.
        upload.findViewById<View>(R.id.btn_kirim).performClick()
        assertEquals("Anda belum menambahkan bukti transfer", ShadowToast.getTextOfLatestToast())

        // Granting camera and media permissions up front lets the picture click go straight to the
        // chooser instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        upload.findViewById<View>(R.id.bukti_transfer_iv_bukti_transfer).performClick()
        // The click must have queued a chooser for a result; that same Intent is answered below.
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // Answers the chooser with the file Uri of a real 8 by 8 PNG, as a gallery pick would.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(smallPng())))
        upload.findViewById<View>(R.id.btn_kirim).performClick()
        // The success dialog appears only after the server accepts the upload, so the test waits
        // for its positive button.
        val done = waitForButtonDialog()
        assertEquals("Bukti transfer berhasil dikirim, pembayaran anda sedang diverifikasi", messageOf(done))
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        step()
        // Pressing OK on the success dialog sends the user to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(upload).nextStartedActivity.component?.className)

        detailController.pause().resume()
        waitUntil { text(detail, R.id.tv_status) == "Menunggu Konfirmasi Pembayaran" }
        // While the proof awaits checking, the ticket button is hidden so the order cannot be paid
        // twice from this screen.
        assertFalse(detail.findViewById<View>(R.id.btn_lihat_tiket).isShown)
        // Confirming on the server side plays the operator's check of the transfer.
        TestServer.server.confirmPayment(orderId)
        detailController.pause().resume()   // the same screen shows the ticket button again once paid
        waitUntil { text(detail, R.id.tv_status) == "Lunas" }
        assertTrue(detail.findViewById<View>(R.id.btn_lihat_tiket).isShown)
    }

    @Test
    fun historyListsTheOrdersAndOpensTheirDetail() {
        val token = signInFreshCustomer()
        // Two orders, one left pending and one confirmed, give the list two different statuses to
        // show.
        val pending = placeOrder(token, paymentType = 2)
        val paid = placeOrder(token, paymentType = 2)
        TestServer.server.confirmPayment(paid)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first history request answers with an error, so the list's failure path runs before
        // the refresh succeeds.
        TestServer.server.breakNext("/customer/riwayat")
        main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId = R.id.navigation_riwayat
        // Lets the bottom navigation switch fragments before the container is checked.
        step()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is HistoryFragment)
        // A failed load is reported as a toast holding the broken answer's message.
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        // Pulling to refresh asks the server again; the break applies to only one request, so this
        // one succeeds.
        pullToRefresh(main.findViewById(R.id.swipe))
        val list = main.findViewById<RecyclerView>(R.id.rv_data)
        // Both the adapter count and the laid out child count must reach 2, because rows are read
        // from views, not from the adapter.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        // The statuses are compared as a set because the test does not rely on the order in which
        // the server lists the orders.
        val statuses = (0 until 2).map { (list.getChildAt(it).findViewById<TextView>(R.id.tv_status)).text.toString() }
        assertEquals(setOf("Lunas", "Menunggu Pembayaran"), statuses.toSet())

        // The pending row is found by its status, and its cv_main child takes the click.
        list.getChildAt(statuses.indexOf("Menunggu Pembayaran")).findViewById<View>(R.id.cv_main).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DetailPemesananActivity::class.java.name, next.component?.className)
        // The id travels as a String extra; Example: order 17 must arrive as "17".
        assertEquals(pending.toString(), next.getStringExtra(Config.extra_id))
    }

    @Test
    fun seatsComeBackAfterABrokenAnswerAndTheUpperFloorHasItsOwn() {
        signInFreshCustomer()
        // Only the next layouts request fails, so the seat screen first shows its error view and
        // then recovers on refresh.
        TestServer.server.breakNext("/layouts")
        // These ids pick a different route than the default; loaded is false so openSeats does not
        // wait for seats that cannot arrive yet.
        val seats = openSeats("fleet_class_id=3&agency_departure_id=3&agency_arrived_id=8&time_classification_id=2", loaded = false)
        val error = seats.findViewById<View>(R.id.div_error)
        waitUntil { error.isShown }
        assertEquals(BROKEN_ANSWER, text(seats, R.id.tv_pesan_error))
        pullToRefresh(seats.findViewById(R.id.swipe_refresh))
        val rv = seats.findViewById<RecyclerView>(R.id.rv_kursi)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        assertFalse(error.isShown)
        // The first floor shown is the lower one, read through the adapter's own list.
        val lower = rv.adapter as SeatAdapter
        assertTrue(lower.list.any { it.name == "B1" })
        // A cell that showed the toilet keeps no toilet label as a seat.
        val cell = lower.onCreateViewHolder(rv, 0)
        lower.onBindViewHolder(cell, lower.list.indexOfFirst { it.type == "toilet" })
        lower.onBindViewHolder(cell, lower.list.indexOfFirst { it.type.isEmpty() })
        assertEquals(View.GONE, cell.item.tvTitle.visibility)

        // Switching to the upper floor swaps the adapter's list in place, so the list is read
        // again from the RecyclerView.
        seats.findViewById<View>(R.id.layout_upper).performClick()
        val upper = (rv.adapter as SeatAdapter).list
        // Only cells with an empty type are seats; the upper floor must hold exactly A1 to A10 in
        // that order.
        assertEquals((1..10).map { "A$it" }, upper.filter { it.type.isEmpty() }.map { it.name })
        chooseFreeSeat(seats)
        // A seat from the upper floor is priced in the first class range, which must show 550000.
        assertEquals(App.helper.convertRupiah(550000), text(seats, R.id.tv_price_first_class))
    }

    @Test
    fun aTakenSeatCannotBeChosenAgain() {
        val token = signInFreshCustomer()
        val taken = placeOrder(token, paymentType = 2)
        // The seat name comes from the first entry of seat_passenger in the order history of the
        // placed order.
        val takenSeat = server("GET", "customer/riwayat/$taken").getAsJsonObject("data_order")
            .getAsJsonArray("seat_passenger")[0].asString
        val seats = openSeats()
        val adapter = seats.findViewById<RecyclerView>(R.id.rv_kursi).adapter as SeatAdapter
        // The name match is limited to seat cells, since only cells with an empty type are seats.
        val position = adapter.list.indexOfFirst { it.name == takenSeat && it.type.isEmpty() }
        assertTrue(adapter.list[position].is_unavailable)
        // Clicking an unavailable seat must leave it unselected, so ordering then fails with no
        // seat chosen.
        holder(seats.findViewById(R.id.rv_kursi), position).itemView.performClick()
        assertFalse(adapter.list[position].selected)
        seats.findViewById<View>(R.id.btn_pesan).performClick()
        assertEquals("Pilih Kursi Dulu", ShadowToast.getTextOfLatestToast())

        // The server refuses the same seat for another order too.
        val again = server("POST", "customer/order_tiket", token, orderBody(listOf(adapter.list[position].id), 2))
        assertEquals(400, again.get("code").asInt)
    }

    @Test
    fun confirmationAmountsFollowMemberPromoAndPaymentType() {
        val token = signInFreshCustomer()
        // The member code, as Home keeps it from customer/home's membership.
        App.pref.idMember = server("GET", "customer/membership", token).getAsJsonObject("membership").get("code_member").asString
        val seats = openSeats()
        // Two calls choose two different seats, since the second skips the seat already selected.
        chooseFreeSeat(seats)
        chooseFreeSeat(seats)
        val rp = { n: Int -> App.helper.convertRupiah(n) }

        // The member orders for another passenger as "Umum": no membership check, no member discount.
        seats.findViewById<View>(R.id.btn_pesan).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val asMember = sheet.findViewById<RadioButton>(R.id.rb_member)
        assertTrue(asMember.isChecked)
        sheet.findViewById<EditText>(R.id.edt_nama).setText("Dimas Prakoso")
        (asMember.parent as RadioGroup).getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btn_pesan).performClick()
        val general = open<KonfirmasiOrderActivity>(seats)
        waitUntil { text(general, R.id.tv_biaya_admin) == rp(4500) }
        assertEquals(View.GONE, general.findViewById<View>(R.id.div_potongan_membership).visibility)
        // Example: 2 seats at 180000 is 360000, plus admin fee 4500 gives 364500, with no member
        // deduction.
        assertEquals(rp(364500), text(general, R.id.tv_total_dibayar))

        // A second confirmation screen is built from a fresh passenger sheet sent as member,
        // through the controller so promo steps can pause and resume it.
        val konfirmasi = Robolectric.buildActivity(
            KonfirmasiOrderActivity::class.java, orderIntent(seats)
        ).setup()
        val confirm = konfirmasi.get()
        // Two seats of 180000, member discount 10000 a seat (total_member, added), admin fee 4500.
        waitUntil { text(confirm, R.id.tv_biaya_admin) == rp(4500) }
        assertEquals(rp(360000), text(confirm, R.id.tv_harga_tiket))
        // Example: 360000 minus 2 times 10000 member discount is 340000, plus admin fee 4500 gives
        // 344500.
        assertEquals(rp(344500), text(confirm, R.id.tv_total_dibayar))

        applyPromo(konfirmasi, "Diskon Pengguna Baru")   // HEMAT10: 10% of both seats' 360000, at most 25000
        assertEquals(rp(25000), text(confirm, R.id.tv_potongan_promo))
        // Example: 10% of 360000 is 36000, capped at 25000, so 344500 minus 25000 gives 319500.
        assertEquals(rp(319500), text(confirm, R.id.tv_total_dibayar))
        konfirmasi.pause().resume()   // coming back to the screen does not take the promo again
        assertEquals(rp(319500), text(confirm, R.id.tv_total_dibayar))
        confirm.findViewById<View>(R.id.iv_hapus_promo).performClick()
        // Removing the promo restores the total without it, 344500.
        assertEquals(rp(344500), text(confirm, R.id.tv_total_dibayar))

        applyPromo(konfirmasi, "Diskon Pengguna Baru")
        choosePayment(confirm, "PEMBAYARAN DI AGEN")   // no admin fee, the promo stays
        assertEquals("Rp 0", text(confirm, R.id.tv_biaya_admin))
        // Example: paying at the agent drops the 4500 admin fee, so 319500 minus 4500 gives
        // 315000.
        assertEquals(rp(315000), text(confirm, R.id.tv_total_dibayar))
        choosePayment(confirm, "TRANSFER BANK")
        // Going back to transfer adds the 4500 fee again, giving 319500.
        assertEquals(rp(319500), text(confirm, R.id.tv_total_dibayar))
        choosePayment(confirm, "PEMBAYARAN DI AGEN")

        confirm.findViewById<View>(R.id.btn_pesan).performClick()
        confirmOrder(confirm)
        val order = server("GET", "customer/riwayat/${TestServer.server.lastOrderId()}").getAsJsonObject("data_order")
        // The server stores the same 315000 the screen showed, so screen and stored total agree
        // for agent payment with promo and member discount.
        assertEquals(315000, order.get("total_price").asInt)
        assertEquals(rp(order.get("total_price").asInt), text(confirm, R.id.tv_total_dibayar))
    }

    @Test
    fun paymentSheetLetsGoAfterABrokenAnswerAndOutlivesATurn() {
        signInFreshCustomer()
        val seats = openSeats()
        chooseFreeSeat(seats)
        val konfirmasi = Robolectric.buildActivity(KonfirmasiOrderActivity::class.java, orderIntent(seats)).setup()
        // Only the next payment types request fails, so the first sheet opens with an error and a
        // later one loads.
        TestServer.server.breakNext("/payment_types")
        konfirmasi.get().findViewById<View>(R.id.div_pembayaran).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        // After a failed load the sheet must stay cancelable, so the user can leave it.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        ShadowDialog.getLatestDialog().dismiss()
        // Reopening the sheet after dismissal loads the payment types again and lets a choice go
        // through.
        choosePayment(konfirmasi.get(), "TRANSFER BANK")
        // Recreate rebuilds the activity as a configuration change does; a choice must still work
        // on the new instance.
        konfirmasi.recreate()   // a turn of the device: the payment answers come back before any sheet exists
        choosePayment(konfirmasi.get(), "PEMBAYARAN DI AGEN")
    }

    @Test
    fun sheetsFilterWhatTheyList() {
        // No customer is signed in here; the search sheets are used without a session.
        val search = Robolectric.buildActivity(CariTiketActivity::class.java).setup().get()
        // The first cities request fails, so the first opened sheet shows the error path.
        TestServer.server.breakNext("/cities")
        search.findViewById<View>(R.id.edt_kota_berangkat).performClick()
        var sheet = ShadowDialog.getLatestDialog()
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        assertTrue(shadowOf(sheet).isCancelable)   // a failed load does not hold the user on the sheet
        sheet.dismiss()

        search.findViewById<View>(R.id.edt_kota_berangkat).performClick()
        sheet = ShadowDialog.getLatestDialog()
        val cities = sheet.findViewById<RecyclerView>(R.id.rv_kota)
        waitUntil { (cities.adapter?.itemCount ?: 0) > 0 }
        // The city sheet lists all 8 cities before any query.
        assertEquals(8, cities.adapter!!.itemCount)
        sheet.findViewById<SearchView>(R.id.sv_kota).setQuery("jakarta", false)
        waitUntil { cities.adapter!!.itemCount == 2 }
        // Lets the filtered rows be laid out before their texts are read.
        step()
        // rowTexts reads the first text of each shown row, so this also checks the order of the
        // filtered result.
        assertEquals(listOf("Jakarta Timur", "Jakarta Selatan"), rowTexts(cities))
        rowWith(cities, "Jakarta Timur").performClick()

        search.findViewById<View>(R.id.edt_agen_berangkat).performClick()
        sheet = ShadowDialog.getLatestDialog()
        val agents = sheet.findViewById<RecyclerView>(R.id.rv_agen)
        waitUntil { (agents.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, agents.adapter!!.itemCount)   // Jakarta Timur: Pulo Gebang and Rawamangun
        sheet.findViewById<SearchView>(R.id.sv_agen).setQuery("gebang", false)
        waitUntil { agents.adapter!!.itemCount == 1 }
        step()
        assertEquals(listOf("PULO GEBANG"), rowTexts(agents))
        rowWith(agents, "PULO GEBANG").performClick()
        step()
        chooseInSheet(search, R.id.edt_kota_tujuan, R.id.rv_kota, "Jakarta Selatan")   // leaves the departure alone
        // The field shows the chosen name with only its first letter in capitals, as the assertion
        // expects "Jakarta timur" for "Jakarta Timur".
        assertEquals("Jakarta timur", text(search, R.id.edt_kota_berangkat))
        assertEquals("Jakarta selatan", text(search, R.id.edt_kota_tujuan))

        search.findViewById<View>(R.id.edt_tempat_tujuan).performClick()
        sheet = ShadowDialog.getLatestDialog()
        val destinations = sheet.findViewById<RecyclerView>(R.id.rv_tujuan)
        // More than two destinations must load, so the query below really narrows the list.
        waitUntil { (destinations.adapter?.itemCount ?: 0) > 2 }
        sheet.findViewById<SearchView>(R.id.sv_tujuan).setQuery("semarang", false)
        waitUntil { destinations.adapter!!.itemCount == 2 }
        step()
        // Every remaining row's first text must begin with SEMARANG.
        assertTrue(rowTexts(destinations).all { it.startsWith("SEMARANG") })
        rowWith(destinations, "TERBOYO").performClick()
        step()
        assertEquals("Semarang - terboyo", text(search, R.id.edt_tempat_tujuan))   // rows space the name without changing it
        pickDate(search)
        pickTime(search, "PAGI")
        search.findViewById<View>(R.id.edt_agen_berangkat).performClick()   // the agents loaded before are still there
        // Reopening the agent sheet must show the two agents already loaded for Jakarta Timur.
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_agen).adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()

        search.findViewById<View>(R.id.edt_kelas).performClick()
        sheet = ShadowDialog.getLatestDialog()
        val classes = sheet.findViewById<RecyclerView>(R.id.rv_fleet)
        // Both the adapter and the laid out rows must be present, since the class names are read
        // from views.
        waitUntil { (classes.adapter?.itemCount ?: 0) > 0 && classes.childCount > 0 }
        assertEquals(listOf("EKSEKUTIF"), rowTexts(classes))   // the morning from Pulo Gebang to Terboyo
        sheet.findViewById<SearchView>(R.id.sv_data).setQuery("sleeper", false)
        // No class matches "sleeper", so the filtered list is empty.
        waitUntil { classes.adapter!!.itemCount == 0 }
    }

    @Test
    fun searchWarnsAboutTheFirstMissingField() {
        val search = Robolectric.buildActivity(CariTiketActivity::class.java).setup().get()
        // Choosing an agent before any city is refused with a message dialog.
        search.findViewById<View>(R.id.edt_agen_berangkat).performClick()
        assertEquals(search.getString(R.string.teks_tidak_ada_kota_terpilih), latestMessage())
        // Searching with nothing filled reports the departure agent first.
        search.findViewById<View>(R.id.btn_cari).performClick()
        assertEquals(search.getString(R.string.teks_agen_berangkat_tdk_bolh_kosong), latestMessage())
        // The class field checks the destination agent before opening.
        search.findViewById<View>(R.id.edt_kelas).performClick()
        assertEquals(search.getString(R.string.teks_agen_tjuan_tdk_bolh_kosong), latestMessage())

        chooseInSheet(search, R.id.edt_kota_berangkat, R.id.rv_kota, "Jakarta Timur")
        chooseInSheet(search, R.id.edt_agen_berangkat, R.id.rv_agen, "PULO GEBANG")
        chooseInSheet(search, R.id.edt_tempat_tujuan, R.id.rv_tujuan, "TERBOYO")
        search.findViewById<View>(R.id.btn_cari).performClick()
        // With the city and both agents set, searching reports the missing class next.
        assertEquals(search.getString(R.string.teks_fleet_tjuan_tdk_bolh_kosong), latestMessage())
        search.findViewById<View>(R.id.edt_kelas).performClick()
        // Opening the class sheet needs the time first, then the date.
        assertEquals(search.getString(R.string.teks_time_tjuan_tdk_bolh_kosong), latestMessage())
        pickTime(search, "PAGI")
        search.findViewById<View>(R.id.edt_kelas).performClick()
        assertEquals(search.getString(R.string.teks_date_tjuan_tdk_bolh_kosong), latestMessage())
        // None of these refusals started any activity.
        assertEquals(null, shadowOf(search).nextStartedActivity)
    }

    @Test
    fun anExpiredOrderCannotBePaidAndFreesItsSeat() {
        val token = signInFreshCustomer()
        val orderId = placeOrder(token, paymentType = 2)
        val seatName = server("GET", "customer/riwayat/$orderId").getAsJsonObject("data_order")
            .getAsJsonArray("seat_passenger")[0].asString
        // Moves only the server's clock, so the order's payment window has passed for the server
        // while the app keeps its own time.
        TestServer.server.advanceClock(Duration.ofMinutes(61))   // past the payment window of 1:00
        try {
            val detail = Robolectric.buildActivity(
                DetailPemesananActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), DetailPemesananActivity::class.java)
                    .putExtra(Config.extra_type, "holder").putExtra(Config.extra_id, orderId.toString())
            ).setup().get()
            // The detail screen shows the expired status from the server answer.
            waitUntil { text(detail, R.id.tv_status) == "Kedaluwarsa" }
            assertFalse(detail.findViewById<View>(R.id.btn_lihat_tiket).isShown)
            // The safe call and the comparison with true make this pass also when no dialog was
            // ever shown.
            assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)   // no payment deadline sheet

            val seats = openSeats()
            val adapter = seats.findViewById<RecyclerView>(R.id.rv_kursi).adapter as SeatAdapter
            // The expired order's seat is free again for a new search of the same route and date.
            assertFalse(adapter.list.first { it.name == seatName && it.type.isEmpty() }.is_unavailable)
            // The server refuses confirming an expired order by throwing IllegalStateException.
            assertThrows(IllegalStateException::class.java) { TestServer.server.confirmPayment(orderId) }
        } finally {
            // Shifted back in finally, so later tests on the same server see the normal clock even
            // when an assertion fails.
            TestServer.server.advanceClock(Duration.ofMinutes(-61))
        }
    }

    // ------------------------------------------------------------------ steps of the screens

    private fun fillSearch(search: CariTiketActivity) {
        chooseInSheet(search, R.id.edt_kota_berangkat, R.id.rv_kota, "Jakarta Timur")
        chooseInSheet(search, R.id.edt_agen_berangkat, R.id.rv_agen, "PULO GEBANG")
        chooseInSheet(search, R.id.edt_tempat_tujuan, R.id.rv_tujuan, "TERBOYO")
        pickDate(search)
        pickTime(search, "PAGI")
        chooseInSheet(search, R.id.edt_kelas, R.id.rv_fleet, "EKSEKUTIF")
    }

    /**
     * Opens the sheet of a form field, waits for the wanted row in its list, clicks it and lets
     * the UI settle; the row is matched by contained text.
     */
    private fun chooseInSheet(activity: Activity, field: Int, list: Int, row: String) {
        activity.findViewById<View>(field).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(list)
        rowWith(rv, row).performClick()
        step()
    }

    /**
     * Time of day is chosen from its own sheet by name, such as PAGI.
     */
    private fun pickTime(search: CariTiketActivity, name: String) = chooseInSheet(search, R.id.edt_waktu_berangkat, R.id.rv_waktu, name)

    /** The date picker of the form, answered as a user does: a day, then OK. */
    private fun pickDate(search: CariTiketActivity) {
        search.findViewById<View>(R.id.edt_tgl_berangkat).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so the month value is lowered by one; Example: a
        // tomorrow in March is passed as 2.
        picker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        step()
    }

    /** The route of the morning from Pulo Gebang to Terboyo tomorrow (or the one [query] finds), as the routes list gives it. */
    private fun openSeats(
        query: String = "fleet_class_id=1&agency_departure_id=1&agency_arrived_id=4&time_classification_id=1",
        loaded: Boolean = true
    ): PilihKursiActivity {
        // Asks the server for the available routes of that day and opens seats for the first route
        // of the answer.
        val routes = server("GET", "customer/routes/available?$query&date=$date")
        val armada = Gson().fromJson(routes.getAsJsonArray("routes")[0], Armada::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PilihKursiActivity::class.java)
            .putExtra(Config.extra_model, armada as android.os.Parcelable).putExtra(Config.extra_other, date)
        val seats = Robolectric.buildActivity(PilihKursiActivity::class.java, intent).setup().get()
        // With loaded false the caller checks the error state itself instead of waiting for seats.
        if (loaded) waitUntil { (seats.findViewById<RecyclerView>(R.id.rv_kursi).adapter?.itemCount ?: 0) > 0 }
        return seats
    }

    /**
     * Clicks the first cell that is a seat, free and not yet selected, and asserts that the click
     * selected it; repeated calls take the next such seat.
     */
    private fun chooseFreeSeat(seats: PilihKursiActivity) {
        val rv = seats.findViewById<RecyclerView>(R.id.rv_kursi)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val list = (rv.adapter as SeatAdapter).list
        // A seat cell has an empty type; both is_available and is_unavailable are checked. If no
        // cell matches, indexOfFirst gives -1 and holder then fails.
        val position = list.indexOfFirst { it.type.isEmpty() && it.is_available && !it.is_unavailable && !it.selected }
        holder(rv, position).itemView.performClick()
        assertTrue(list[position].selected)
    }

    /** The passenger sheet, sent as it is filled from the account; a member goes through check_id_member. */
    private fun orderSeats(seats: PilihKursiActivity): KonfirmasiOrderActivity {
        return open(seats, orderIntent(seats))
    }

    /**
     * Opens the passenger sheet, sends it as filled, and returns the confirmation Intent the seat
     * screen queued; the activity itself is not built here.
     */
    private fun orderIntent(seats: PilihKursiActivity): Intent {
        seats.findViewById<View>(R.id.btn_pesan).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_pesan).performClick()
        // Sending may wait on a server check, so the test waits until an Intent is queued before
        // taking it.
        waitUntil { shadowOf(seats).peekNextStartedActivity() != null }
        val next = shadowOf(seats).nextStartedActivity
        // Only the confirmation screen may follow the sheet.
        assertEquals(KonfirmasiOrderActivity::class.java.name, next.component?.className)
        return next
    }

    /**
     * Opens the payment sheet, clicks the row with that name and asserts the screen's payment
     * title now shows exactly that name.
     */
    private fun choosePayment(confirm: KonfirmasiOrderActivity, name: String) {
        confirm.findViewById<View>(R.id.div_pembayaran).performClick()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_data)
        rowWith(rv, name).performClick()
        step()
        assertEquals(name, text(confirm, R.id.tv_title_pembayaran))
    }

    /** Through PromoActivity (to use) and the promo's detail, as the user picks one. */
    private fun applyPromo(konfirmasi: ActivityController<KonfirmasiOrderActivity>, name: String) {
        val confirm = konfirmasi.get()
        // The confirmation screen is paused before the promo screens open, so the resume after
        // using the promo runs its resume handling as a return would.
        konfirmasi.pause()
        confirm.findViewById<View>(R.id.tv_pilih_promo).performClick()
        val promos = open<PromoActivity>(confirm)
        // The promo row's cv_main child takes the click that opens the promo's detail.
        rowWith(promos.findViewById(R.id.rv_data), name).findViewById<View>(R.id.cv_main).performClick()
        val detail = open<DetailPromoActivity>(promos)
        // The detail is used only after it shows the promo chosen in the list.
        waitUntil { text(detail, R.id.tv_title) == name }
        detail.findViewById<View>(R.id.btn_gunakan).performClick()
        konfirmasi.resume()
        step()
    }

    /** Waits for the order's success dialog and presses OK; gives the screen it opens. */
    private fun confirmOrder(confirm: KonfirmasiOrderActivity): Intent {
        val done = waitForButtonDialog()
        // The dialog must show the order success text before OK is pressed.
        assertEquals(confirm.getString(R.string.teks_order_kursi_berhasil), messageOf(done))
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        step()
        val next = shadowOf(confirm).nextStartedActivity
        assertEquals(DetailPemesananActivity::class.java.name, next.component?.className)
        // The next screen must get the id of the order the server created last, as a String extra.
        assertEquals(TestServer.server.lastOrderId().toString(), next.getStringExtra(Config.extra_id))
        // The same id must also be kept in the stored order list of the preferences.
        assertTrue(App.pref.dataOrder.list_id.contains(next.getStringExtra(Config.extra_id)))
        return next
    }

    // ------------------------------------------------------------------ view helpers

    private inline fun <reified T : Activity> open(from: Activity): T = open(from, shadowOf(from).nextStartedActivity)

    /**
     * Fails with the starting screen's name if nothing was queued; otherwise checks the target
     * class and builds the activity.
     */
    private inline fun <reified T : Activity> open(from: Activity, next: Intent?): T {
        assertNotNull("nothing started from ${from.javaClass.simpleName}", next)
        assertEquals(T::class.java.name, next!!.component?.className)
        return openController<T>(next).get()
    }

    /**
     * setup brings the activity through create, start and resume, and step lets queued work run
     * before the caller reads views.
     */
    private inline fun <reified T : Activity> openController(intent: Intent): ActivityController<T> {
        val controller = Robolectric.buildActivity(T::class.java, intent).setup()
        step()
        return controller
    }

    /**
     * Reads a TextView's shown text; findViewById must find a TextView or the call fails.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Collects the texts of a view tree depth first, so a row's first text is its first TextView
     * in layout order.
     */
    private fun textsOf(view: View): List<String> {
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        return emptyList()
    }

    /**
     * One string per shown row, the first text inside it; a row with no TextView makes first throw
     * NoSuchElementException.
     */
    private fun rowTexts(rv: RecyclerView) = (0 until rv.childCount).map { textsOf(rv.getChildAt(it)).first() }

    /** The shown row of [rv] holding [text], once the list has it. */
    private fun rowWith(rv: RecyclerView, text: String): View {
        var row: View? = null
        waitUntil {
            row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { c -> textsOf(c).any { it.contains(text) } }
            row != null
        }
        return row!!
    }


    /**
     * Waits until the latest dialog is a showing AlertDialog whose positive button is shown, then
     * returns it.
     */
    private fun waitForButtonDialog(): AlertDialog {
        waitUntil {
            val d = ShadowDialog.getLatestDialog()
            d is AlertDialog && d.isShowing && d.getButton(DialogInterface.BUTTON_POSITIVE)?.isShown == true
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the message of the latest dialog and dismisses it, so the next call fails unless a new
     * dialog appears.
     */
    private fun latestMessage(): String {
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(d.isShowing)
        val message = messageOf(d)
        d.dismiss()
        return message
    }

    /**
     * The !! fails the test when the dialog has no standard message view.
     */
    private fun messageOf(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Copies the bitmap's ARGB pixels into an array, converts them to luminance and binarizes them
     * for the reader; decode throws when no code is found.
     */
    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * An 8 by 8 solid blue PNG written to the cache directory, overwritten on every call under the
     * same name.
     */
    private fun smallPng(): File {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.BLUE)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "bukti.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    // ------------------------------------------------------------------ the customer and the server

    /** A new customer, signed in the way the app's login stores the session. Returns the raw token. */
    private fun signInFreshCustomer(): String {
        // Takes the last 8 digits of nanoTime, padded with zeros; Example: a remainder of 123
        // gives "00000123". Phone, email, name and device id all share it.
        val n = (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        val phone = "+62857$n"
        val body = JsonObject().apply {
            addProperty("name", "Penumpang $n"); addProperty("phone", phone)
            addProperty("email", "penumpang$n@example.com"); addProperty("uuid", "device-$n")
        }
        val answer = server("POST", "customer/registration", null, body)
        // The whole answer is the failure message, so a refused registration shows why.
        assertEquals(answer.toString(), 200, answer.get("code").asInt)
        val user = Gson().fromJson(answer.get("user"), User::class.java)
        // The token is asked of the test server by phone, not read from the registration answer.
        val token = TestServer.server.tokenFor(phone)
        // Stores user and token as the app's login would, so screens opened afterwards run as this
        // customer.
        storeSession(user, token)
        // Returned for direct API calls that need the bearer token.
        return token
    }

    /**
     * Route 1 from agency 1 to agency 4 on the test date, with the listed chair ids as a JSON
     * array and the passenger taken from App.user.
     */
    private fun orderBody(chairs: List<Int>, paymentType: Int) = JsonObject().apply {
        addProperty("fleet_route_id", 1); addProperty("reserve_at", date)
        addProperty("departure_agency_id", 1); addProperty("destination_agency_id", 4)
        add("layout_chair_id", Gson().toJsonTree(chairs))
        addProperty("name", App.user.name); addProperty("phone", App.user.phone); addProperty("email", App.user.email)
        addProperty("payment_type_id", paymentType)
    }

    /** An order of one free seat on the morning route from Pulo Gebang to Terboyo tomorrow, placed through the API. */
    private fun placeOrder(token: String, paymentType: Int): Int {
        val layout = server("GET", "layouts?fleet_route_id=1&time_classification_id=1&date=$date&departure_agency_id=1&destination_agency_id=4", token)
        val free = layout.getAsJsonObject("data").getAsJsonArray("chairs").map { it.asJsonObject }
            .first { it.get("is_available").asBoolean }.get("id").asInt
        val answer = server("POST", "customer/order_tiket", token, orderBody(listOf(free), paymentType))
        // An order refused by the server fails here with the whole answer as message.
        assertEquals(answer.toString(), 200, answer.get("code").asInt)
        return answer.getAsJsonObject("order").get("id").asInt
    }

    /**
     * Calls the server API below "api/v1/", adding the API key header, a bearer token when given
     * and a JSON body when given, and parses the answer as a JSON object.
     */
    private fun server(method: String, path: String, token: String? = null, body: JsonObject? = null): JsonObject {
        val c = URL(TestServer.server.baseUrl() + "api/v1/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("X-API-KEY", "YOUR_API_KEY")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            // doOutput is set only when a body is written; the request method set above is kept.
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // The answer is read from inputStream; callers check the JSON code field instead of the
        // HTTP status.
        return c.inputStream.use { Gson().fromJson(it.reader(), JsonObject::class.java) }
    }

    /** The payment gateway's "pay" on the order's payment page. */
    private fun post(link: String) {
        val c = URL(link).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(ByteArray(0)) }
        assertEquals(HttpURLConnection.HTTP_OK, c.responseCode)
    }
}
