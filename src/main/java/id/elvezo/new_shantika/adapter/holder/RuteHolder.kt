/*
 * Binds one stop of a fleet route: city and agent names in upper case and the arrival time
 * formatted as HH:mm by App.helper.convertJam.
 */
package id.elvezo.new_shantika.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemRuteArmadaBinding
import id.elvezo.new_shantika.model.Route

class RuteHolder(var item: ItemRuteArmadaBinding): RecyclerView.ViewHolder(item.root) {

    fun setData(data: Route) {
        item.tvKota.text = data.name_city.uppercase()
        item.tvAgen.text = data.name_agent.uppercase()
        item.tvJam.text = App.helper.convertJam(data.arrived_at, "HH:mm")
    }
}
