/*
 * Covers sign-in, registration and stored sessions against the test server. A @Before step gives
 * each test a fresh-looking device: phone-code and Google sign-in state reset, Firebase signed
 * out, the phone-state permission granted and a new ANDROID_ID. Tests drive the login, OTP and
 * register screens by clicks and follow each hop with next, which checks the class of the started
 * screen and builds it from its intent. The last two tests check phone number normalisation in
 * Validasi and that SharedPref reads back what it wrote.
 */
package id.elvezo.new_shantika

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.SharedPref
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.LoginResponse
import id.elvezo.new_shantika.repositories.RegisterRepo
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.login.LoginActivity
import id.elvezo.new_shantika.ui.activity.register.RegisterActivity
import id.elvezo.new_shantika.ui.activity.verifikasiOTP.VerifikasiOTPActivity
import id.elvezo.new_shantika.ui.fragment.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest : WithServer() {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshDevice() {
        PhoneAuthProvider.reset()
        GoogleSignIn.reset()
        Firebase.auth.signOut()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // A new ANDROID_ID for each test, so no earlier test's login makes this device known.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + unique())
    }

    @Test
    fun phoneLoginWithOtpFromProfileTabOpensMainLoggedIn() {
        // Registered with a uuid unlike this device's ANDROID_ID, so the phone login below has to
        // go through a code.
        val customer = newCustomer().user // registered on another device
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_profile).performClick()
        val login = next(main, LoginActivity::class.java)
        // While logged out, the profile tab opens login and the bottom bar stays on Home.
        assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.main_nav).selectedItemId)
        loginByPhone(login, "")
        assertEquals(login.getString(R.string.teks_telp_kosong), ShadowToast.getTextOfLatestToast())
        TestServer.server.breakNext("/checkUuid")
        // Local form: +62813… becomes 0813…. The broken /checkUuid answer must show the
        // BROKEN_ANSWER toast.
        loginByPhone(login, "0" + customer.phone.removePrefix("+62"))
        waitUntil { ShadowToast.getTextOfLatestToast() == BROKEN_ANSWER }
        // The retry reaches the OTP screen. The code typed is the one issued for that number.
        val otp = next(loginByPhone(login, "0" + customer.phone.removePrefix("+62")), VerifikasiOTPActivity::class.java)
        typeCode(otp, PhoneAuthProvider.issuedCode(customer.phone)!!)

        val home = next(otp, MainActivity::class.java)
        assertTrue(App.pref.statusLogin)
        // App.token is the stored token with the Bearer prefix.
        assertEquals("Bearer " + App.pref.tokens, App.token)
        assertEquals(customer.phone, App.user.phone)
        home.findViewById<View>(R.id.navigation_profile).performClick()
        // Lets the fragment change settle before the container is checked.
        step()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.main_container) is ProfileFragment)
        // Once logged in, the profile tab opens no login screen.
        assertNull(shadowOf(home).nextStartedActivity)

        // The device is known now: the same number logs in at once, without a code.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        next(loginByPhone(again, customer.phone), MainActivity::class.java)
    }

    @Test
    fun wrongOtpShowsItsMessageAndLogsNobodyIn() {
        val phone = "+62813" + unique()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val otp = next(loginByPhone(login, phone), VerifikasiOTPActivity::class.java)
        val code = PhoneAuthProvider.issuedCode(phone)!!
        // Takes the next code up, wrapping at a million: e.g. 123456 gives 123457 and 999999 gives
        // 000000. The typed code is always six digits and never the issued one.
        typeCode(otp, ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))

        val message = otp.findViewById<TextView>(R.id.averifikasi_otp_tv_kodesalah)
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals(otp.getString(R.string.teks_kodesalah), message.text.toString())
        // A wrong code opens no screen and stores no session.
        assertNull(shadowOf(otp).nextStartedActivity)
        assertFalse(App.pref.statusLogin)
        // The countdown goes on, so a new code can be asked for once it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(otp.findViewById<View>(R.id.averifikasi_otp_tv_kirimulang).isEnabled)
    }

    @Test
    fun googleLoginFromMembershipTileOpensMainOrRegisterForAnUnknownEmail() {
        val customer = newCustomer().user
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tile(main, "Member").performClick()
        val login = next(main, LoginActivity::class.java)
        // A registered email signs in straight to Main.
        next(loginByGoogle(login, customer.email), MainActivity::class.java)
        assertTrue(App.pref.statusLogin)
        assertEquals(customer.email, App.user.email)

        val unknown = "baru" + unique() + "@example.com"
        val other = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // An unregistered email goes to registration with the email filled in and locked.
        val register = next(loginByGoogle(other, unknown), RegisterActivity::class.java)
        val email = register.findViewById<EditText>(R.id.edt_email)
        assertEquals(unknown, email.text.toString())
        assertFalse(email.isEnabled)
    }

    @Test
    fun unknownNumberFromHomeRegistersOnceTheFormIsFilled() {
        val phone = "+62813" + unique()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The notification bell, while logged out, also leads to login.
        main.findViewById<View>(R.id.rel_notifikasi).performClick()
        val login = next(main, LoginActivity::class.java)
        val otp = next(loginByPhone(login, phone), VerifikasiOTPActivity::class.java)
        typeCode(otp, PhoneAuthProvider.issuedCode(phone)!!)
        val register = next(otp, RegisterActivity::class.java)
        assertEquals(phone, register.findViewById<EditText>(R.id.edt_telp).text.toString())

        // An empty form is refused with the name message and opens nothing.
        register.findViewById<View>(R.id.btn_daftar).performClick()
        assertEquals(register.getString(R.string.teks_nama_kosong), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(register).nextStartedActivity)

        register.findViewById<EditText>(R.id.edt_nama).setText("Dewi Lestari")
        register.findViewById<EditText>(R.id.edt_email).setText("dewi" + phone.takeLast(8) + "@example.com")
        register.findViewById<EditText>(R.id.edt_tempat_lahir).setText("Kudus")
        register.findViewById<View>(R.id.edt_tgl_lahir).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate counts months from 0, so 4 is May, the 05 in the stored birth date checked
        // below.
        picker.updateDate(1995, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        step() // the dialog hands the click on through its handler
        register.findViewById<View>(R.id.div_gender_wanita).performClick()
        register.findViewById<View>(R.id.btn_daftar).performClick()

        next(register, MainActivity::class.java)
        assertTrue(App.pref.statusLogin)
        assertEquals(phone, App.user.phone)
        assertEquals("1995-05-20", App.pref.user?.birth)
    }

    @Test
    fun expiredSessionOnHomeClearsItAndOpensLogin() {
        val session = newCustomer()
        storeSession(session.user, session.token)
        // Expires the session on the server only, so the app still holds it when Main starts.
        TestServer.server.expireSession(session.user.phone)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Main starts login and finishes itself, and the stored session is cleared in every place
        // the app reads it.
        next(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertFalse(App.pref.statusLogin)
        assertEquals("", App.pref.tokens)
        assertNull(App.pref.user)
        assertEquals("", App.token)
    }

    @Test
    fun validasiPhoneGivesTheInternationalFormOrNothing() {
        val v = Validasi()
        // Dashes and spaces are dropped and a leading 0 becomes the given country code.
        assertEquals("+628123456789", v.validasiPhone("0812-3456-789", "62"))
        assertEquals("+628123456789", v.validasiPhone("628123456789", "62"))
        // A leading 62 or a bare number gets the + form.
        assertEquals("+628123456789", v.validasiPhone("8123456789", "62"))
        // An explicit +62 keeps 62 even when another country code is passed.
        assertEquals("+6281234567890", v.validasiPhone("+62 812 3456 7890", "1"))
        // A leading 00 counts as the international prefix.
        assertEquals("+6281234567890", v.validasiPhone("006281234567890", "62"))
        // Empty input, letters and numbers that are too short all give an empty string.
        assertEquals("", v.validasiPhone("", "62"))
        assertEquals("", v.validasiPhone("0812abc789", "62"))
        assertEquals("", v.validasiPhone("0812", "62"))
    }

    @Test
    fun storedSessionIsReadBackUnderTheNamesTheCodeReads() {
        // Written as the login and register view models write it ...
        App.pref.user = User().apply { name = "Budi Santoso"; phone = "+6281234567890" }
        App.pref.setLoginStatus(true)
        App.pref.token = "abc123"

        // ... read as App.onCreate, Main, Home and the menu tiles read it after a restart.
        val restarted = SharedPref(app)
        assertTrue(restarted.statusLogin)
        // The property and the getter must agree.
        assertTrue(restarted.getStatusLogin())
        assertEquals("abc123", restarted.tokens)
        assertEquals("+6281234567890", restarted.user?.phone)

        // Clearing through the new instance is seen through App.pref, so both use the same
        // storage.
        restarted.clearAll()
        assertFalse(App.pref.statusLogin)
        assertEquals("", App.pref.tokens)
        assertNull(App.pref.user)
    }

    // ---- helpers

    private fun unique() = (System.nanoTime() / 1000 % 100_000_000).toString().padStart(8, '0')

    /** A customer registered through the server on another device, with a session token. */
    private fun newCustomer(): LoginResponse {
        // The same eight digits go into name, phone, email and uuid, and the uuid is never this
        // device's ANDROID_ID.
        val u = unique()
        val user = User().apply {
            name = "Pelanggan $u"; phone = "+62813$u"; email = "pelanggan$u@example.com"; uuid = "device-lain-$u"
        }
        // Registers through the app's own repository and fails the test, with the server's
        // message, unless the code is 200.
        return RegisterRepo().register(user).blockingFirst().also { assertEquals(it.message, 200, it.code) }
    }

    /** The screen [from] opens next (after the server answered), built from its intent. */
    private fun <T : Activity> next(from: Activity, target: Class<T>): T {
        // Waits for the server-driven start, then pops it so that the next call sees the screen
        // after it.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(target.name, intent.component?.className)
        // Built from the intent, so the target gets its extras as it would on a device.
        return Robolectric.buildActivity(target, intent).setup().get()
    }

    private fun loginByPhone(login: Activity, phone: String): Activity {
        login.findViewById<EditText>(R.id.login_edt_telp).setText(phone)
        login.findViewById<View>(R.id.btn_masuk_telp).performClick()
        return login
    }

    private fun loginByGoogle(login: Activity, email: String): Activity {
        GoogleSignIn.chooseAccount(email)
        login.findViewById<View>(R.id.login_btn_masuk_google).performClick()
        // The button starts the Google sign-in screen. Its result is fed back as OK with an empty
        // intent for the account chosen above.
        val signIn = shadowOf(login).nextStartedActivity
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.action)
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, Intent())
        return login
    }

    /** Types the code once the OTP screen has been told the code was sent. */
    private fun typeCode(otp: Activity, code: String) {
        step()
        otp.findViewById<EditText>(R.id.averifikasi_otp_otp_kode).setText(code)
    }

    /** The Home menu tile named [name], once Home has loaded. */
    private fun tile(main: Activity, name: String): View {
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        var found: View? = null
        waitUntil {
            // Searches again on each pass until Home's menu has loaded the tile.
            found = (0 until menu.childCount).map { menu.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_title).text == name }
            found != null
        }
        // The tap target is the tile's div_main view, not the row itself.
        return found!!.findViewById(R.id.div_main)
    }
}
