/*
 * Shows one souvenir redemption in a history list, with points used, time, status label and
 * souvenir name, and passes the whole Redeem object to Go's move for
 * DetailPenukaranSouvenirActivity on tap.
 */
package id.elvezo.new_shantika.adapter.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemRiwayatRedeemBinding
import id.elvezo.new_shantika.model.Redeem
import id.elvezo.new_shantika.ui.activity.detailRedeem.DetailPenukaranSouvenirActivity

class RiwayatRedeemHolder(var item: ItemRiwayatRedeemBinding): RecyclerView.ViewHolder(item.root) {

    var context: Context = itemView.context

    fun setData(data: Redeem){
        item.tvPoin.text = "${data.point_used} poin di gunakan"
        // created_at must match yyyy-MM-dd HH:mm:ss; the row shows the time before the date.
        item.tvTanggal.text = App.helper.convert(data.created_at, "yyyy-MM-dd HH:mm:ss",  "HH:mm dd MMM yyyy")

        // Four known status codes get fixed labels; any other value, including a new code, is
        // shown as received.
        item.tvStatus.text = when(data.status){
                "DELIVERED" -> "Terkirim"
                "WAITING" -> "Menunggu Konfirmasi"
                "DECLINE" -> "Ditolak"
                "ON_PROCESS" -> "Dalam Proses"
                else -> data.status
        }

        item.tvNamaSouvenir.text = data.souvenir_name

        item.tvStatus.rootView.setOnClickListener {
            Go(context).move(DetailPenukaranSouvenirActivity::class.java, data = data)
        }


    }
}
