/*
 * Declares a callback for a selected Time; the default body does nothing.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import id.elvezo.new_shantika.model.Time

interface TimeCallback {
    fun onTimeSelected(time: Time){

    }
}
