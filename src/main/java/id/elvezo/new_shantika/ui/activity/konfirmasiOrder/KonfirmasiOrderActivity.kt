/*
 * Shows a booking confirmation for the seats picked earlier, lets the user choose a payment method
 * and a promo, and sends the order. onCreate reads the order, fleet, date and seats from the
 * intent, fills the screen through setData, wires the listeners and observers, and then asks for a
 * price preview. The payable amount lives in totalBayar, and several steps rewrite it in turn:
 * setData, the preview response, onResume when a promo is in the preference store, the promo
 * remove button and onSelect. hargaPromo, baseBayar and biayaAdmin are the amounts those steps add
 * back or subtract. The order button copies the totals into the order and sends it; on success the
 * new id is stored and the user moves to the order detail screen.
 */
package id.elvezo.new_shantika.ui.activity.konfirmasiOrder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.MetodePembayaranAdapter
import id.elvezo.new_shantika.adapter.PricePerSeatAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityKonfirmasiOrderBinding
import id.elvezo.new_shantika.databinding.SheetPilihPembayaranBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Armada
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.model.Pembayaran
import id.elvezo.new_shantika.model.Promo
import id.elvezo.new_shantika.model.Seat
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity

/**
 * Receives onSelect from the payment method list through PembayaranCallback, and onPositiveCliked
 * from the success dialog through SweetAlert.Callbacks.
 */
class KonfirmasiOrderActivity : BaseActivity(), PembayaranCallback, SweetAlert.Callbacks {

    private lateinit var binding: ActivityKonfirmasiOrderBinding
    lateinit var viewModelOrder: OrderViewModel
    lateinit var previewViewModel: PreviewOrderViewModel
    lateinit var viewModelPembayaran: PembayaranViewModel
    /**
     * Built once with listPembayaran itself, so later changes made in place to that list show up
     * in each sheet that reuses the adapter.
     */
    private lateinit var pembayaranAdapter: MetodePembayaranAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bindingSheetPembayaran: SheetPilihPembayaranBinding
    private var listPembayaran = arrayListOf<Pembayaran>()

    /**
     * Carries the booker's details in from the intent and is filled with seats, totals and route
     * ids just before it is sent.
     */
    private var dataOrder = Order()
    private var dataArmada = Armada()
    private var dataPromo = Promo()
    /**
     * 0 means no promo is applied; onResume compares the stored promo's id against it to tell a
     * new promo from one already applied.
     */
    var promo_id = 0
    /**
     * The amount actually taken off totalBayar. After clamping in onResume it can be smaller than
     * the promo's nominal_discount.
     */
    var hargaPromo = 0
    private var selectedSeat = arrayListOf<Seat>()
    private var selectedDate: String = ""

