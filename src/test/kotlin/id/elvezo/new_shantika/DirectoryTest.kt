/*
 * Walks the directory screens reached from the home menu: agencies by province, city and agent,
 * fleet classes with their buses, and the search box on each list. The private tile helper opens
 * home as a guest and returns the Intent a menu tile started, which the tests pass to open() to
 * enter the chain. Each later screen is reached by clicking a row found by name in its adapter's
 * filtered list, then opening the Intent that click started. Bottom sheets are read as
 * ShadowDialog's latest dialog; their row taps either start map or dial intents or change the list
 * behind them.
 */
package id.elvezo.new_shantika

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.elvezo.new_shantika.adapter.FleetAdapter
import id.elvezo.new_shantika.adapter.InfoAgenAdapter
import id.elvezo.new_shantika.adapter.InfoArmadaAdapter
import id.elvezo.new_shantika.adapter.KelasArmadaAdapter
import id.elvezo.new_shantika.adapter.KotaAdapter
import id.elvezo.new_shantika.adapter.KotaAgenAdapter
import id.elvezo.new_shantika.adapter.MenuAdapter
import id.elvezo.new_shantika.adapter.ProvinsiAgenAdapter
import id.elvezo.new_shantika.adapter.holder.FleetHolder
import id.elvezo.new_shantika.adapter.holder.InfoAgenHolder
import id.elvezo.new_shantika.adapter.holder.InfoArmadaHolder
import id.elvezo.new_shantika.adapter.holder.KelasArmadaHolder
import id.elvezo.new_shantika.adapter.holder.KotaAgenHolder
import id.elvezo.new_shantika.adapter.holder.KotaHolder
import id.elvezo.new_shantika.adapter.holder.MenuHolder
import id.elvezo.new_shantika.adapter.holder.ProvinsiAgenHolder
import id.elvezo.new_shantika.adapter.holder.TelponHolder
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.KotaAgenActivity
import id.elvezo.new_shantika.ui.activity.ProvinsiAgenActivity
import id.elvezo.new_shantika.ui.activity.detailArmada.DetailBusActivity
import id.elvezo.new_shantika.ui.activity.infoAgen.InformasiAgenActivity
import id.elvezo.new_shantika.ui.activity.infoArmada.InformasiArmadaActivity
import id.elvezo.new_shantika.ui.activity.kelasArmada.KelasArmadaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "w411dp-h1600dp")
class DirectoryTest : WithServer() {
    @Test
    fun agentDirectoryFindsAnAgentToCallOrMap() {
        val provinsi = open(ProvinsiAgenActivity::class.java, tile("AGENCIES"))
        val rvProvinsi = provinsi.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvProvinsi.adapter?.itemCount == 4 }
        // The province is found by name in the filtered list, so its position in the server's
        // order does not matter.
        val jateng = (rvProvinsi.adapter as ProvinsiAgenAdapter).listProvinsiFiltered.indexOfFirst { it.name == "Jawa Tengah" }
        (holder(rvProvinsi, jateng) as ProvinsiAgenHolder).item.cvMain.performClick()

