/*
 * Base class giving subclasses two ApiServiceServer clients and a slot for an Rx Disposable. Each
 * client is built by ClientService on first access and then reused; the two differ only in the
 * flag passed to create.
 */
package id.elvezo.new_shantika.helper

import id.elvezo.new_shantika.network.ApiServiceServer
import id.elvezo.new_shantika.network.ClientService

import io.reactivex.disposables.Disposable

open class BaseHelper {

    val apiServiceServer: ApiServiceServer by lazy {
        ClientService().create(false)
    }

    val apiServiceServerFile: ApiServiceServer by lazy {
        ClientService().create(true)
    }

    var disposable: Disposable? = null


}
