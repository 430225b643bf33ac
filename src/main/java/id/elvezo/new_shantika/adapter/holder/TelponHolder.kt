/*
 * Shows one phone number in a row and opens the dialer with that number when the phone icon is
 * tapped. A SecurityException thrown while starting the dialer is caught and reported with a toast
 * instead of crashing.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemTelponBinding
import id.elvezo.new_shantika.helper.Validasi

class TelponHolder(var item: ItemTelponBinding) : RecyclerView.ViewHolder(item.root) {
    fun setData(telp:String) {
        item.tvTelp.text =telp
        item.ivTelp.setOnClickListener {
            // Only API 23 (M) and above reach the dial code; on older versions the tap does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission check only picks between two branches, and both branches start
                // the same ACTION_DIAL intent with the same error toast.
                if (Validasi().ijinTelpon(itemView.context)) {
                    try {
                        // Uri.fromParts builds a "tel" URI with the number as its scheme-specific
                        // part. For example, "0812" becomes tel:0812.
                        itemView.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telp, null)))
                    } catch (e: SecurityException) {
                        App.toast.show(
                            itemView.context.getString(R.string.teks_akses_telp_diperlukan),
                            itemView.context
                        )
                    }
                } else {
                    try {
                        itemView.context.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", telp, null)
                            )
                        )
                    } catch (e: SecurityException) {
                        App.toast.show(
                            itemView.context.getString(R.string.teks_akses_telp_diperlukan),
                            itemView.context
                        )
                    }
                }
            }
        }
    }


}
