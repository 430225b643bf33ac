/*
 * Shows one order's details, fetched by the id passed in the intent. onCreate reads the id and a
 * type extra, then sets up the view model, binding, shimmer and pull-to-refresh. onResume and
 * refresh both ask the view model to reload the order. observeData copies each response into the
 * link and data fields and hands it to setData, which fills the views and picks the status text,
 * button label and visibility. The click handlers in action read those same fields, so they always
 * act on the order from the last response.
 */
package id.elvezo.new_shantika.ui.activity.detailHistory

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.ImageAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailPemesananBinding
import id.elvezo.new_shantika.databinding.SheetExpiredBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.DetailTiketActivity
import id.elvezo.new_shantika.ui.activity.WebViewPembayaranActivity
import id.elvezo.new_shantika.ui.activity.rating.RatingActivity
import id.elvezo.new_shantika.ui.activity.uploadBukti.BuktiTransferActivity
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date

class DetailPemesananActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailPemesananBinding
    private lateinit var bindingSheet: SheetExpiredBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var orderId: Int = 0
    private lateinit var viewModel: DetailPemesananViewModel
    /**
     * Payment URL taken from each response. It stays empty until the first response arrives, so an
     * early tap on the invoice passes an empty link.
     */
    private var link = ""
    private var type = ""
    /**
     * Seats as comma-separated text, passed as url to the ticket screen when the order is PAID.
     */
    private var namaKursi = ""
    /**
     * Starts as a default Order so click handlers that fire before the first response see its
     * defaults instead of an uninitialised field.
     */
    private var data = Order()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_pemesanan)


        // The id arrives as a string extra. A missing extra gives 0, while a non-numeric string
        // makes toInt throw.
        orderId = intent.getStringExtra(Config.extra_id)?.toInt() ?: 0

        // toString turns a missing extra into the text "null", so type is never null. Only the
        // exact value "order" changes back navigation.
        type = intent.getStringExtra(Config.extra_type).toString()
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            DetailPemesananViewModel::class.java
        )
        // Assigned before any detailHistory call, because the first load happens in onResume,
        // which runs after onCreate.
        viewModel.context = this
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_pemesanan)
        setToolbar(getString(R.string.teks_detail_pemesanan), binding.toolbar)

        // The shimmer stays on until the first non-null response hides it. Later refreshes show
        // only the swipe spinner, driven by the loading LiveData.
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        binding.swipe.setOnRefreshListener {
            viewModel.detailHistory(orderId)
        }
        observeData()
        action()
    }

    override fun onBackPressed() {
        if (type == "order") Go(this).move(MainActivity::class.java) else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, and this is also the first load. Status
        // changes made in the payment, upload or rating screens therefore appear when the user
        // comes back.
        viewModel.detailHistory(orderId)
    }

    private fun action() {
        binding.tvInvoice.setOnClickListener {
            val i = Intent(this, WebViewPembayaranActivity::class.java)
            i.putExtra("link", link)
            startActivity(i)
        }
        binding.btnLihatTiket.setOnClickListener {
            Log.e("PT ID", "id : ${data.payment_type_id}")
            // The button's action follows the status. PAID opens the ticket, PENDING opens payment
            // and EXCHANGED opens the rating screen. Any other status does nothing, which matches
            // setData hiding the button for those statuses.
            when (data.status) {
                "PAID" -> {
                    Go(this).move(
                        DetailTiketActivity::class.java,
                        data = data,
                        url = namaKursi
                    )
                }
                "PENDING" -> {
                    // Payment type 1 pays through the web link. Any other type goes to the
                    // transfer-proof upload screen, which receives the whole order.
                    if (data.payment_type_id == 1) {
                        val i = Intent(this, WebViewPembayaranActivity::class.java)
                        i.putExtra("link", link)
                        startActivity(i)
                    } else {
                        val i = Intent(this, BuktiTransferActivity::class.java)
                        // The cast needs Order to implement Parcelable; otherwise it throws
                        // ClassCastException.
                        i.putExtra(Config.extra_model, data as Parcelable)
                        startActivity(i)
                    }
                }
                "EXCHANGED" -> {
                    Go(this).move(RatingActivity::class.java, data = data)
                }
            }
        }
    }

    private fun observeData() {
        viewModel.error.observe(this) {
            // Null error values are ignored, so clearing the error shows no toast.
            it?.let { toast.show(it, this) }
        }
        viewModel.loading.observe(this) {
            with(binding) {
                swipe.isRefreshing = it
            }
        }
        viewModel.response.observe(this) {
            it?.let { resp ->
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
                // Both fields are updated before setData runs, so the click handlers and the UI
                // reflect the same response.
                this.link = resp.payment
                this.data = resp.data_order
                setData(data)
            }
        }
    }

    private fun setData(data: Order) {
        Log.d("ID MEMBER", data.name_passenger)
        with(binding) {
            tvArmada.text = data.name_fleet
            tvKelasArmada.text = data.fleet_class
            tvJmlPenumpang.text = "${data.total_passenger} Penumpang"
            tvNomorPesanan.text = "#${data.code_order}"
            tvMetodePembayaran.text = data.payment_type
            // Lowercasing and then capitalising keeps only the first letter upper case: "JAWA
            // TENGAH" becomes "Jawa tengah".
            tvAgenBerangkat.text = data.checkpoints.start.agency_name.toLowerCase().capitalize()
            tvWaktuBerangkat.text = data.checkpoints.start.city_name.toLowerCase().capitalize()
            tvAgenTujuan.text = data.checkpoints.destination.agency_name.toLowerCase().capitalize()
            tvWaktuTujuan.text = data.checkpoints.destination.city_name.toLowerCase().capitalize()
            // The date comes from reserve_at and the time from departure_at. For example, a
            // departure_at of "08:30:00" becomes "08 : 30", joined after the formatted date.
            val date = App.helper.convertDateTimeFree(
                data.reserve_at,
                "dd MMMM yyyy"
            )
            val time = App.helper.convert(data.departure_at, "HH:mm:ss", "HH : mm")
            tvTanggalBerangkat.text = "$date $time"
            tvNamaPemesan.text = data.name_passenger
            tvTelpPemesan.text = data.phone_passenger
            tvJumlahKursi.text = "Jumlah Seat (${data.total_passenger})"

            // The list's toString gives text like "[A1, A2]". Stripping the brackets leaves "A1,
            // A2" for the ticket screen.
            namaKursi = data.seat_passenger.toString()
            namaKursi = namaKursi.replace("[", "")
            namaKursi = namaKursi.replace("]", "")

            // Builds the on-screen seat label by starting from the first seat and appending the
            // others after commas.
            var kursi = data.seat_passenger[0]
            data.seat_passenger.forEach {
                if (it != data.seat_passenger[0]) kursi += ", $it"
            }
            tvNamaKursi.text = kursi

            val hargaTiket = data.price
            // The admin fee row appears only for a positive charge. Zero or a negative value hides
            // it.
            if (data.payment_charge > 0) {
                binding.linBiayaAdmin.visibility = View.VISIBLE
                binding.tvBiayaAdmin.text = App.helper.convertRupiah(data.payment_charge)
            } else {
                binding.linBiayaAdmin.visibility = View.GONE
            }

            val idMember = data.id_member
            // A null or empty id_member hides the membership row. Otherwise the row shows the
            // member number and its discount.
            if (idMember.isNullOrEmpty()) {
                divMembership.visibility = View.GONE
            } else {
                val potongan = data.price_member.toInt()
                divMembership.visibility = View.VISIBLE
                tvNomorMembership.text = data.id_member
                tvPotonganMembership.text = App.helper.convertRupiah(potongan)
            }

            // A promo id of 0 is treated as no promo, and its row is hidden.
            if (data.promo.id == 0) {
                divPotonganPromo.visibility = View.GONE
            } else {
                divPotonganPromo.visibility = View.VISIBLE
                tvKodePromo.text = "(${data.promo.code})"
                tvPotonganPromo.text = App.helper.convertRupiah(data.nominal_discount)
            }

            tvHargaTiket.text = App.helper.convertRupiah(hargaTiket)
            tvTotalDibayar.text = App.helper.convertRupiah(data.total_price)

            // Each response starts with the button shown, as an earlier status may have hidden it.
            // Payment type 3 hides the button before the status branch runs. Only EXCHANGED sets
            // it back to VISIBLE, so for other statuses it stays hidden.
            btnLihatTiket.visibility = View.VISIBLE
            if (data.payment_type_id == 3) {
                btnLihatTiket.visibility = View.GONE
            }

            when (data.status) {
                "EXPIRED" -> {
                    tvStatus.text = "Kedaluwarsa"
                    btnLihatTiket.visibility = View.GONE
                }
                "PAID" -> {
                    tvStatus.text = "Lunas"
                    btnLihatTiket.text = "Lihat Tiket"
                    // The invoice link appears only for PAID orders with payment type 1. No other
                    // branch hides it again.
                    if (data.payment_type_id == 1) tvInvoice.visibility = View.VISIBLE
                }
                "PENDING" -> {
                    tvStatus.text = "Menunggu Pembayaran"
                    btnLihatTiket.text = "Yuk Bayar"
                    val expiredDate = data.expired_at
                    Log.d("DATE-EX", expiredDate)
                    // expired_at is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
                    // zone. Text in another shape makes parse throw.
                    val expiredTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiredDate)
                    val currentTime = Date()
                    Log.d("DATE-NOW", currentTime.toString())
                    Log.d("DATE-EXP", expiredTime.toString())
                    if (!currentTime.after(expiredTime)) {
                        showExpired(expiredDate)
                    }
                }
                "EXCHANGED" -> {
                    tvStatus.text = "Sudah Ditukarkan"
                    btnLihatTiket.text = "Review Armada"
                    btnLihatTiket.visibility = View.VISIBLE
                }
                "FINISHED" -> {
                    tvStatus.text = "Order Selesai"
                    btnLihatTiket.visibility = View.GONE
                }
                "CANCELED" -> {
                    tvStatus.text = "Dibatalkan"
                    btnLihatTiket.visibility = View.GONE
                }
                "DECLINED" -> {
                    tvStatus.text = "Pembayaran ditolak"
                    btnLihatTiket.visibility = View.GONE
                }
                "WAITING_CONFIRMATION" -> {
                    tvStatus.text = "Menunggu Konfirmasi Pembayaran"
                    btnLihatTiket.visibility = View.GONE
                }
            }

            // This check runs after the status branch, so an order with a rated review always
            // hides the button, even when its status is EXCHANGED.
            val review = data.review
            if (review != null && review.rating != null) {
                btnLihatTiket.visibility = View.GONE
                divReview.visibility = View.VISIBLE
                rating.rating = review.rating?.toFloat() ?: 0f
                tvUlasan.text = review.review
                if (review.review_images != null){
                    // Review image paths are relative, so Config.BASE_URL is prefixed to each one
                    // before it reaches the adapter.
                    val images = ArrayList(review.review_images!!.map { Config.BASE_URL+ it.image })
                    binding.rvReviewImage.adapter = ImageAdapter(images)
                    binding.rvReviewImage.layoutManager =
                        LinearLayoutManager(this@DetailPemesananActivity, LinearLayoutManager.HORIZONTAL, false)
                }
            } else {
                divReview.visibility = View.GONE
            }
        }
    }

    private fun showExpired(date: String) {
        // Every call builds a new dialog and binding and replaces the fields. Because setData runs
        // on each response, a PENDING order can show the sheet again after each resume or refresh.
        bottomSheetDialog =
            BottomSheetDialog(this@DetailPemesananActivity, R.style.DialogStyle)
        bindingSheet =
            DataBindingUtil.inflate(layoutInflater, R.layout.sheet_expired, null, false)

        bottomSheetDialog.setContentView(bindingSheet.root)

        // Reformats the expiry from "yyyy-MM-dd HH:mm:ss" to "dd MMMM yyyy HH:mm". The result is
        // then inserted into the subtitle string resource.
        val expiredAt = App.helper.convert(date, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm")
        bindingSheet.tvSubtitle.text = getString(R.string.sub_expired_time, expiredAt)

        // The main button only dismisses the sheet and leaves the order screen as it is.
        bindingSheet.btnMain.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }
}
