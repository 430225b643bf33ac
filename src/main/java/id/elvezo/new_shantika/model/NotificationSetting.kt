/*
 * Serializable per-user notification preferences; all three switches start enabled (true).
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class NotificationSetting : Serializable{

    var id: Int = 0

    var user_id: Int = 0

    var activity:Boolean = true

    var feature:Boolean = true

    var remember:Boolean = true
}
