/*
 * Reports a chosen Kota; the default body does nothing, so overriding is optional.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import id.elvezo.new_shantika.model.Kota

interface KotaCallback {
    fun onKotaSelected(kota: Kota){}
}
