/*
 * Reports a chosen Fleet; the default body does nothing, so overriding is optional.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import id.elvezo.new_shantika.model.Fleet

interface FleetCallback {
    fun onFleetSelected(fleet: Fleet){}
}
