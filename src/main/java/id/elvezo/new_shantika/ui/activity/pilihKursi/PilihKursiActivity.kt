/*
 * Seat-picking screen for one route and date: it reads the route and date from the intent, asks
 * PilihKursiViewModel for the seat layout, and draws the chosen floor's seats in a grid. Each seat
 * tap comes back through onSeatClick, which updates selectedSeat and reruns setPriceData to
 * refresh the total, the price detail list and the order button. listSeat, seatResponse,
 * selectedFloor and selectedSeat are shared by the layout and price helpers, so seatResponse must
 * hold data before any floor is drawn. Ordering opens a bottom sheet that builds an Order. Members
 * are first checked through CekMemberViewModel, and other buyers go straight to
 * KonfirmasiOrderActivity.
 */
package id.elvezo.new_shantika.ui.activity.pilihKursi

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.SeatAdapter
import id.elvezo.new_shantika.adapter.SeatPriceAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityPilihKursiBinding
import id.elvezo.new_shantika.databinding.SheetPemesanBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Armada
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.model.Seat
import id.elvezo.new_shantika.network.response.SeatResponse
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.KonfirmasiOrderActivity
import id.elvezo.new_shantika.ui.activity.konfirmasiOrder.OrderViewModel

/**
 * Implements SeatCallback so that SeatAdapter can report taps back through onSeatClick.
 */
class PilihKursiActivity : BaseActivity(), SeatCallback {
    //setting variable basic work
    private lateinit var binding: ActivityPilihKursiBinding
    /**
     * The three view models are created in onCreate, and each gets this activity as its context
     * before any request is made.
     */
    lateinit var viewModel: PilihKursiViewModel
    lateinit var viewModelMember: CekMemberViewModel
    lateinit var viewModelOrder: OrderViewModel
    private lateinit var seatPriceAdapter: SeatPriceAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog

    //setting simple variable type
    private lateinit var seatAdapter: SeatAdapter
    /**
     * Seats of the floor now on screen. SeatAdapter is handed this same list object, and
     * sortSeatData clears and refills it in place.
     */
    var listSeat = arrayListOf<Seat>()
    /**
     * Holds the last response whose chairs list was not empty. Its data is read with !! by the
     * layout helpers, so they must not run before such a response arrives.
     */
    var seatResponse = SeatResponse()
    /**
     * When true, the price detail title and list are shown and the total's arrow is hidden.
     * setPriceData applies it.
     */
    private var expandPrice = false
    /**
     * sortSeatData treats anything but "UPPER" as the lower floor, while setUpperAndLower treats
     * anything but "LOWER" as the upper floor.
     */
    private var selectedFloor: String = "LOWER"
    /**
     * Comes from the extra_other extra, or is empty when that is absent. It is sent with every
     * seat request and copied into order.reserve_at.
     */
    private var selectedDate: String = ""

