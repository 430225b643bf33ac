/*
 * Holds the status fields with a list of Notifikasi and one NotificationSetting, which starts as a
 * default instance rather than null.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.NotificationSetting
import id.elvezo.new_shantika.model.Notifikasi
import java.io.Serializable

class NotifikasiResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    var notifications: List<Notifikasi> = ArrayList()

    var setting = NotificationSetting()

}
