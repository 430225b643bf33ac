/*
 * Reports a chosen Agen or Tujuan; both methods default to doing nothing.
 */
package id.elvezo.new_shantika.ui.activity.cariTiket

import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.model.Tujuan

interface AgenCallback {
    fun onAgenSelected(agen: Agen){}
    fun onTujuanSelected(tujuan: Tujuan){}
}
