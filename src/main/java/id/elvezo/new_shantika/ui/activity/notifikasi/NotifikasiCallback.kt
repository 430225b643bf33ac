/*
 * Receives item taps from the notification list, with no action by default.
 */
package id.elvezo.new_shantika.ui.activity.notifikasi

import id.elvezo.new_shantika.model.Notifikasi

interface NotifikasiCallback {

    fun onClick(notifikasi : Notifikasi, absoluteAdapterPosition : Int){

    }

}
