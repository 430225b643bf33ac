/*
 * Builds a ticket-search form in which the user picks a departure city, a departure agent, a
 * destination, a date, a time and a class, each through a bottom sheet fed by its own view model,
 * and then starts CariArmadaActivity with those picks. onCreate registers every observer once and
 * wires the clicks. Each show method then inflates a fresh sheet and, for most sheets, asks its
 * view model to load only while the matching list is empty. The observers refill those lists in
 * place and refresh the adapters. Each on...Selected callback stores its pick, closes the sheet
 * and clears every later pick whose data depended on it. That makes the order city, agent,
 * destination, date, time, class the path the form expects.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.FleetAdapter
import id.elvezo.new_shantika.adapter.KotaAdapter
import id.elvezo.new_shantika.adapter.NamaAgenAdapter
import id.elvezo.new_shantika.adapter.TimeAdapter
import id.elvezo.new_shantika.adapter.TujuanAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityCariTiketBinding
import id.elvezo.new_shantika.databinding.SheetFleetBinding
import id.elvezo.new_shantika.databinding.SheetKotaBinding
import id.elvezo.new_shantika.databinding.SheetNamaAgenBinding
import id.elvezo.new_shantika.databinding.SheetTujuanBinding
import id.elvezo.new_shantika.databinding.SheetWaktuBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.ui.activity.cariArmada.CariArmadaActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The callback interfaces supply the selection overrides at the bottom of the class; each adapter
 * is built with this activity as its second argument.
 */
class CariTiketActivity : BaseActivity(), KotaCallback, AgenCallback, TimeCallback, FleetCallback {
    lateinit var binding: ActivityCariTiketBinding
    /**
     * Each sheet binding is assigned only inside its show method and replaced on every show, so
     * the observers always write into the most recently inflated sheet of that kind.
     */
    private lateinit var bindingSheetWaktu: SheetWaktuBinding
    private lateinit var bindingSheetNamaAgen: SheetNamaAgenBinding
    private lateinit var bindingSheetTujuan: SheetTujuanBinding
    private lateinit var bindingSheetKota: SheetKotaBinding
    private lateinit var bindingSheetFleet: SheetFleetBinding
    /**
     * One field is shared by every sheet, and each show method replaces it. Observer calls such as
     * setCancelable and dismiss therefore act on whichever sheet was opened last. A recreated
     * screen gets the last values again before any sheet, so each observer waits for its sheet.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Set by the city and agent click handlers before a sheet opens. onKotaSelected uses it to
     * decide which city field to fill, and the agent response observer uses it to choose between
     * listAgen and listAgenTujuan.
     */
    private var berangkat    : Boolean = false
    private var tujuan       : Boolean  = false


    private lateinit var agenViewModel      : AgenViewModel
    private lateinit var kotaViewModel      : KotaViewModel
    private lateinit var tujuanViewModel    : TujuanViewModel
    private lateinit var   viewModel        : CariTiketViewModel
    private lateinit var timeViewModel      : TimeViewModel
    private lateinit var fleetViewModel     : FleetViewModel


    private lateinit var kotaAdapter         : KotaAdapter
    private lateinit var timeAdapter         : TimeAdapter
    private lateinit var fleetAdapter        : FleetAdapter
    private lateinit var agenAdapter         : NamaAgenAdapter
    /**
     * Receives agent responses that arrive while berangkat is false; the agent sheet itself always
     * shows agenAdapter.
     */
    private lateinit var agenTujuanAdapter   : NamaAgenAdapter
    private lateinit var tujuanAdapter       : TujuanAdapter


