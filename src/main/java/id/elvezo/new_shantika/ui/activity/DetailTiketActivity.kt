/*
 * Shows the details of one ticket order passed in through the launching intent: the order code
 * with its QR image, fleet, passenger, departure and destination agents, total price and two
 * per-seat lists. onCreate reads the extras, binds the layout, sets the toolbar, then calls
 * setData to fill the views and action to wire tap handlers. Tapping the departure or destination
 * text opens a bottom sheet with that agent's details and a map link. A helper also renders any
 * string as a Code 128 barcode bitmap.
 */
package id.elvezo.new_shantika.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.DataTiketAdapter
import id.elvezo.new_shantika.adapter.QrTiketAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailTiketBinding
import id.elvezo.new_shantika.databinding.SheetInfoAgenBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.QrUtility
import id.elvezo.new_shantika.model.Checkpoint
import id.elvezo.new_shantika.model.Order

class DetailTiketActivity : BaseActivity() {
    private lateinit var binding: ActivityDetailTiketBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bindingSheetInfoAgen: SheetInfoAgenBinding

    private var mQRBitmap: Bitmap? = null

    private var data = Order()
    private var namaKursi = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_tiket)

        // A missing extra falls back to an empty Order, so the screen still opens and setData
        // reads that empty order's fields.
        data = intent.getParcelableExtra(Config.extra_model) ?: Order()
        namaKursi = intent.getStringExtra(Config.extra_url) ?: ""

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_tiket)

        val title = getString(R.string.teks_detail_pemesanan)
        setToolbar(title, binding.toolbar)

        setData()
        action()
    }

    /**
     * Both handlers read the data field when tapped, not when wired, so they show the order loaded
     * in onCreate.
     */
    private fun action() {
        binding.tvTempatTujuan.setOnClickListener {
            showSheet(data.checkpoint_destination)
        }

        binding.tvTempatBerangkat.setOnClickListener {
            showSheet(data.checkpoints.start)
        }
    }

    /**
     * The parameter shadows the data field. Each tap builds a fresh dialog and binding and
     * overwrites the lateinit fields.
     */
    private fun showSheet(data: Checkpoint) {
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetInfoAgen = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_info_agen, null, false)
        bottomSheetDialog.setContentView(bindingSheetInfoAgen.root)

        bindingSheetInfoAgen.apply {
            tvNama.setText(data.agency_name)
            tvKota.setText(data.city_name)
            tvAlamat.setText(data.agency_address)

            ivLokasi.setOnClickListener {
                // Builds a query of the form loc:lat,lng from the agent's coordinates, for example
                // loc:-6.9,110.4.
                val uri = "http://maps.google.com/maps?q=loc:${data.agency_lat},${data.agency_lng}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // Pins the intent to the Google Maps activity so that the link is not offered to
                // other apps.
                intent.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity"
                )
                startActivity(intent)
            }
        }
        bottomSheetDialog.show()
    }

    private fun setData() {
        // An empty member id is shown as "-", so the name line reads for example "Budi / - / Agen
        // Kudus".
        val idMember = if (data.id_member.isNotEmpty()) data.id_member else "-"

        binding.tvNomorTiket.setText(data.code_order)
        binding.tvKodeBarcode.setText(data.code_order)
        // The same order code feeds the ticket number, the barcode text and the QR image. A null
        // result from generateQR shows the broken-QR drawable instead.
        val qrBitmap = QrUtility.generateQR(data.code_order)
        if (qrBitmap != null) {
            binding.ivQr.setImageBitmap(qrBitmap)
        } else {
            binding.ivQr.setImageResource(R.drawable.img_broken_qr)
        }

        binding.tvNamaBus.setText(data.name_fleet)
        binding.tvKelasBus.setText(data.fleet_class)
        binding.tvNama.setText("${data.name_passenger} / $idMember / ${data.checkpoints.start.agency_name}")
        binding.tvTelpPemesan.setText(data.phone_passenger)
        binding.tvTempatBerangkat.setText("${data.checkpoints.start.agency_name} (${data.checkpoints.start.city_name})")
        binding.tvAlamatBerangkat.setText(data.checkpoints.start.agency_address)
        binding.tvTelpBerangkat.setText(data.checkpoints.start.agency_phone)
        binding.tvHargaTotal.setText(App.helper.convertRupiah(data.total_price))
        binding.tvTempatTujuan.setText("${data.checkpoints.destination.agency_name} - ${data.checkpoints.destination.city_name}")

        // Both lists get one row per entry of seat_passenger, and each adapter also receives the
        // whole order for the fields shared by all seats.
        binding.dataTiket.adapter = DataTiketAdapter(data.seat_passenger, data)
        binding.dataTiket.layoutManager = LinearLayoutManager(binding.dataTiket.context)

        binding.rvQr.adapter = QrTiketAdapter(data.seat_passenger, data)
        binding.rvQr.layoutManager = LinearLayoutManager(binding.rvQr.context)
    }

    private fun displayBitmap(id: String) {
        // Get bitmap width,height from values/dimens.xml
        val w = resources.getDimensionPixelSize(R.dimen._250sdp)
        val h = resources.getDimensionPixelSize(R.dimen._80sdp)
    }

    private fun createBarcodeBitmap(
        barcodeValue: String,
        @ColorInt barcodeColor: Int,
        @ColorInt backgroundColor: Int,
        widthPixels: Int,
        heightPixels: Int
    ): Bitmap {
        // The bitmap size below is taken from the returned matrix, not from the requested width
        // and height.
        val bitMatrix = Code128Writer().encode(
            barcodeValue,
            BarcodeFormat.CODE_128,
            widthPixels,
            heightPixels
        )

        // The pixels are stored row by row at index y * width + x. With a width of 300, the module
        // at x 5, y 2 lands at 605.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) barcodeColor else backgroundColor
            }
        }
        val bitmap =
            Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
        // The stride equals the matrix width, so each row of the array maps onto exactly one row
        // of the bitmap.
        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        return bitmap
    }

    private fun createQR(id: String) {
        mQRBitmap = QrUtility.generateQR(id)
    }
}
