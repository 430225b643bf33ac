/*
 * Holds one ticket line of an order. Its is_feed, is_travel and is_member flags are stored as
 * text, not booleans.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class OrderDetail  : Serializable {
	var id :Int = 0
	var order_id :Int = 0
	var layout_chair_id : Int = 0
	var code_ticket :String = ""
	var name :String = ""
	var phone :String = ""
	var email :String = ""
	var is_feed :String = ""
	var is_travel :String = ""
	var is_member :String = ""
	var created_at :String  = ""
}