    /**
     * The checks below treat an id of 0, or a time_classification_id of 0, as nothing chosen yet.
     * Kota.id is a string that is parsed with toInt before it is compared.
     */
    private var kotaBerangkat    : Kota                 = Kota()
    private var agenBerangkat    : Agen                 = Agen()
    private var kotaTujuan       : Kota                 = Kota()
    private var agenTujuan       : Agen                 = Agen()
    private var tempatTujuan     : Tujuan               = Tujuan()
    private var timeSelected     : Time                 = Time()
    private var fleetSelected    : Fleet                = Fleet()
    /**
     * Holds the picked day as yyyy-MM-dd, or an empty string when no date is chosen; both the
     * class check and the search check test it with isEmpty.
     */
    private var dateSelected     : String               = ""
    /**
     * Kept across picks so the date picker reopens on the last chosen day instead of today.
     */
    private var myCalendar                              = Calendar.getInstance()
    /**
     * These lists are handed to the adapters in onCreate and afterwards only cleared and refilled
     * in place. An empty list tells the matching show method to request a load.
     */
    private var listFleet        : ArrayList<Fleet>     = arrayListOf()
    private var listTime         : ArrayList<Time>      = arrayListOf()
    private var listKota         : ArrayList<Kota>      = arrayListOf()
    private var listAgen         : ArrayList<Agen>      = arrayListOf()
    private var listAgenTujuan   : ArrayList<Agen>      = arrayListOf()
    private var listTujuan       : ArrayList<Tujuan>    = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cari_tiket)
        // NewInstanceFactory builds each view model with its no-argument constructor. Scoping them
        // to this activity lets them outlive a configuration change while the observers below are
        // registered again.
        viewModel               = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CariTiketViewModel::class.java)
        kotaViewModel           = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(KotaViewModel::class.java)
        timeViewModel           = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TimeViewModel::class.java)
        fleetViewModel          = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FleetViewModel::class.java)
        agenViewModel           = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AgenViewModel::class.java)
        tujuanViewModel         = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TujuanViewModel::class.java)
        kotaViewModel.context = this
        kotaAdapter             = KotaAdapter(listKota,this)
        viewModel.context = this
        timeViewModel.context = this
        fleetViewModel.context = this
        agenViewModel.context = this
        tujuanViewModel.context = this
        // Starts with the empty dateSelected; the date listener and every reset below keep
        // timeAdapter.dateSelected equal to the field.
        timeAdapter             = TimeAdapter(listTime,this, dateSelected)
        fleetAdapter            = FleetAdapter(listFleet,this)
        agenAdapter             = NamaAgenAdapter(listAgen, this)
        agenTujuanAdapter       = NamaAgenAdapter(listAgenTujuan, this)
        tujuanAdapter           = TujuanAdapter(listTujuan, this)
        // From here on, binding refers to the data-bound layout that the click handlers and
        // selection callbacks write to.
        binding                 = DataBindingUtil.setContentView(this, R.layout.activity_cari_tiket)
        setToolbar(getString(R.string.pesan_tiket), binding.toolbar)
        // The observers are registered before any sheet exists, so each one first checks that its
        // sheet binding is initialized.
        observeDataKota()
        observeDataAgen()
        observeDataTujuan()
        observeDataTime()
        observeDataFleet()
        action()
    }


    /**
     * Wires every form field to its sheet or picker and the search button to validation and
     * navigation. The click handlers perform the only checks that gate opening a sheet.
     */
    private fun action() {
        binding.edtKotaBerangkat.setOnClickListener {
            // berangkat must be set before the sheet opens, because onKotaSelected reads it when
            // the user taps a city.
            berangkat = true
            showSheetKota()
        }
        binding.edtKotaTujuan.setOnClickListener {
            berangkat = false
            showSheetKota()
        }
        binding.edtAgenBerangkat.setOnClickListener {
            berangkat = true
            // Agents are loaded per departure city, so this sheet opens only after a city with a
            // positive numeric id is chosen; otherwise a warning is shown.
            if (kotaBerangkat.id.toInt() > 0){
                showSheetAgen()
            }else{
                SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_tidak_ada_kota_terpilih))
            }
        }
        binding.edtTempatTujuan.setOnClickListener {
            // Destinations are requested for agenBerangkat.id the first time this sheet opens
            // while listTujuan is empty.
            showSheetTujuan()
        }
        binding.edtTglBerangkat.setOnClickListener {
            val dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, month)
                myCalendar.set(Calendar.DAY_OF_MONTH, day)
                val format  = "yyyy-MM-dd"
                // The pattern yields a zero-padded year-month-day string. That exact string is
                // compared with dateSelected and later sent with the class query.
                val sdf     = SimpleDateFormat(format)
                val tglDari = sdf.format(myCalendar.time)

                // A different date invalidates the chosen time and class
                if (dateSelected != tglDari) {
                    binding.edtWaktuBerangkat.setText("Pilih Waktu")
                    binding.edtKelas.setText("Pilih Kelas")
                    timeSelected = Time()
                    fleetSelected = Fleet()
                    listTime.clear()
                    listFleet.clear()
                    timeAdapter.notifyDataSetChanged()
                    fleetAdapter.notifyDataSetChanged()
                }

                // Stored even when the day is unchanged, so the time adapter and the field text
                // stay in step with the picked date.
                dateSelected = tglDari
                timeAdapter.dateSelected = dateSelected
                // The field shows the stored date passed through App.helper.convert from the
                // yyyy-MM-dd pattern to dd MMMM yyyy.
                binding.edtTglBerangkat.setText(App.helper.convert(dateSelected, "yyyy-MM-dd", "dd MMMM yyyy"))
            }
            val dp = DatePickerDialog(this@CariTiketActivity, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
            // Moving minDate back one second from now still lets today be picked, while earlier
            // days are disabled.
            dp.datePicker.minDate = System.currentTimeMillis() - 1000
            dp.show()
        }
        binding.edtWaktuBerangkat.setOnClickListener {
            // No check is made here; times are requested for agenBerangkat.id only while listTime
            // is empty.
            showSheetWaktu()
        }
        binding.edtKelas.setOnClickListener {
            // The class query needs a destination, a time classification and a date. The checks
            // run in that order and only the first missing item is reported.
            when {
                tempatTujuan.id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_agen_tjuan_tdk_bolh_kosong))
                }
                timeSelected.time_classification_id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_time_tjuan_tdk_bolh_kosong))
                }
                dateSelected.isEmpty() -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_date_tjuan_tdk_bolh_kosong))
                }
                else -> {
                    showSheetFleet()
                }
            }
        }
        binding.btnCari.setOnClickListener {
            // The search checks run in the order agent, destination, class, time and date, and
            // only the first missing item triggers a warning. When all are set, the picks go to
            // CariArmadaActivity under the keys agenDepart, agenArrived, fleet, time and date.
            when {
                agenBerangkat.id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_agen_berangkat_tdk_bolh_kosong))
                }
                tempatTujuan.id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_agen_tjuan_tdk_bolh_kosong))
                }
                fleetSelected.id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_fleet_tjuan_tdk_bolh_kosong))
                }
                timeSelected.time_classification_id == 0 -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_time_tjuan_tdk_bolh_kosong))
                }
                dateSelected.isEmpty() -> {
                    SweetAlert.warning(this, getString(R.string.teks_peringatan), getString(R.string.teks_date_tjuan_tdk_bolh_kosong))
                }
                else -> {
                    val intent = Intent(this, CariArmadaActivity::class.java)
                    // The Parcelable cast selects that putExtra overload for the agent and the
                    // class. tempatTujuan and timeSelected are passed as they are, so their own
                    // types decide the overload.
                    intent.putExtra("agenDepart", agenBerangkat as Parcelable)
                    intent.putExtra("agenArrived", tempatTujuan)
                    intent.putExtra("fleet", fleetSelected as Parcelable)
                    intent.putExtra("time", timeSelected)
                    intent.putExtra("date", dateSelected)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens a new agent sheet for the current departure city. Agents are fetched only while
     * listAgen is empty, and onKotaSelected empties that list when the city changes. Unlike the
     * other sheets, this one stays cancellable during the load.
     */
    private fun showSheetAgen() {
        bottomSheetDialog       = BottomSheetDialog(this, R.style.DialogStyle)
        bindingSheetNamaAgen    = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_nama_agen, null, false)
        bottomSheetDialog.setContentView(bindingSheetNamaAgen.root)

        if (listAgen.isEmpty()) {
            agenViewModel.agen(kotaBerangkat.id.toInt())
            bottomSheetDialog.setCancelable(true)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetNamaAgen.divData.visibility = View.VISIBLE
            bindingSheetNamaAgen.divLoading.visibility = View.GONE
        }

        val rvAgen              = bindingSheetNamaAgen.rvAgen
        rvAgen.adapter          = agenAdapter
        rvAgen.layoutManager    = LinearLayoutManager(rvAgen.context)

        // Points the filtered list back to the adapter's full list, so a reopened sheet starts
        // from all agents and not from the last search result.
        agenAdapter.listAgenFiltered = agenAdapter.list
        // Every keystroke and every submit sends the text to the adapter's filter. Returning false
        // leaves the SearchView's own handling in place.
        bindingSheetNamaAgen.svAgen.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                agenAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                agenAdapter.filter.filter(newText)
                return false
            }
        })
        bottomSheetDialog.show()
    }

    /**
     * Opens a new destination sheet for agenBerangkat. listTujuan is emptied when the agent or the
     * departure city changes, so a new agent triggers a fresh load here.
     */
    private fun showSheetTujuan() {
        bottomSheetDialog         = BottomSheetDialog(this, R.style.DialogStyle)
        bindingSheetTujuan        = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_tujuan, null, false)
        bottomSheetDialog.setContentView(bindingSheetTujuan.root)

        // While the first load runs, the sheet cannot be cancelled. The response and error
        // observers make it cancellable again once the load ends.
        if (listTujuan.isEmpty()) {
            tujuanViewModel.tujuan(agenBerangkat.id)
            bottomSheetDialog.setCancelable(false)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetTujuan.divData.visibility = View.VISIBLE
            bindingSheetTujuan.divLoading.visibility = View.GONE
        }

        val rvTujuan              = bindingSheetTujuan.rvTujuan
        rvTujuan.adapter          = tujuanAdapter
        rvTujuan.layoutManager    = LinearLayoutManager(rvTujuan.context)

        // Resets the filter result to the full destination list, so a reopened sheet does not show
        // the previous search's subset.
        tujuanAdapter.listTujuanFiltered = tujuanAdapter.list
        bindingSheetTujuan.svTujuan.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                tujuanAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                tujuanAdapter.filter.filter(newText)
                return false
            }
        })
        bottomSheetDialog.show()
    }

    /**
     * Opens a new city sheet. Its list serves both the departure and the destination city fields,
     * and berangkat decides which field a pick fills.
     */
    private fun showSheetKota() {
        bottomSheetDialog       = BottomSheetDialog(this, R.style.DialogStyle)
        bindingSheetKota        = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_kota, null, false)
        bottomSheetDialog.setContentView(bindingSheetKota.root)

        // The city list is loaded once and reused, because later selections never clear it. The
        // sheet stays non-cancellable until the load ends and its observers re-enable cancelling.
        if (listKota.isEmpty()) {
            kotaViewModel.kota()
            bottomSheetDialog.setCancelable(false)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetKota.divData.visibility = View.VISIBLE
            bindingSheetKota.divLoading.visibility = View.GONE
        }

        val rvKota              = bindingSheetKota.rvKota
        rvKota.adapter          = kotaAdapter
        rvKota.layoutManager    = LinearLayoutManager(rvKota.context)

        bindingSheetKota.svKota.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                kotaAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                kotaAdapter.filter.filter(newText)
                return false
            }
        })
        // Clear the search filter when the sheet is cancelled
        bottomSheetDialog.setOnCancelListener {
            kotaAdapter.filter.filter("")
        }
        bottomSheetDialog.show()
    }

    /**
     * Opens a new time sheet with no search box. Times are requested for agenBerangkat.id while
     * listTime is empty, and the sheet cannot be cancelled until a response arrives or an error
     * dismisses it.
     */
    private fun showSheetWaktu() {
        bottomSheetDialog         = BottomSheetDialog(this, R.style.DialogStyle)
        bindingSheetWaktu         = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_waktu, null, false)
        bottomSheetDialog.setContentView(bindingSheetWaktu.root)

        if (listTime.isEmpty()) {
            timeViewModel.time(agenBerangkat.id)
            bottomSheetDialog.setCancelable(false)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetWaktu.divData.visibility = View.VISIBLE
            bindingSheetWaktu.divLoading.visibility = View.GONE
        }

        val rvWaktu              = bindingSheetWaktu.rvWaktu
        rvWaktu.adapter          = timeAdapter
        rvWaktu.layoutManager    = LinearLayoutManager(rvWaktu.context)
        bottomSheetDialog.show()
    }

    /**
     * Opens a new class sheet and queries the classes on every open, not just once. The query uses
     * the agent id, the destination id, the time classification id as a string and the date.
     */
    private fun showSheetFleet() {
        bottomSheetDialog         = BottomSheetDialog(this, R.style.DialogStyle)
        bindingSheetFleet         = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_fleet, null, false)
        bottomSheetDialog.setContentView(bindingSheetFleet.root)
        fleetViewModel.hit(agenBerangkat.id, tempatTujuan.id, timeSelected.time_classification_id.toString(), dateSelected)
        bottomSheetDialog.setCancelable(true)

        // The data panel is shown at once; the loading observer then switches panels while the
        // query runs.
        bindingSheetFleet.divData.visibility = View.VISIBLE
        bindingSheetFleet.divLoading.visibility = View.GONE

        val rvFleet              = bindingSheetFleet.rvFleet
        rvFleet.adapter          = fleetAdapter
        rvFleet.layoutManager    = LinearLayoutManager(rvFleet.context)

        fleetAdapter.listFleetFiltered = fleetAdapter.list
        bindingSheetFleet.svData.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                fleetAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                fleetAdapter.filter.filter(newText)
                return false
            }
        })
        bottomSheetDialog.show()
    }

    /**
     * Binds the agent view model to the agent sheet. Loading toggles the data and loading panels,
     * a non-empty result refills the list picked by berangkat, and an empty result shows the empty
     * panel.
     */
    private fun observeDataAgen() {
        agenViewModel.loading.observe(this) {
            if (!::bindingSheetNamaAgen.isInitialized) return@observe
            if (it) {
                bindingSheetNamaAgen.divData.visibility = View.GONE
                bindingSheetNamaAgen.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetNamaAgen.divData.visibility = View.VISIBLE
                bindingSheetNamaAgen.divLoading.visibility = View.GONE
            }
        }

        // A null value is ignored; only a non-null list updates the sheet.
        agenViewModel.response.observe(this) {
            if (!::bindingSheetNamaAgen.isInitialized) return@observe
            if (it != null) {
                if (it.isNotEmpty()) {
                    if (berangkat) {
                        if (it.size > 0) {
                            listAgen.clear()
                            listAgen.addAll(it)
                        }else{
                            bindingSheetNamaAgen.divLoading.visibility = View.GONE
                            bindingSheetNamaAgen.divData.visibility = View.GONE
                            bindingSheetNamaAgen.divEmpty.visibility = View.VISIBLE
                        }
                        agenAdapter.notifyDataSetChanged()
                    } else {
                        // Departure is the only flow that opens this sheet, so this branch fills
                        // the separate destination-agent list without touching the visible
                        // adapter.
                        listAgenTujuan.clear()
                        listAgenTujuan.addAll(it)
                        agenTujuanAdapter.notifyDataSetChanged()
                    }
                } else {
                    bindingSheetNamaAgen.divLoading.visibility = View.GONE
                    bindingSheetNamaAgen.divData.visibility = View.GONE
                    bindingSheetNamaAgen.divEmpty.visibility = View.VISIBLE
                }
            }
        }

        // Only shows the message. The agent sheet is cancellable the whole time, so nothing needs
        // to be re-enabled.
        agenViewModel.error.observe(this) {
            if (it != null) {
                toast.show(it, this)
            }
        }
    }

    /**
     * Binds the destination view model to the destination sheet, using getter methods rather than
     * properties.
     */
    private fun observeDataTujuan() {
        tujuanViewModel.getLoading().observe(this) {
            if (!::bindingSheetTujuan.isInitialized) return@observe
            if (it) {
                bindingSheetTujuan.divData.visibility = View.GONE
                bindingSheetTujuan.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetTujuan.divData.visibility = View.VISIBLE
                bindingSheetTujuan.divLoading.visibility = View.GONE
            }
        }

        tujuanViewModel.getResponse().observe(this) {
            if (!::bindingSheetTujuan.isInitialized) return@observe
            // The load has ended, so the sheet that blocked cancelling during it can be closed
            // again, even when no destination came back.
            bottomSheetDialog.setCancelable(true)
            // An empty result leaves listTujuan empty, so the next time the sheet opens it asks
            // for destinations again.
            if (it.isNotEmpty()) {
                listTujuan.clear()
                listTujuan.addAll(it)
                tujuanAdapter.notifyDataSetChanged()
            }
        }

        // After a failed load, cancelling is allowed again and the message is shown; the sheet
        // stays open.
        tujuanViewModel.getError().observe(this) {
            if (!::bindingSheetTujuan.isInitialized) return@observe
            if (it != null) {
                bottomSheetDialog.setCancelable(true)
                toast.show(it, this)
            }
        }
    }

    /**
     * Binds the city view model to the city sheet in the same way: loading toggles the panels, a
     * response re-enables cancelling, and an error re-enables cancelling and shows a toast.
     */
    private fun observeDataKota() {
        kotaViewModel.loading.observe(this) {
            if (!::bindingSheetKota.isInitialized) return@observe
            if (it) {
                bindingSheetKota.divData.visibility = View.GONE
                bindingSheetKota.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetKota.divData.visibility = View.VISIBLE
                bindingSheetKota.divLoading.visibility = View.GONE
            }
        }

        kotaViewModel.response.observe(this) {
            if (!::bindingSheetKota.isInitialized) return@observe
            bottomSheetDialog.setCancelable(true)
            // With an empty result listKota stays empty, so the next showSheetKota loads again.
            if (it.isNotEmpty()) {
                listKota.clear()
                listKota.addAll(it)
                kotaAdapter.notifyDataSetChanged()
            }
        }

        kotaViewModel.error.observe(this) {
            if (!::bindingSheetKota.isInitialized) return@observe
            if (it != null) {
                bottomSheetDialog.setCancelable(true)
                toast.show(it, this)
            }
        }
    }

    /**
     * Binds the time view model to the time sheet. When a load returns nothing, the loading panel
     * is reused as the no-data message.
     */
    private fun observeDataTime() {
        timeViewModel.loading.observe(this) {
            if (!::bindingSheetWaktu.isInitialized) return@observe
            if (it) {
                bindingSheetWaktu.divData.visibility = View.GONE
                bindingSheetWaktu.divLoading.visibility = View.VISIBLE
                // The title and description are reset on every load, because the empty-result
                // branch below overwrites them with its no-data message.
                bindingSheetWaktu.tvTitleLoading.setText(getString(R.string.teks_mohon_tunggu))
                bindingSheetWaktu.tvDeskripsiLoading.setText(getString(R.string.teks_sedang_menyiapkan_data))
            } else {
                bindingSheetWaktu.divData.visibility = View.VISIBLE
                bindingSheetWaktu.divLoading.visibility = View.GONE
            }
        }

        timeViewModel.response.observe(this) {
            if (!::bindingSheetWaktu.isInitialized) return@observe
            if (it != null) {
                bottomSheetDialog.setCancelable(true)
                // Clearing before refilling means a reload replaces the old times instead of
                // appending to them.
                listTime.clear()

                if (it.isNotEmpty()) {
                    listTime.addAll(it)
                } else {
                    // Shows the loading panel without its progress bar and uses its texts as the
                    // no-data message. The description is formatted with timeSelected.name.
                    bindingSheetWaktu.divData.visibility = View.GONE
                    bindingSheetWaktu.divLoading.visibility = View.VISIBLE
                    bindingSheetWaktu.pbLoading.visibility = View.GONE
                    bindingSheetWaktu.tvTitleLoading.setText(getString(R.string.teks_tidak_ada_data))
                    bindingSheetWaktu.tvDeskripsiLoading.setText(getString(R.string.teks_agen_dikota_dipilih_tidak_ada, timeSelected.name.toString()))
                }
                timeAdapter.notifyDataSetChanged()
            }
        }

        timeViewModel.error.observe(this) {
            if (!::bindingSheetWaktu.isInitialized) return@observe
            if (it != null) {
                toast.show(it, this)
                // After a failed load the sheet closes. listTime keeps whatever it held, so an
                // empty list triggers another load on the next open.
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Binds the class view model to the class sheet. A non-empty result shows the list, an empty
     * one shows divKosong, and an error closes the sheet after a toast.
     */
    private fun observeDataFleet() {
        fleetViewModel.loading.observe(this) {
            if (!::bindingSheetFleet.isInitialized) return@observe
            if (it) {
                bindingSheetFleet.divData.visibility = View.GONE
                bindingSheetFleet.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetFleet.divData.visibility = View.VISIBLE
                bindingSheetFleet.divLoading.visibility = View.GONE
            }
        }

        fleetViewModel.response.observe(this) {
            if (!::bindingSheetFleet.isInitialized) return@observe
            if (it != null) {
                bottomSheetDialog.setCancelable(true)

                if (it.isNotEmpty()) {
                    bindingSheetFleet.divKosong.visibility = View.GONE
                    bindingSheetFleet.divData.visibility = View.VISIBLE
                    // The list is replaced only when classes arrive; an empty result hides the
                    // data panel but keeps the old rows in listFleet.
                    listFleet.clear()
                    listFleet.addAll(it)
                    fleetAdapter.notifyDataSetChanged()
                } else {
                    bindingSheetFleet.divKosong.visibility = View.VISIBLE
                    bindingSheetFleet.divData.visibility = View.GONE
                }
            }
        }

        fleetViewModel.error.observe(this) {
            if (!::bindingSheetFleet.isInitialized) return@observe
            if (it != null) {
                toast.show(it, this)
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Handles a city pick for either city field. For the departure city it also tells kotaAdapter
     * which city is current.
     */
    override fun onKotaSelected(kota: Kota) {
        super.onKotaSelected(kota)
        bottomSheetDialog.dismiss()
        // The destination city field keeps its own city and leaves the departure chain alone.
        if (!berangkat) {
            kotaTujuan = kota
            // The name is lowercased and its first letter capitalized, so JAKARTA becomes Jakarta.
            binding.edtKotaTujuan.setText(kota.name.lowercase(Locale.getDefault()).capitalize())
            return
        }

        // Picking another city resets every later choice
        if (kota.id.isNotEmpty() && kotaBerangkat.id.isNotEmpty()) {
            // Both ids must be non-empty, and they are compared as numbers, so ids 7 and 07 count
            // as the same city and keep every later pick.
            if (kota.id.toInt() != kotaBerangkat.id.toInt()) {
                agenBerangkat = Agen()
                tempatTujuan = Tujuan()
                dateSelected = ""
                timeAdapter.dateSelected = dateSelected
                timeSelected = Time()
                fleetSelected = Fleet()
                listAgen.clear()
                listTujuan.clear()
                listTime.clear()
                listFleet.clear()
                // Every later field goes back to its placeholder text. Their lists are cleared
                // too, so each sheet reloads for the new city.
                binding.edtAgenBerangkat.setText(getString(R.string.teks_pilih_agen_tujuan))
                binding.edtTempatTujuan.setText("Pilih Tujuan")
                binding.edtTglBerangkat.setText("Pilih Tanggal")
                binding.edtWaktuBerangkat.setText("Pilih Waktu")
                binding.edtKelas.setText("Pilih Kelas")
                agenAdapter.notifyDataSetChanged()
                tujuanAdapter.notifyDataSetChanged()
                timeAdapter.notifyDataSetChanged()
                fleetAdapter.notifyDataSetChanged()
            }
        }

        kotaBerangkat = kota
        kotaAdapter.kotaSelected = kotaBerangkat
        binding.edtKotaBerangkat.setText(kotaBerangkat.name.lowercase(Locale.getDefault()).capitalize())
    }

    /**
     * When the user picks a different agent, the destination, date, time and class are cleared,
     * together with their lists, so their sheets reload for that agent. listAgen is kept, because
     * it depends only on the city.
     */
    override fun onAgenSelected(agen: Agen) {
        super.onAgenSelected(agen)
        bottomSheetDialog.dismiss()

        if (agen.id != agenBerangkat.id) {
            tempatTujuan = Tujuan()
            dateSelected = ""
            timeAdapter.dateSelected = dateSelected
            timeSelected = Time()
            fleetSelected = Fleet()
            listTujuan.clear()
            listTime.clear()
            listFleet.clear()
            tujuanAdapter.notifyDataSetChanged()
            timeAdapter.notifyDataSetChanged()
            fleetAdapter.notifyDataSetChanged()
            binding.edtTempatTujuan.setText("Pilih Tempat Tujuan")
            binding.edtTglBerangkat.setText("Pilih Tanggal")
            binding.edtWaktuBerangkat.setText("Pilih Waktu")
            binding.edtKelas.setText("Pilih Kelas")
        }
        agenBerangkat = agen
        agenAdapter.agenSelected = agenBerangkat
        binding.edtAgenBerangkat.setText(agenBerangkat.name.lowercase(Locale.getDefault()).capitalize())
    }

    /**
     * When the user picks a different destination, the date, time and class are cleared along with
     * listTime and listFleet.
     */
    override fun onTujuanSelected(tujuan: Tujuan) {
        super.onTujuanSelected(tujuan)
        bottomSheetDialog.dismiss()

        if (tujuan.id != tempatTujuan.id){
            dateSelected = ""
            timeAdapter.dateSelected = dateSelected
            timeSelected = Time()
            fleetSelected = Fleet()
            listTime.clear()
            listFleet.clear()
            timeAdapter.notifyDataSetChanged()
            fleetAdapter.notifyDataSetChanged()
            binding.edtTglBerangkat.setText("Pilih Tanggal")
            binding.edtWaktuBerangkat.setText("Pilih Waktu")
            binding.edtKelas.setText("Pilih Kelas")

        }
        tempatTujuan = tujuan
        tujuanAdapter.tujuanSelected = tempatTujuan
        // Only the first letter is capitalized before hyphens get spaces around them, so
        // SEMARANG-JAKARTA is shown as Semarang - jakarta.
        binding.edtTempatTujuan.setText(tempatTujuan.name.lowercase(Locale.getDefault()).capitalize().replace("-", " - "))
        // The class is cleared even when the same destination is picked again, so a class must be
        // chosen once more after any destination pick.
        fleetSelected = Fleet()
    }

    /**
     * Compares classifications, not time slots. Picking another slot with the same
     * time_classification_id keeps the chosen class, because the class query depends only on the
     * classification. listTime is never cleared here, so the time sheet reopens without reloading.
     */
    override fun onTimeSelected(time: Time) {
        super.onTimeSelected(time)
        if (time.time_classification_id != timeSelected.time_classification_id) {
            fleetSelected = Fleet()
            listFleet.clear()
            fleetAdapter.notifyDataSetChanged()
            binding.edtKelas.setText("Pilih Kelas")
        }
        timeSelected = time
        // Lowercases the name and upper-cases only its first character with Locale.ROOT, so PAGI
        // becomes Pagi.
        binding.edtWaktuBerangkat.setText(timeSelected.time_name.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.ROOT) else it.toString() }
        )
        bottomSheetDialog.dismiss()
    }

    /**
     * The class is the last field in the chain, so storing it resets nothing else.
     */
    override fun onFleetSelected(fleet: Fleet) {
        super.onFleetSelected(fleet)
        bottomSheetDialog.dismiss()
        fleetSelected = fleet
        binding.edtKelas.setText(fleetSelected.name.lowercase(Locale.getDefault()).capitalize())
    }
}
