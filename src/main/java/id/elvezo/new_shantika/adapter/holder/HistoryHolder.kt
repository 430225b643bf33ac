/*
 * Binds one order in the booking history list. The title joins the fleet name and class with " .
 * ", and App.helper formats the creation date and the price. The start and destination checkpoints
 * fill four text views. A tap on the card hands the order id to Go with DetailPemesananActivity.
 * The order status picks an Indonesian label and, for some statuses, a colored background.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemRiwayatBinding
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity

class HistoryHolder(var item: ItemRiwayatBinding) : RecyclerView.ViewHolder(item.root) {

    /**
     * Captured once at construction from the row's view; the click listener reads it later.
     */
    var context: Context? = itemView.context

    fun setData(data: Order) {
        item.tvTitle.text = data.name_fleet.toString() + " . " + data.fleet_class.toString()
        item.tvTanggal.text =
            App.helper.convertDateTimeFree(data.created_at, "dd MMMM yyyy HH:mm")
        item.tvHarga.text = App.helper.convertRupiah(data.price)
        // Each name is lowercased and then only its first letter is uppercased, so "SEMARANG"
        // becomes "Semarang" and "KUDUS KOTA" becomes "Kudus kota".
        var startAgency = data.checkpoints.start.agency_name.toLowerCase().capitalize()
        var startCity = data.checkpoints.start.city_name.toLowerCase().capitalize()
        var destAgency = data.checkpoints.destination.agency_name.toLowerCase().capitalize()
        var destCity = data.checkpoints.destination.city_name.toLowerCase().capitalize()
        item.tvTempatBerangkat.text = startAgency
        item.tvWaktuBerangkat.text = startCity
        item.tvTempatTujuan.text = destAgency
        item.tvWaktuTujuan.text = destCity

        item.cvMain.setOnClickListener {
            // Passes the target activity class, the string "holder" and the order id as text to
            // Go.move.
            Go(context!!).move(
                DetailPemesananActivity::class.java,
                "holder",
                data.id.toString()
            )
        }
        // Statuses not listed here leave the text and background as they were. FINISHED, DECLINED
        // and WAITING_CONFIRMATION change only the text.
        when (data.status) {
            "EXPIRED" -> {
                item.tvStatus.text = "Kedaluwarsa"
                item.tvStatus.setBackgroundResource(R.drawable.background_shape_red8)

            }
            "PAID" -> {
                item.tvStatus.text = "Lunas"
                item.tvStatus.setBackgroundResource(R.drawable.background_shape_green8)
            }
            "PENDING" -> {
                item.tvStatus.text = "Menunggu Pembayaran"
                item.tvStatus.setBackgroundResource(R.drawable.background_shape_red8)
            }
            "CANCELED" -> {
                item.tvStatus.text = "Dibatalkan"
                item.tvStatus.setBackgroundResource(R.drawable.background_shape_red8)
            }

            "FINISHED" -> {
                item.tvStatus.text = "Order Selesai"
            }
            "DECLINED" -> {
                item.tvStatus.text = "Pembayaran ditolak"
            }
            "WAITING_CONFIRMATION" -> {
                item.tvStatus.text = "Menunggu Konfirmasi"
            }
            "EXCHANGED" -> {
                item.tvStatus.text = "Sudah Ditukarkan"
                item.tvStatus.setBackgroundResource(R.drawable.background_shape_primary8)
            }

        }
    }
}
