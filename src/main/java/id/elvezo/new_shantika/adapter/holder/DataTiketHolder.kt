/*
 * Fills one ticket row for a seat in an order with the date, weekday, departure time, seat number
 * and per-seat price.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemDataTiketBinding
import id.elvezo.new_shantika.model.Order

class DataTiketHolder(var item: ItemDataTiketBinding) : RecyclerView.ViewHolder(item.root) {

    fun setData(kursi: String, data: Order, size: Int) {
        val tanggal = App.helper.convertDateTimeFree(data.reserve_at, "dd MMM yyyy")
        val hari = App.helper.convertDateTimeFree(data.reserve_at, "EEEE")
        val jam = App.helper.convert(data.departure_at, "HH:mm:ss", "HH : mm")

        // harga per kursi tanpa biaya pembayaran
        val harga = (data.total_price - data.payment_charge) / size
        item.tvTanggal.text = tanggal
        item.tvHari.text = hari
        item.tvJam.text = jam
        item.tvNomorKursi.text = kursi
        item.tvHargaSatuan.text = App.helper.convertRupiah(harga)

    }
}
