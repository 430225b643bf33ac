/*
 * Reads order history through apiServiceServer, with App.token sent on both calls.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.model.DataOrder
import id.elvezo.new_shantika.network.response.HistoryResponse
import io.reactivex.Observable

class HistoryRepo : BaseHelper() {

    /**
     * Only list_id of the given DataOrder goes to the server, and its other fields play no part
     * here.
     */
    fun getHistory(data: DataOrder): Observable<HistoryResponse> {
        return apiServiceServer.history(App.token, data.list_id)
    }

    /**
     * The lookup for a single id returns the same HistoryResponse type as the list call.
     */
    fun getDetailHistory(id: Int): Observable<HistoryResponse> {
        return apiServiceServer.detailHistory(App.token, id)
    }
}
