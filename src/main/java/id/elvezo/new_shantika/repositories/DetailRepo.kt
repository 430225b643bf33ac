/*
 * Wraps three apiServiceServer detail calls, for slider, artikel and testimoni items, and each
 * takes an id plus App.token and returns DetailResponse. The same id goes to a different endpoint
 * in each method, so callers must pick the method that matches the item.
 */
package id.elvezo.new_shantika.repositories

import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseHelper
import id.elvezo.new_shantika.network.response.DetailResponse
import io.reactivex.Observable

class DetailRepo: BaseHelper() {

    fun getDetailSlider(id: Int): Observable<DetailResponse>{
        return apiServiceServer.detailSlider(App.token, id)
    }

    fun getDetailArtikel(id: Int): Observable<DetailResponse>{
        return apiServiceServer.detailArtikel(App.token, id)
    }

    fun getDetailTestimoni(id: Int): Observable<DetailResponse>{
        return apiServiceServer.detailTestimoni(App.token, id)
    }
}
