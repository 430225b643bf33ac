/*
 * Holds one notification record in mutable fields with zero, empty or false defaults,
 * Java-serializable.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class Notifikasi : Serializable {
	var id : Int = 0
	var user_id : Int = 0
	var reference_id :Int = 0
	var title :String = ""
	var body :String = ""
	var type :String = ""
	var is_seen : Boolean = false
	var created_at :String = ""
}