        val kota = open(KotaAgenActivity::class.java, started())
        val rvKota = kota.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvKota.adapter?.itemCount == 3 }
        // Pull-to-refresh reloads the same province's cities, and the count must stay at three
        // once refreshing has stopped.
        val swipe = kota.findViewById<SwipeRefreshLayout>(R.id.swipe)
        pullToRefresh(swipe)   // the same province's cities again
        waitUntil { !swipe.isRefreshing }
        assertEquals(3, rvKota.adapter?.itemCount)
        val semarang = (rvKota.adapter as KotaAgenAdapter).listKotaFiltered.indexOfFirst { it.name == "Semarang" }
        (holder(rvKota, semarang) as KotaAgenHolder).item.cvMain.performClick()

        val agen = open(InformasiAgenActivity::class.java, started())
        val rvAgen = agen.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvAgen.adapter?.itemCount == 2 }
        val terboyo = (rvAgen.adapter as InfoAgenAdapter).listInfoAgenFiltered.indexOfFirst { it.agency_name == "TERBOYO" }
        (holder(rvAgen, terboyo) as InfoAgenHolder).item.root.performClick()

        // Tapping an agent shows its details in a dialog whose location and phone rows start
        // outside intents.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("TERBOYO", sheet.findViewById<TextView>(R.id.tv_nama).text.toString())
        sheet.findViewById<View>(R.id.iv_lokasi).performClick()
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://maps.google.com/maps?q=loc:-6.9561,110.4572", it.dataString)
        }
        // The permission is granted first so that the tap on the first phone row goes on to start
        // an intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        (holder(sheet.findViewById(R.id.rv_telpon), 0) as TelponHolder).item.ivTelp.performClick()
        started().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:024-6581234", it.dataString)
        }
        sheet.dismiss()

        // The city sheet switches the list to another city's agents
        agen.findViewById<View>(R.id.fab_filter).performClick()
        val citySheet = ShadowDialog.getLatestDialog()
        val rvCities = citySheet.findViewById<RecyclerView>(R.id.rv_kota)
        // The city sheet offers eight cities to choose from, more than the province screen listed.
        waitUntil { rvCities.adapter?.itemCount == 8 }
        val kudus = (rvCities.adapter as KotaAdapter).listKotaFiltered.indexOfFirst { it.name == "Kudus" }
        (holder(rvCities, kudus) as KotaHolder).item.root.performClick()
        // Picking a city closes the sheet and reloads the agent list, here with that city's only
        // agent.
        assertTrue(!citySheet.isShowing)
        waitUntil { (rvAgen.adapter as InfoAgenAdapter).listInfoAgenFiltered.map { it.agency_name } == listOf("JATI") }
    }

    @Test
    fun fleetClassesOpenTheirBusesAndDetails() {
        val kelas = open(KelasArmadaActivity::class.java, tile("FLEET_CLASS"))
        val rvKelas = kelas.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvKelas.adapter?.itemCount == 3 }
        val superEksekutif = (rvKelas.adapter as KelasArmadaAdapter).listFleetFiltered.indexOfFirst { it.name == "SUPER EKSEKUTIF" }
        val row = holder(rvKelas, superEksekutif) as KelasArmadaHolder
        // The class row shows how many buses the class has, as a count followed by "Bus".
        assertEquals("2 Bus", row.item.tvBus.text.toString())

        // The detail link and the card of the same row lead to different screens: the class's
        // description and its bus list.
        row.item.tvDetail.performClick()
        val classDetail = open(DetailBusActivity::class.java, started())
        waitUntil { visibleTexts(classDetail).any { it.endsWith("Bus super eksekutif 18 kursi.") } }

        row.item.cvMain.performClick()
        val buses = open(InformasiArmadaActivity::class.java, started())
        // The class heading is checked without a wait, so it must already be set when the screen
        // has been set up.
        assertTrue(visibleTexts(buses).contains("Kelas SUPER EKSEKUTIF"))
        val rvBus = buses.findViewById<RecyclerView>(R.id.rv_armada)
        waitUntil { busNames(rvBus) == listOf("SHANTIKA PREMIUM 01", "SHANTIKA PREMIUM 02") }

        // The class sheet switches the list to another class
        buses.findViewById<View>(R.id.iv_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rvFleet = sheet.findViewById<RecyclerView>(R.id.rv_fleet)
        // The class sheet lists four entries to pick from; choosing one reloads the bus list for
        // that class.
        waitUntil { rvFleet.adapter?.itemCount == 4 }
        val sleeper = (rvFleet.adapter as FleetAdapter).listFleetFiltered.indexOfFirst { it.name == "SLEEPER" }
        (holder(rvFleet, sleeper) as FleetHolder).item.root.performClick()
        waitUntil { busNames(rvBus) == listOf("SHANTIKA SLEEPER 01") }

        (holder(rvBus, 0) as InfoArmadaHolder).item.cvMain.performClick()
        val busDetail = open(DetailBusActivity::class.java, started())
        // The bus id travels to the detail screen as a string extra.
        assertEquals("301", busDetail.intent.getStringExtra(Config.extra_id))
        waitUntil { visibleTexts(busDetail).any { it.endsWith("Bus tingkat dengan 20 kursi tidur.") } }
    }

    @Test
    fun searchBoxesFilterEachDirectoryListIgnoringCase() {
        // Builds a screen directly with an id extra and an empty type extra, skipping the tap
        // chain.
        fun <A : Activity> screen(cls: Class<A>, id: String = "") =
            Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Config.extra_id, id).putExtra(Config.extra_type, "")).setup().get()
        // Sets the query without submitting it; the wait proves the list filtered itself down to
        // the expected count.
        fun search(activity: Activity, box: Int, query: String, list: RecyclerView, expected: Int) {
            activity.findViewById<SearchView>(box).setQuery(query, false)
            waitUntil { list.adapter?.itemCount == expected }
        }

        val provinsi = screen(ProvinsiAgenActivity::class.java)
        val rvProvinsi = provinsi.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvProvinsi.adapter?.itemCount == 4 }
        // "JAWA" and "jawa t" both match two provinces and "jawa ti" only one, so case is ignored
        // and each added letter narrows the match; clearing the query brings back all four.
        search(provinsi, R.id.sv_agen, "JAWA", rvProvinsi, 2)
        search(provinsi, R.id.sv_agen, "jawa t", rvProvinsi, 2)
        search(provinsi, R.id.sv_agen, "jawa ti", rvProvinsi, 1)
        search(provinsi, R.id.sv_agen, "", rvProvinsi, 4) // a shorter query searches the whole list again

        // The id extra picks which list loads; here it is "1" for both the city and the agent
        // screens.
        val kota = screen(KotaAgenActivity::class.java, "1")
        val rvKota = kota.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvKota.adapter?.itemCount == 2 }
        search(kota, R.id.sv_agen, "sel", rvKota, 1)
        search(kota, R.id.sv_agen, "bandung", rvKota, 0)

        val agen = screen(InformasiAgenActivity::class.java, "1")
        val rvAgen = agen.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvAgen.adapter?.itemCount == 2 }
        search(agen, R.id.sv_agen, "Rawa", rvAgen, 1)
        assertEquals("RAWAMANGUN", (rvAgen.adapter as InfoAgenAdapter).listInfoAgenFiltered[0].agency_name)

        val kelas = screen(KelasArmadaActivity::class.java)
        val rvKelas = kelas.findViewById<RecyclerView>(R.id.rv_data)
        waitUntil { rvKelas.adapter?.itemCount == 3 }
        search(kelas, R.id.data_search, "eksekutif", rvKelas, 2)

        // The bus screen opened with id "0" loads six buses, two of which match "premium".
        val armada = screen(InformasiArmadaActivity::class.java, "0")
        val rvArmada = armada.findViewById<RecyclerView>(R.id.rv_armada)
        waitUntil { rvArmada.adapter?.itemCount == 6 }
        search(armada, R.id.data_search, "premium", rvArmada, 2)
    }

    // ---------------------------------------------------------------- helpers

    private fun busNames(rv: RecyclerView) = (rv.adapter as InfoArmadaAdapter).listInfoArmadaFiltered.map { it.name }

    /** Opens Home as a guest and taps the menu tile of [type]; returns what it started. */
    private fun tile(type: String): Intent {
        // Clears stored preferences and the token so home loads as a guest with onboarding
        // skipped; the rv lambda looks up the menu list again on every check.
        App.pref.clearAll()
        App.pref.setOnboard(false)
        App.token = "Bearer "
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = { main.findViewById<RecyclerView>(R.id.rv_menu) }
        waitUntil { rv()?.adapter is MenuAdapter }
        val position = (rv().adapter as MenuAdapter).list.indexOfFirst { it.type == type }
        (holder(rv(), position) as MenuHolder).item.divMain.performClick()
        return started()
    }
}
