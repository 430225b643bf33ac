package id.elvezo.new_shantika

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * One server stand-in for the whole test JVM: the app's Config reads its address once, when it is first loaded, so
 * every test class starts it before the application is created, by extending WithServer.
 */
object TestServer {
    /**
     * lazy runs this once per JVM, under a lock, and the address property is set before the first
     * access returns.
     */
    val server: StubServer by lazy {
        StubServer.start().also { System.setProperty("new_shantika.base_url", it.baseUrl()) }
    }
}

/** A test class that starts the server stand-in before its application is created. */
abstract class WithServer {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            TestServer.server
        }
    }
}

/**
 * Lets the main looper's clock run in small steps (a running animation schedules frames forever, so it never goes
 * idle) until [condition] holds: answers of the server and images arrive from other threads.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The timeout is wall-clock: each round steps 50 ms of looper clock and sleeps 20 ms, so 10 s
    // allows at most 500 rounds.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        step()
        if (condition()) return
        Thread.sleep(20)
    }
    // One last step and check, so a condition met during the final sleep still passes.
    step()
    assertTrue("condition not met in $timeoutMs ms", condition())
}

/** Runs what the main looper has due, and 50 ms of its clock. */
fun step() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
}

/** The texts a user sees on [activity]'s screen, in layout order. */
fun visibleTexts(activity: Activity): List<String> {
    val texts = ArrayList<String>()
    fun walk(view: android.view.View) {
        if (!view.isShown) return
        // EditText is a TextView, so typed input is listed too; blank texts are dropped, the rest
        // trimmed.
        if (view is android.widget.TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/** A quick swipe from right to left across [view], as a finger makes it. */
fun swipeLeft(view: android.view.View) {
    val y = view.height / 2f
    val start = android.os.SystemClock.uptimeMillis()
    val points = listOf(view.width * 0.9f, view.width * 0.7f, view.width * 0.5f, view.width * 0.3f, view.width * 0.1f)
    points.forEachIndexed { i, x ->
        val action = when (i) {
            0 -> android.view.MotionEvent.ACTION_DOWN
            points.lastIndex -> android.view.MotionEvent.ACTION_UP
            else -> android.view.MotionEvent.ACTION_MOVE
        }
        // Events are 10 ms apart, so the swipe covers 80% of the width in 40 ms, e.g. 629 px on a
        // 786 px wide view.
        val event = android.view.MotionEvent.obtain(start, start + i * 10L, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}

/** Stores a customer's session the way the app's login does. */
fun storeSession(user: User, token: String) {
    App.pref.setUser(user)
    App.pref.setToken(token)
    App.pref.setLoginStatus(true)
    App.user = user
    // The preferences keep the bare token; the in-memory copy carries the Bearer prefix, the form
    // an Authorization header takes.
    App.token = "Bearer $token"
}

/** Calls the server stand-in as the app does (GET, or POST of JSON or a form) and expects code 200. */
fun api(method: String, path: String, body: String?, auth: String?): String {
    // baseUrl() has to end with a slash, as the path is appended directly.
    val b = HttpRequest.newBuilder(URI.create(TestServer.server.baseUrl() + "api/v1/" + path)).header("X-API-KEY", "YOUR_API_KEY")
    if (auth != null) b.header("Authorization", auth)
    // Any method but GET is sent as POST and needs a body; one starting with '{' goes as JSON,
    // anything else as a form.
    if (method == "GET") b.GET() else {
        b.header("Content-Type", if (body!!.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
        b.POST(HttpRequest.BodyPublishers.ofString(body))
    }
    val res = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()
    assertTrue(res, res.contains("\"code\":200"))
    return res
}

/** The screen [from] started, opened as the system does. */
inline fun <reified T : Activity> open(from: Activity): T {
    val next = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, next?.component?.className)
    return Robolectric.buildActivity(T::class.java, next).setup().get()
}

/** [intent] opened as the system opens [cls]. */
fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
    assertEquals(cls.name, intent.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The activity started last, by any screen. */
fun started(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var last: Intent? = null
    // Drains the whole queue: earlier starts are dropped, and a second call with no start between
    // throws.
    while (true) last = app.nextStartedActivity ?: break
    return last ?: throw AssertionError("no activity started")
}

/** The row at [position] of [rv], scrolled into view. */
fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder {
    assertTrue("no row $position", position >= 0)
    rv.scrollToPosition(position)
    // scrollToPosition takes effect on a later layout pass, so the row exists only after looper
    // steps.
    waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
    return rv.findViewHolderForAdapterPosition(position)!!
}

/** The text a view model shows when a call broke off with no message (see StubServer.breakNext). */
const val BROKEN_ANSWER = "Terjadi kesalahan saat memproses data. coba beberapa saat lagi. 2003"

/** A pull down on [swipe], as its refresh listener gets it once the spinner is let go. */
fun pullToRefresh(swipe: SwipeRefreshLayout) {
    // Calls the private listener directly, so the spinner is never shown; with no listener set the
    // cast throws.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