    /**
     * Every amount here is a whole number that convertRupiah formats for display.
     */
    var totalBayar = 0
    var hargaDipesan = 0
    var baseBayar = 0
    var biayaAdmin = 0
    var potonganMember = 0
    var totalTicketPrice = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_konfirmasi_order)
        // Clearing the stored promo makes the onResume that follows onCreate see id 0, so a promo
        // left over from an earlier booking is not applied.
        dataPromo = Promo()
        App.pref.promo = dataPromo
        promo_id = 0
        hargaPromo = 0

        binding = DataBindingUtil.setContentView(this, R.layout.activity_konfirmasi_order)

        val title = getString(R.string.konfirmasi_pesanan)
        setToolbar(title, binding.toolbar)

        viewModelOrder = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(OrderViewModel::class.java)
        viewModelOrder.context = this

        previewViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(PreviewOrderViewModel::class.java)
        previewViewModel.context = this

        viewModelPembayaran = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(PembayaranViewModel::class.java)
        viewModelPembayaran.context = this

        pembayaranAdapter = MetodePembayaranAdapter(listPembayaran, this)

        // A missing extra falls back to an empty object, so the code below reads default values
        // instead of null.
        dataOrder = intent.getParcelableExtra("order") ?: Order()
        dataArmada = intent.getParcelableExtra("armada") ?: Armada()
        selectedDate = intent.getStringExtra(Config.extra_other) ?: ""
        selectedSeat = intent.getParcelableArrayListExtra<Seat>(Config.extra_list) ?: arrayListOf()
        setData()
        action()
        observeDataOrder()
        observeDataPembayaran()
        observeDataPreview()
        // The boolean order flags go to the preview request as 1 or 0, along with the seat count,
        // both agency ids, the date and the fleet id.
        previewViewModel.hit(
            if (dataOrder.is_travel) 1 else 0,
            if (dataOrder.is_member) 1 else 0,
            if (dataOrder.is_feed) 1 else 0,
            selectedSeat.size,
            dataArmada.checkpoints.start.agency_id.toInt(),
            dataArmada.checkpoints.destination.agency_id.toInt(),
            selectedDate,
            dataArmada.id.toInt()
        )
    }

    private fun action() {
        binding.apply {
            // The seat ids are copied into the order on every press, before the payment check, so
            // the order always carries the current seat list.
            btnPesan.setOnClickListener {
                val listId = arrayListOf<Int>()
                selectedSeat.forEach {
                    listId.add(it.id.toInt())
                }
                dataOrder.layout_chair_id = listId
                // payment_type_id stays 0 until onSelect sets it from a chosen method, so the
                // order cannot be sent before a method is picked.
                if (dataOrder.payment_type_id == 0) {
                    Toast.makeText(this@KonfirmasiOrderActivity, "Pilih Metode Pembayaran Dulu", Toast.LENGTH_SHORT).show()
                } else {
                    dataOrder.nominal_discount = hargaPromo.toString()
                    dataOrder.total_price = totalBayar
                    dataOrder.promo_id = promo_id
                    dataOrder.time_classification_id = dataArmada.time_classification_id.toInt()
                    dataOrder.departure_agency_id = dataArmada.checkpoints.start.agency_id.toInt()
                    dataOrder.destination_agency_id = dataArmada.checkpoints.destination.agency_id.toInt()
                    viewModelOrder.hit(dataOrder)
                }
            }
            divPembayaran.setOnClickListener {
                showSheetPembayaran()
            }
            tvPilihPromo.setOnClickListener {
                val intent = Intent(this@KonfirmasiOrderActivity, PromoActivity::class.java)
                intent.putExtra(Config.extra_type, "USE")
                // The promo screen gets the booked ticket total, before any membership cut or fee,
                // as a string.
                intent.putExtra("PRICE", hargaDipesan.toString())
                resultLauncher.launch(intent)
            }
            // Undoes the promo by giving back exactly what was taken off. For example, a total of
            // 100000 with hargaPromo 50000 becomes 150000 again, and after a clamp to 0 the kept
            // cut restores the earlier total.
            ivHapusPromo.setOnClickListener {
                totalBayar += hargaPromo
                dataPromo = Promo()
                App.pref.promo = dataPromo
                promo_id = 0
                hargaPromo = 0
                dataOrder.promo_id = promo_id

                divPotonganPromo.visibility = View.GONE
                tvPilihPromo.text = "Pilih Promo Yang Tersedia"
                ivHapusPromo.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24)
                tvTotalDibayar.text = App.helper.convertRupiah(totalBayar)
            }
        }
    }

    // The selected promo is applied in onResume
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            App.pref.promo
        }
    }

    override fun onResume() {
        super.onResume()
        // A null preference is read as a promo with id 0, which applies nothing.
        dataPromo = App.pref.promo ?: Promo()
        // onResume also runs right after onCreate. The preference was cleared there, so id 0 means
        // no promo and the totals from setData stay as they are. A promo already applied is not
        // taken off again on a later resume; one picked in its place first gives its discount back.
        if (dataPromo.id != 0 && dataPromo.id != promo_id) {
            totalBayar += hargaPromo
            hargaPromo = dataPromo.nominal_discount

            dataOrder.promo_id = promo_id
            // A discount at or above the booked ticket price sets the total to zero instead of
            // going negative. For example, tickets of 150000 with a 200000 promo give 0, and a
            // 50000 promo gives 100000. The cut kept is then what was taken off, so removing the
            // promo gives back just that.
            if (hargaPromo >= hargaDipesan) {
                hargaPromo = totalBayar
                totalBayar = 0
            } else {
                totalBayar -= hargaPromo
            }
            promo_id = dataPromo.id

            binding.apply {
                ivHapusPromo.setImageResource(R.drawable.ic_clear_black_24dp)
                divPotonganPromo.visibility = View.VISIBLE
                tvPilihPromo.text = dataPromo.name
                tvKodePromo.text = "(${dataPromo.code})"
                tvPotonganPromo.text = App.helper.convertRupiah(dataPromo.nominal_discount)
                tvTotalDibayar.text = App.helper.convertRupiah(totalBayar)
            }
        }
    }

    private fun showSheetPembayaran() {
        // A new dialog and binding are made on each open. The payment observers write into
        // whichever binding was made last.
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetPembayaran = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.sheet_pilih_pembayaran,
            null, false
        )
        bottomSheetDialog.setContentView(bindingSheetPembayaran.root)

        // The sheet cannot be dismissed while the first load of payment methods runs. The response
        // and error observers make it cancelable once the load ends.
        if (listPembayaran.isEmpty()) {
            // Only the first opening loads the methods; later openings show the list already held.
            viewModelPembayaran.pembayaran()
            bottomSheetDialog.setCancelable(false)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetPembayaran.apply {
                divData.visibility = View.VISIBLE
                divLoading.visibility = View.GONE
            }
        }

        bindingSheetPembayaran.rvData.apply {
            adapter = pembayaranAdapter
            layoutManager = LinearLayoutManager(context)
        }

        bottomSheetDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        binding.apply {
            tvArmada.text = dataArmada.fleet_name
            tvKelasArmada.text = dataArmada.fleet_class
            tvJmlPenumpang.text = "${selectedSeat.size} Penumpang"

            // Lowercases the whole name and then uppercases only its first character, so "SEMARANG
            // TENGAH" becomes "Semarang tengah".
            val agenBerangkat =
                dataArmada.checkpoints.start.agency_name.toLowerCase().capitalize()
            val kotaBerangkat =
                dataArmada.checkpoints.start.city_name.toLowerCase().capitalize()
            val departureTime = App.helper.convertJam(dataArmada.departure_at, "HH:mm")
            val agenTujuan =
                dataArmada.checkpoints.destination.agency_name.toLowerCase().capitalize()
            val kotaTujuan =
                dataArmada.checkpoints.destination.city_name.toLowerCase().capitalize()
            tvAgenBerangkat.text = agenBerangkat
            tvWaktuBerangkat.text = kotaBerangkat
            tvAgenTujuan.text = agenTujuan
            tvWaktuTujuan.text = kotaTujuan
            // selectedDate must be in yyyy-MM-dd form; it is shown as day, full month name and
            // year, followed by the time class name.
            tvTanggalBerangkat.text = "${App.helper.convert(selectedDate, "yyyy-MM-dd", "dd MMMM yyyy")} ${dataArmada.time_classification_name}"

            tvNamaPemesan.text = dataOrder.name
            tvTelpPemesan.text = dataOrder.phone

            tvJumlahKursi.text = "Jumlah Seat (${selectedSeat.size})"
            // The seat list must hold at least one seat, because the first seat's name starts the
            // string.
            var listKursi = selectedSeat[0].name
            totalTicketPrice = 0
            selectedSeat.forEach {
                // A seat whose name equals the first seat's is left out of the text but still
                // counted in the price. For example, seats A1, A2 and A1 show as "A1, A2".
                if (it.name != selectedSeat[0].name) {
                    listKursi = "$listKursi, ${it.name}"
                }
                totalTicketPrice += it.price
            }
            tvNamaKursi.text = listKursi
            rvPricePerTicket.apply {
                adapter = PricePerSeatAdapter(selectedSeat)
                layoutManager = LinearLayoutManager(this@KonfirmasiOrderActivity)
            }

            hargaDipesan = totalTicketPrice
            potonganMember = 0
            tvHargaTiket.text = App.helper.convertRupiah(hargaDipesan)
            if (dataOrder.is_member) {
                potonganMember = (dataOrder.membership.discount.times(selectedSeat.size))
                divMembership.visibility = View.VISIBLE
                divPotonganMembership.visibility = View.VISIBLE
                tvNomorMembership.text = dataOrder.id_member
                tvPotonganMembership.text = App.helper.convertRupiah(potonganMember)
                totalBayar = hargaDipesan - potonganMember
            } else {
                potonganMember = 0
                divMembership.visibility = View.GONE
                divPotonganMembership.visibility = View.GONE
                totalBayar = hargaDipesan - potonganMember
            }
            tvTotalDibayar.text = App.helper.convertRupiah(totalBayar)
        }
    }

    /**
     * The preview request is sent in onCreate, so this response normally arrives after setData and
     * the first onResume have set totalBayar, and it replaces that value.
     */
    fun observeDataPreview() {
        previewViewModel.loading.observe(this) {
            if (it) {
                SweetAlert.onLoading(this)
            } else {
                SweetAlert.dismis()
            }
        }
        previewViewModel.response.observe(this) {
            if (it != null) {
                SweetAlert.dismis()
                binding.apply {
                    // Kept so that onSelect can take the fee off, or put it back, when the payment
                    // method changes.
                    biayaAdmin = it.xendit_charge

                    tvBiayaAdmin.text = App.helper.convertRupiah(it.xendit_charge)
                    tvPotonganMembership.text = App.helper.convertRupiah(it.total_member)
                    tvMakan.text = App.helper.convertRupiah(it.total_food)

                    // For example, tickets of 200000, total_member 0 and a charge of 5000 give
                    // 205000. The member amount comes from the response here, not from the
                    // potonganMember worked out in setData.
                    totalBayar = totalTicketPrice + it.total_member + it.xendit_charge
                    // baseBayar keeps this total, admin fee included. onSelect restores the total
                    // from it, or subtracts the fee from it, less any promo, when the payment
                    // method changes.
                    baseBayar = totalTicketPrice + it.total_member + it.xendit_charge
                    dataOrder.total_price = totalTicketPrice + it.total_member + it.xendit_charge
                    tvTotalDibayar.text = App.helper.convertRupiah(dataOrder.total_price)
                }
            }
        }
        previewViewModel.error.observe(this) {
            if (it != null) {
                SweetAlert.dismis()
                SweetAlert.onFailure(this, it)
            }
        }
    }


    /**
     * A successful order updates the stored order and opens a success dialog whose positive button
     * calls onPositiveCliked.
     */
    fun observeDataOrder() {
        viewModelOrder.loading.observe(this) {
            if (it) {
                SweetAlert.onLoading(this)
            } else {
                SweetAlert.dismis()
            }
        }
        viewModelOrder.response.observe(this) {
            if (it != null) {
                // The stored order from preferences gets the new id, which is also appended to
                // list_id. Nothing happens if no order is stored.
                val storedOrder = App.pref.dataOrder
                if (storedOrder != null) {
                    storedOrder.id = it.order.id
                    storedOrder.list_id.add(it.order.id.toString())
                    // Writes the changed copy back to the preference store so that
                    // onPositiveCliked can read the new id.
                    App.pref.dataOrder = storedOrder
                    SweetAlert.dismis()
                    SweetAlert.success(
                        this,
                        getString(R.string.teks_berhasil),
                        getString(R.string.teks_order_kursi_berhasil),
                        this
                    )
                }
            }
        }
        viewModelOrder.error.observe(this) {
            if (it != null) {
                SweetAlert.dismis()
                SweetAlert.onFailure(this, it)
            }
        }
    }

    /**
     * Connects the payment method request to whichever sheet is open: its loading panel, its list
     * and its cancelable state.
     */
    fun observeDataPembayaran() {
        // bindingSheetPembayaran is lateinit and is assigned only in showSheetPembayaran.
        // pembayaran() is requested only from there, but a recreated screen gets the last values
        // again before any sheet exists, so each observer waits for the sheet.
        viewModelPembayaran.loading.observe(this) {
            if (!::bindingSheetPembayaran.isInitialized) return@observe
            if (it) {
                bindingSheetPembayaran.divData.visibility = View.GONE
                bindingSheetPembayaran.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetPembayaran.divData.visibility = View.VISIBLE
                bindingSheetPembayaran.divLoading.visibility = View.GONE
            }
        }
        viewModelPembayaran.response.observe(this) {
            if (!::bindingSheetPembayaran.isInitialized) return@observe
            // The load has ended, so the sheet can be closed again; an empty result leaves the old
            // list in place.
            bottomSheetDialog.setCancelable(true)
            if (it.isNotEmpty()) {
                listPembayaran.clear()
                listPembayaran.addAll(it)
                // Both the adapter and this screen hold the same list, which was refilled in
                // place, so a full redraw is enough to show the new methods.
                pembayaranAdapter.notifyDataSetChanged()
            }
        }
        viewModelPembayaran.error.observe(this) {
            if (!::bindingSheetPembayaran.isInitialized) return@observe
            if (it != null) {
                bottomSheetDialog.setCancelable(true)
                toast.show(it, this)
            }
        }
    }

    /**
     * Opens the detail screen for the stored order's id and clears the screens before it. The
     * success dialog opens only after a stored order was found, so dataOrder is set by the time
     * this runs.
     */
    override fun onPositiveCliked() {
        Go(this).move(
            DetailPemesananActivity::class.java,
            "order",
            App.pref.dataOrder!!.id.toString(),
            clearPrevious = true
        )
    }

    /**
     * Switching methods changes totalBayar from baseBayar instead of from its current value. With
     * baseBayar 205000, biayaAdmin 5000 and hargaPromo 20000, paying at the agent gives 180000,
     * and switching back gives 185000.
     */
    override fun onSelect(data: Pembayaran, position: Int) {
        dataOrder.payment_type_id = data.id
        binding.apply {
            tvTitlePembayaran.text = data.name
            tvSubTitlePembayaran.text = data.description

            // Paying at the agent waives the admin fee
            if (data.name == "PEMBAYARAN DI AGEN") {
                tvBiayaAdmin.text = "Rp 0"
                totalBayar = baseBayar - biayaAdmin - hargaPromo
                tvTotalDibayar.text = App.helper.convertRupiah(totalBayar)
            } else {
                // The shown fee text reads "Rp 0" only after the agent method was chosen, so the
                // total is worked out again only when leaving that method; a move between two
                // other methods leaves it as it is.
                if (tvBiayaAdmin.text.toString() == "Rp 0") {
                    totalBayar = baseBayar - hargaPromo
                    tvBiayaAdmin.text = App.helper.convertRupiah(biayaAdmin)
                    tvTotalDibayar.text = App.helper.convertRupiah(totalBayar)
                }
            }
        }
        // onSelect is reached only from the list inside the sheet, so a sheet has already been
        // made and shown by the time it closes here.
        bottomSheetDialog.dismiss()
    }
}
