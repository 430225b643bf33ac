/*
 * Builds Retrofit access to Config.BASE_API in two ways. create() makes a fresh OkHttp client and
 * ApiServiceServer with RxJava2 and Gson on every call. The client property lazily builds and
 * caches one Gson-only Retrofit that has no Rx adapter.
 */
package id.elvezo.new_shantika.network

import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Validasi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ClientService {

    /**
     * A cache used only by the client getter; create() neither reads nor sets it.
     */
    private var retrofit: Retrofit? = null

    /**
     * file = true gives 60 seconds each for connect, write and read, and false gives 30 seconds
     * for all three.
     */
    fun create(file: Boolean): ApiServiceServer {
        var connect: Long = 60
        var write: Long = 30
        var read: Long
        if (file) {
            write = 60
            read = 60
        } else {
            connect = 30
            read = 30
        }
        // Logged lines go through Logger, which pretty-prints JSON bodies one line at a time.
        val logging = HttpLoggingInterceptor(Logger())
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Request/response logging only in non-release builds
        val httpClient = if (Validasi().isRelease) {
            OkHttpClient
                    .Builder()
                    .connectTimeout(connect, TimeUnit.SECONDS)
                    .writeTimeout(write, TimeUnit.SECONDS)
                    .readTimeout(read, TimeUnit.SECONDS)
                    .build()
        } else {
            OkHttpClient
                    .Builder()
                    .addInterceptor(logging)
                    .connectTimeout(connect, TimeUnit.SECONDS)
                    .writeTimeout(write, TimeUnit.SECONDS)
                    .readTimeout(read, TimeUnit.SECONDS)
                    .build()
        }

        val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Config.BASE_API)
                .client(httpClient)
                .build()
        // Each call builds a new OkHttpClient and Retrofit, so nothing is shared between services
        // returned by separate calls.
        return retrofit.create(ApiServiceServer::class.java)
    }

    val client: Retrofit
        get() {
            // Uses the default logger rather than Logger, so JSON bodies here are not
            // pretty-printed.
            val logging = HttpLoggingInterceptor()
            // Bodies are logged only in non-release builds, as in create().
            logging.level = if (Validasi().isRelease) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
            // Replaces the Authorization header value in logged output, so tokens do not appear in
            // the log.
            logging.redactHeader("Authorization")
            // A new client is built on every access, but only the one from the first access is
            // kept inside the cached Retrofit.
            val httpClient = OkHttpClient
                    .Builder()
                    .connectTimeout(150, TimeUnit.SECONDS)
                    .writeTimeout(150, TimeUnit.SECONDS)
                    .readTimeout(150, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build()
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                        .baseUrl(Config.BASE_API)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
            }
            return retrofit!!
        }

}
