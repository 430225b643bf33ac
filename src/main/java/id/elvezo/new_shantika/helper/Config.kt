package id.elvezo.new_shantika.helper

import android.os.Environment

object Config {

    private const val public_base_url = "https://app.bus-operator.example/"
    private const val sandbox_base_url = "https://sandbox.bus-operator.example/"
    /**
     * Sandbox is used only when the build is neither release nor public test. The JVM system property
     * "new_shantika.base_url", when set, points the app at another server (such as one on this machine).
     */
    var BASE_URL = System.getProperty("new_shantika.base_url") ?: if (!Validasi().isRelease() && !Validasi().isPublicTest())
        sandbox_base_url
    else
        public_base_url
    /**
     * Computed once from BASE_URL at object init, so later changes to BASE_URL do not reach these.
     */
    val BASE_API = BASE_URL + "api/v1/"
    val BASE_STORAGE = BASE_URL + "storage/"
    const val API =
        "X-API-KEY: YOUR_API_KEY"
    val PUSH_NOTIFICATION = "PUSH_NOTIFICATION"
    const val BERHASIL = "Berhasil"

    val extra_model = "extraModel"
    val extra_type = "extraType"
    val extra_other = "extraOther"
    val extra_url = "extraUrl"
    val extra_list = "extraList"
    val extra_id = "extraID"
    /**
     * Resolved once when Config is first touched.
     */
    var DIRECTORY_IMAGE = Environment.getExternalStorageDirectory().toString() + "/Travel App/images/"

}
