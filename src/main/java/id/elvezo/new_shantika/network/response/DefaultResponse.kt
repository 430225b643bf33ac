/*
 * Gathers the status code, success flag and message with a User, a DataOrder, policy and terms
 * objects, an Informations object, and lists of Bank, SosialMedia and FAQ.
 */
package id.elvezo.new_shantika.network.response

import id.elvezo.new_shantika.model.Bank
import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.model.FAQ
import id.elvezo.new_shantika.model.Informations
import id.elvezo.new_shantika.model.Policy
import id.elvezo.new_shantika.model.SosialMedia
import id.elvezo.new_shantika.model.SyaratKetentuan
import id.elvezo.new_shantika.model.User
import java.io.Serializable

class DefaultResponse : Serializable{

    /**
     * code and success have private setters, so outside this class they can be read but not
     * assigned.
     */
    var code = 0
        private set

    var success = false
        private set

    /**
     * message is a val set to an empty string, so Kotlin code cannot reassign it at all.
     */
    val message = ""

    /**
     * Each object field starts as a fresh default instance, so it is non-null until something
     * assigns it.
     */
    var user = User()

    var order = DataOrder()

    var privacy_policy = Policy()

    var term_and_condition = SyaratKetentuan()

    var banks: List<Bank> = ArrayList()

    var about = Informations()

    var social_medias: List<SosialMedia> = ArrayList()

    var faqs: List<FAQ> = ArrayList()

}