    //setting variable armada data object
    private var route = Armada()
    /**
     * Replaced by a fresh Order on each valid submit in the sheet. The member observer later adds
     * membership data to this same object.
     */
    private var order = Order()
    /**
     * Seats the user has picked, across both floors. It is cleared whenever a response with data
     * arrives.
     */
    private var selectedSeat = arrayListOf<Seat>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pilih_kursi)
        //getting extra data;
        selectedDate = intent.getStringExtra(Config.extra_other).orEmpty()
        route = intent.getParcelableExtra(Config.extra_model) ?: Armada()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pilih_kursi)
        statusPutih()
        binding.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        //setting provider
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            PilihKursiViewModel::class.java
        )
        viewModel.context = this
        viewModelOrder = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            OrderViewModel::class.java
        )
        viewModelOrder.context = this

        viewModelMember = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            CekMemberViewModel::class.java
        )
        viewModelMember.context = this

        //setting price data initialize
        setPriceData()

        //observe seat and membership data
        observeData()
        // Both observers are registered before the first seat request is sent.
        observeDataMember()

        //get data from server
        viewModel.hit(
            route.id,
            route.time_classification_id.toInt(),
            selectedDate,
            route.checkpoints.start.agency_id,
            route.checkpoints.destination.agency_id
        )
        //listen your action click
        action()
    }

    /**
     * Called after every change to the selection, the floor, the data or expandPrice. It rebuilds
     * the price adapter over selectedSeat, dims the order button when nothing is picked, applies
     * the expand state, and recomputes the total and the per-type price ranges.
     */
    private fun setPriceData() {
        seatPriceAdapter = SeatPriceAdapter(selectedSeat)
        binding.rvPriceDetail.adapter = seatPriceAdapter
        binding.rvPriceDetail.layoutManager = LinearLayoutManager(this)
        if (selectedSeat.isEmpty()) {
            binding.btnPesan.alpha = 0.2F
            binding.layoutPriceDetail.visibility = View.GONE
        } else {
            binding.btnPesan.alpha = 1F
            binding.layoutPriceDetail.visibility = View.VISIBLE
        }

        if (expandPrice) {
            binding.ivTotalPriceArrow.visibility = View.GONE
            binding.layoutPriceDetailTitle.visibility = View.VISIBLE
            binding.rvPriceDetail.visibility = View.VISIBLE
        } else {
            binding.ivTotalPriceArrow.visibility = View.VISIBLE
            binding.layoutPriceDetailTitle.visibility = View.GONE
            binding.rvPriceDetail.visibility = View.GONE
        }

        // Sums the price of each picked seat. For example, two seats at 150000 and 175000 give
        // 325000, formatted by Helper.convertRupiah.
        val totalPrice = selectedSeat.sumOf { it.price }
        binding.tvTotalPrice.text = Helper.convertRupiah(totalPrice)


        // Price ranges come from listSeat, so they only reflect the floor now shown. Only the
        // DEFAULT and FIRST_CLASS groups are read, and a type with no seats gives null text.
        val grouped = listSeat.groupBy { it.seat_type }
        val priceRanges = grouped.mapValues { entry ->
            val prices = entry.value.map { it.price }
            createPriceRangeString(prices.sorted())
        }

        val regularPrice = priceRanges["DEFAULT"]
        val firstClassPrice = priceRanges["FIRST_CLASS"]


        binding.tvPriceRegular.text = regularPrice
        binding.tvPriceFirstClass.text = firstClassPrice
    }


    /**
     * Removes duplicates and sorts. For example, [200, 100, 200] becomes [100, 200], which gives
     * convertRupiah(100), a newline, "-" and convertRupiah(200). One distinct price gives a single
     * value, and an empty list gives "".
     */
    fun createPriceRangeString(prices: List<Int>): String {
        val sortedPrices = prices.toSet().toList().sorted()
        return when (sortedPrices.size) {
            0 -> ""
            1 -> Helper.convertRupiah(sortedPrices[0])
            else -> "${Helper.convertRupiah(sortedPrices.first())}\n-${
                Helper.convertRupiah(sortedPrices.last())
            }"
        }
    }

    /**
     * Every floor switch rebuilds listSeat from the chosen floor's chairs and makes a new
     * adapter with that floor's grid column count and toggle colours.
     */
    fun setUpperAndLower() {
        // sortSeatData must run first, because setPriceData builds its price ranges from the
        // listSeat it fills.
        sortSeatData()
        setPriceData()
        // A new adapter is made over the refilled listSeat on each switch.
        seatAdapter = SeatAdapter(listSeat, this)
        binding.rvKursi.setHasFixedSize(true)

        if (selectedFloor == "LOWER") {
            //lower
            binding.layoutLower.setBackgroundResource(R.drawable.background_rounded_left_primary)
            // Resource 0 clears the background of the tab that is not selected.
            binding.layoutUpper.setBackgroundResource(0)

            binding.tvLower.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvUpper.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

            binding.ivLower.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.ivUpper.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

            // The grid width is data.col on the lower floor and data.upper_col on the upper floor.
            binding.rvKursi.adapter = seatAdapter
            binding.rvKursi.layoutManager =
                GridLayoutManager(binding.rvKursi.context, seatResponse.data!!.col)
        } else {
            //upper
            binding.layoutUpper.setBackgroundResource(R.drawable.background_rounded_right_primary)
            binding.layoutLower.setBackgroundResource(0)

            binding.tvUpper.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvLower.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

            binding.ivUpper.setColorFilter(ContextCompat.getColor(this, R.color.white))
            binding.ivLower.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))

            binding.rvKursi.adapter = seatAdapter
            binding.rvKursi.layoutManager =
                GridLayoutManager(binding.rvKursi.context, seatResponse.data!!.upper_col)
        }
    }

    /**
     * Wires the floor tabs, reload, price expand and collapse, swipe refresh and the order button.
     */
    private fun action() {
        binding.layoutUpper.setOnClickListener {
            selectedFloor = "UPPER"
            setUpperAndLower()
        }
        binding.layoutLower.setOnClickListener {
            selectedFloor = "LOWER"
            setUpperAndLower()
        }
        // Reload and swipe refresh send the same request as onCreate, and the response observer
        // then clears the selection.
        binding.btnReload.setOnClickListener {
            viewModel.hit(
                route.id,
                route.time_classification_id.toInt(),
                selectedDate,
                route.checkpoints.start.agency_id,
                route.checkpoints.destination.agency_id
            )
        }
        // Tapping the total only expands. Collapsing is done from the detail title below.
        binding.layoutPriceTotal.setOnClickListener {
            if (!expandPrice) {
                expandPrice = true
                setPriceData()
            }
        }
        binding.layoutPriceDetailTitle.setOnClickListener {
            if (expandPrice) {
                expandPrice = false
                setPriceData()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.hit(
                route.id,
                route.time_classification_id.toInt(),
                selectedDate,
                route.checkpoints.start.agency_id,
                route.checkpoints.destination.agency_id
            )
            // The refresh spinner is stopped at once, and loading is then shown by the shimmer
            // observer.
            binding.swipeRefresh.isRefreshing = false
        }
        binding.btnPesan.setOnClickListener {

            // The sheet opens only when at least one seat is picked.
            if (selectedSeat.size > 0) {
                showSheetOrder()
            } else {
                Toast.makeText(
                    this,
                    "Pilih Kursi Dulu",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * A new dialog and binding are made on each call, and the fields are prefilled from App.user.
     */
    private fun showSheetOrder() {
        bottomSheetDialog = BottomSheetDialog(this)
        val layoutSheetBuy = DataBindingUtil.inflate<SheetPemesanBinding>(
            layoutInflater,
            R.layout.sheet_pemesan,
            null,
            false
        )
        bottomSheetDialog.setContentView(layoutSheetBuy.root)
        // Starts true only when the stored idMember is not empty and parses to a number other than
        // 0.
        var member = if (App.pref.idMember.isNotEmpty()) App.pref.idMember.toInt() != 0 else false
        layoutSheetBuy.edtNama.setText(App.user.name)
        layoutSheetBuy.edtTelp.setText(App.user.phone)
        layoutSheetBuy.edtEmail.setText(App.user.email)
        // Keeps member in step with the toggle and shows divMember only while it is checked.
        layoutSheetBuy.rbMember.setOnCheckedChangeListener { buttonView, isChecked ->
            if (layoutSheetBuy.rbMember.isChecked) {
                member = true
                layoutSheetBuy.divMember.visibility = View.VISIBLE
            } else {
                member = false
                layoutSheetBuy.divMember.visibility = View.GONE
            }
        }
        // Set after the listener is attached, so that a true value fires it and shows divMember.
        layoutSheetBuy.rbMember.isChecked = member
        layoutSheetBuy.btnPesan.setOnClickListener {
            val nama = layoutSheetBuy.edtNama.text.toString()
            var telp = layoutSheetBuy.edtTelp.text.toString().trim()
            // A local number is turned into the +62 form. For example, "081234" becomes
            // "+6281234".
            if (telp.startsWith("0")) telp = "+62" + telp.substring(1)
            val email = layoutSheetBuy.edtEmail.text.toString()
            val listIdSeat = selectedSeat.map { it.id }
            if (nama.isEmpty()) {
                getToast().show(getString(R.string.teks_nama_tidak_boleh_kosong), this)
            } else if (telp.isEmpty()) {
                getToast().show(getString(R.string.teks_telp_tidak_boleh_kosong), this)
            } else {
                // Any number not starting with +62 after that step, such as "62812", or shorter
                // than 6 characters is rejected.
                if (telp.startsWith("+62") && telp.length >= 6) {
                    //phone must start with +62 and be at least 6 characters long
                    order = Order()
                    order.fleet_route_id = route.id
                    order.reserve_at = selectedDate
                    order.layout_chair_id = listIdSeat
                    order.name = nama
                    order.email = email
                    order.phone = telp
                    order.id_member = App.pref.idMember
                    order.is_member = member
                    order.is_feed = true

                    // Members go through a server check first, and the confirmation screen is
                    // started from observeDataMember. Everyone else goes straight there.
                    if (member) {
                        viewModelMember.hit(App.pref.idMember, nama)
                    } else {
                        val intent = Intent(this, KonfirmasiOrderActivity::class.java)
                        intent.putExtra("order", order as Parcelable)
                        intent.putExtra("armada", route as Parcelable)
                        // Passes selectedSeat itself as the seat list extra.
                        intent.putExtra(Config.extra_list, selectedSeat)
                        intent.putExtra(Config.extra_other, selectedDate)
                        startActivity(intent)
                    }
                } else {
                    getToast().show("Masukan format nomor telepon yang benar", this)
                }
            }

        }
        bottomSheetDialog.show()
    }

    /**
     * Refills listSeat from the chosen floor's chairs and tags each seat's type from the index
     * lists in seatResponse.
     */
    private fun sortSeatData(): java.util.ArrayList<Seat> {
        listSeat.clear()
        for (seat in if (selectedFloor == "UPPER") seatResponse.data!!.upper_chairs else seatResponse.data!!.chairs) {
            // Door is checked before toilet, and toilet before empty. An index found in both the
            // door and toilet lists gets "pintu". An index in none of the lists gets "".
            seat.type =
                if (isDoor(seat.index)) "pintu" else if (isToilet(seat.index)) "toilet" else if (isEmpty(
                        seat.index
                    )
                ) "kosong" else ""
            listSeat.add(seat)
        }
        return listSeat
    }

    /**
     * Compares the index with each entry after toInt and stops at the first match. isToilet and
     * isEmpty below follow the same pattern for their own lists.
     */
    fun isDoor(index: Int): Boolean {
        seatResponse.data!!.door_indexes.forEach {
            if (index == it.toInt()) {
                return true
            }
        }
        return false
    }

    fun isToilet(index: Int): Boolean {
        seatResponse.data!!.toilet_indexes.forEach {
            if (index == it.toInt()) {
                return true
            }
        }
        return false
    }

    fun isEmpty(index: Int): Boolean {
        seatResponse.data!!.space_indexes.forEach {
            if (index == it.toInt()) {
                return true
            }
        }
        return false
    }

    private fun observeData() {
        viewModel.getLoading().observe(this) { loading ->
            if (loading) {
                binding.shimmer.visibility = View.VISIBLE
                binding.shimmer.startShimmer()
            } else {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
            }
        }
        viewModel.getResponse().observe(this) {
            it?.let { response ->
                if (response.data != null) {
                    // Any response with data drops the current selection, even when it then shows
                    // the error view.
                    selectedSeat.clear()
                    // With data present but no chairs, seatResponse keeps its previous value and
                    // only the error view is shown.
                    if (!response.data!!.chairs.isEmpty()) {
                        binding.divError.visibility = View.GONE
                        seatResponse = response
                        // The floor switch is shown only when the response has upper chairs.
                        binding.layoutUpperLower.visibility =
                            if (response.data?.upper_chairs?.isNotEmpty() == true) View.VISIBLE else View.GONE

                        setUpperAndLower()
                    } else {
                        binding.divError.visibility = View.VISIBLE
                        binding.tvPesanError.text = getString(R.string.teks_kursi_belum_tersedia)
                    }
                } else {
                    binding.divError.visibility = View.VISIBLE
                    binding.tvPesanError.text = getString(R.string.teks_kursi_belum_tersedia)
                }
                // Runs after every non-null response, so the total, the button alpha and the price
                // ranges match the cleared selection.
                setPriceData()
            }
        }
        // Server errors reuse the same error view and show the message text.
        viewModel.getError().observe(this) {
            it?.let { error ->
                binding.divError.visibility = View.VISIBLE
                binding.tvPesanError.text = error
            }
        }
    }

    private fun observeDataMember() {
        // Shows or dismisses the SweetAlert loading dialog during the membership check.
        viewModelMember.getLoading().observe(this) { loading ->
            if (loading) {
                SweetAlert.onLoading(this)
            } else {
                SweetAlert.dismis()
            }
        }
        viewModelMember.getResponse().observe(this) { response ->
            if (response != null) {
                // A membership id above 0 counts as found. The membership and its discount are
                // then put on the order built in the sheet before the confirmation screen starts.
                if (response.membership.id > 0) {
                    order.membership = response.membership
                    order.membership.discount = response.discount
                    val intent = Intent(this, KonfirmasiOrderActivity::class.java)
                    intent.putExtra("order", order as Parcelable)
                    intent.putExtra("armada", route as Parcelable)
                    intent.putExtra(Config.extra_list, selectedSeat)
                    intent.putExtra(Config.extra_other, selectedDate)
                    startActivity(intent)
                } else {
                    // The loading dialog is dismissed before the failure alert is shown.
                    SweetAlert.dismis()
                    SweetAlert.onFailure(
                        this, getString(R.string.teks_tidak_ditemukan_membership)
                    )
                }
            }
        }
        viewModelMember.getError().observe(this) {
            it?.let { error ->
                getToast().show(error, this)
            }
        }
    }

    override fun onSeatClick(seat: Seat, position: Int) {
        // The adapter hands back the toggled seat, so the same slot in listSeat is swapped
        // before that one row is redrawn and the selection list and totals are updated.
        listSeat[position] = seat
        seatAdapter.notifyItemChanged(position)

        // Selection follows the seat's own selected flag as set by the adapter, and an unselected
        // seat is removed from selectedSeat.
        if (seat.selected) {
            selectedSeat.add(seat)
        } else {
            selectedSeat.remove(seat)
        }
        // Refreshes the total, the detail list and the order button for the new selection.
        setPriceData()
    }
}
