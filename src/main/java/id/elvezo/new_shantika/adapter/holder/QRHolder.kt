/*
 * Renders one seat's ticket code for an order both as text and as a QR image.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ItemQrBinding
import id.elvezo.new_shantika.helper.QrUtility
import id.elvezo.new_shantika.model.Order

class QRHolder(var item: ItemQrBinding): RecyclerView.ViewHolder(item.root) {

    fun setData(kursi: String, data: Order){
        // The payload joins order code and seat with a pipe, e.g. order ABC and seat 12 give
        // ABC|12.
        val qrcode = data.code_order + "|" + kursi
        item.tvKodeBarcode.text = qrcode
        loadQR(qrcode)
    }

    fun loadQR(kode: String){
        val bitmapQr = QrUtility.generateQR(kode)
        if (bitmapQr != null)
            item.ivBarcode.setImageBitmap(bitmapQr)
        else{
            // A null bitmap from generateQR shows img_broken_qr instead.
            item.ivBarcode.setImageResource(R.drawable.img_broken_qr)
        }
    }

}
