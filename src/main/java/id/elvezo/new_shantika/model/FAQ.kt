/*
 * Serializable question-and-answer entry; created_at stays plain text.
 */
package id.elvezo.new_shantika.model

import java.io.Serializable

class FAQ : Serializable {

    var id: Int = 0

    var question: String = ""

    var answer: String = ""

    var created_at: String = ""

}
