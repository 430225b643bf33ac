/*
 * Returns an Observable of ChatResponse from apiServiceServer.chat, passing App.token as it stands
 * when getChat is called.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.ChatResponse
import io.reactivex.Observable

class ChatRepo: BaseHelper() {

    fun getChat(): Observable<ChatResponse>{
        return apiServiceServer.chat(App.token)
    }

}
