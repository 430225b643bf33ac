/*
 * Carries the status fields, a payment string, a list of Order and a single Order under
 * data_order, all starting empty or as defaults.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Order
import java.io.Serializable

class HistoryResponse : Serializable{

    var code = 0
        private set

    var success = false
        private set

    val message = ""

    val payment = ""

    var order: List<Order> = ArrayList()

    var data_order = Order()

}
