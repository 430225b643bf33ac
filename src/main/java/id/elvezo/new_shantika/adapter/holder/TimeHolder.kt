/*
 * Binds one departure Time slot in the ticket search. Each slot is marked available or blocked by
 * checkAvailable, which compares the current clock time with the departure time minus a configured
 * limit, but only when dateSelected equals App.curdate. The row's colours, its covering viewHide
 * overlay and its click handling all follow that same check. Only available slots reach
 * TimeCallback.onTimeSelected.
 */
package id.elvezo.new_shantika.adapter.holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ItemTimeBinding
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.ui.activity.cariTiket.TimeCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * dateSelected is fixed when the holder is created, so every bind uses the same date for the today
 * check.
 */
class TimeHolder(var item:ItemTimeBinding,
                 var dateSelected : String): RecyclerView.ViewHolder(item.root) {

    fun setData(data: Time,
                callback: TimeCallback,
                waktuSelected: Time) {
        item.tvWaktu.text = data.time_name
        // The stored "HH:mm:ss" is cut to "HH:mm", for example "08:30:00" becomes "08:30", which
        // is the form checkAvailable parses.
        var jam = App.helper.convert(data.departure_at,"HH:mm:ss","HH:mm")
        item.tvJam.text = jam

        //todo blok jika sudah melewati batas waktu sebelum jam keberangkatan
        if(!checkAvailable(jam)){
            item.tvWaktu.rootView.setBackgroundResource(R.drawable.background_shape_soft8)
            item.tvWaktu.setTextColor(ContextCompat.getColor(itemView.context,R.color.white))
        }else{
            item.tvWaktu.rootView.setBackgroundResource(R.color.white)
            item.tvWaktu.setTextColor(ContextCompat.getColor(itemView.context,R.color.dark))
        }

        //todo check available
        if(checkAvailable(jam)){
            // The overlay is hidden only for slots that can still be booked.
            item.viewHide.visibility = View.GONE
        }else{
            item.viewHide.visibility = View.VISIBLE
        }

        //todo onclick
        item.tvWaktu.rootView.setOnClickListener {
            // The check runs again at tap time, so a slot that was available when bound but
            // expired since then ignores the tap.
            if (checkAvailable(jam)){
                callback.onTimeSelected(data)
            }
        }
    }

    //todo blok jika sudah melewati batas waktu sebelum jam keberangkatan
    fun checkAvailable(jamBerangkat: String):Boolean{
        //curr time
        val currTime = SimpleDateFormat("HH:mm",Locale("ID")).format(
            Date()
        )
        // The current time and the departure time are both parsed with this one "HH:mm" pattern,
        // so they fall on the same day and only hour and minute count.
        val formatter = SimpleDateFormat("HH:mm",Locale.getDefault())
        var departure = formatter.parse(jamBerangkat)?: Date()
        var now = formatter.parse(currTime)?:Date()
        // Any date other than App.curdate makes every slot available.
        return if(dateSelected != App.curdate){
            true
        } else if (now.compareTo(Date(departure.time - (App.pref.timeLimit*1000))) < 0){
            true
        } else{
            false
        }

    }
}
