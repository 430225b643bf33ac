/*
 * Click hook for agents; the empty default lets implementers skip it.
 */
package id.elvezo.new_shantika.ui.activity.infoAgen

import id.elvezo.new_shantika.model.Agen

interface InformasiAgenCallback {
    fun onAgenClick(data: Agen) {
    }
}
