package id.elvezo.new_shantika

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * One server stand-in for the whole test JVM: the app's Config reads its address once, when it is first loaded, so
 * every test class must start it (in @BeforeClass) before the application is created.
 */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start().also { System.setProperty("new_shantika.base_url", it.baseUrl()) }
    }
}

/** Runs the main looper until [condition] holds: answers of the server and images arrive from other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not met in $timeoutMs ms", condition())
}
