/*
 * Callback through which a selected Pembayaran and its position are delivered to the implementer.
 */
package id.elvezo.new_shantika.ui.activity.konfirmasiOrder

import id.elvezo.new_shantika.model.Pembayaran

interface PembayaranCallback {
    fun onSelect(data : Pembayaran, position : Int)
}
