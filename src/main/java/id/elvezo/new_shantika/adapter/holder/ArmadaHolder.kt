/*
 * Fills a fleet result row with name, class, route, price, free seats and start and destination
 * places, and makes the row open seat selection. On click, the chosen time's classification is
 * written onto the same Armada object, which is then passed with the selected date to
 * PilihKursiActivity.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemArmadaBinding
import id.elvezo.new_shantika.model.Armada
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.ui.activity.pilihKursi.PilihKursiActivity

class ArmadaHolder(var item: ItemArmadaBinding) : RecyclerView.ViewHolder(item.root) {

    val context = itemView.context

    fun setData(data: Armada, selectedDate: String, time: Time) {
        item.tvTitle.text = data.fleet_name + " . " + data.fleet_class
        item.tvRute.text = data.route_name
        item.tvHarga.text = App.helper.convertRupiah(data.price)
        item.tvSisakursi.text =
                context.getString(R.string.teks_sisa_kursi, data.chairs_available)
        // Names are lowercased and then the first letter is raised: "KUDUS KOTA" becomes "Kudus
        // kota".
        val tempatBerangkat =
                data.checkpoints.start.agency_name.toLowerCase().capitalize()
        val kotaBerangkat =
                data.checkpoints.start.city_name.toLowerCase().capitalize()
        val tempatTujuan =
                data.checkpoints.destination.agency_name.toLowerCase().capitalize()
        val kotaTujuan =
                data.checkpoints.destination.city_name.toLowerCase().capitalize()

        item.tvTempatBerangkat.text = tempatBerangkat
        // The departure and arrival time fields receive the city names here.
        item.tvWaktuBerangkat.text = kotaBerangkat
        item.tvTempatTujuan.text = tempatTujuan
        item.tvWaktuTujuan.text = kotaTujuan

        item.tvHarga.rootView.setOnClickListener {
            // This changes the Armada instance held by the list, so the values stay on it after
            // navigation.
            data.time_classification_id = time.time_classification_id.toString()
            data.time_classification_name = time.time_name

            Go(context)
                    .move(
                            PilihKursiActivity::class.java,
                            data = data,
                            other = selectedDate
                    )
        }
    }
}
