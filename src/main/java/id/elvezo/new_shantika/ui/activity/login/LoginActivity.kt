/*
 * Runs the login screen, which offers phone-number login and Google login, and resolves the device
 * identifier that is sent with either one. Google login goes through the activity-result launcher,
 * then Firebase credential sign-in, then the view model's loginEmail. Phone login goes straight to
 * imeiCheck. Both paths report back through the view model's response LiveData, and observeData
 * turns the code and type_login into navigation or a message. The deviceId field is shared by both
 * paths and by the permission callback, and it is rewritten whenever the identifier is read again.
 */
package id.elvezo.new_shantika.ui.activity.login

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.ktx.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ActivityLoginBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.register.RegisterActivity
import id.elvezo.new_shantika.ui.activity.verifikasiOTP.VerifikasiOTPActivity

class LoginActivity : BaseActivity() {

    private lateinit var binding : ActivityLoginBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth
    private lateinit var loginViewModel : LoginViewModel
    /**
     * Starts as a fallback value, so a login sent before any identifier is read still carries a
     * non-empty id.
     */
    private var deviceId : String = "newshantika"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        statusPutih()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The view model gets this activity as its context right after creation, before any of its
        // calls can run.
        loginViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginViewModel::class.java)
        loginViewModel.context = this

        val gso : GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
        auth = Firebase.auth
        // A Firebase user left over from an earlier session is signed out of both Google and
        // Firebase, so the Google button always starts a fresh account choice.
        if (auth.currentUser != null){
            //hapus akun google di sign out
            googleSignInClient.signOut()
            auth.signOut()
        }
        // Listeners are wired first, then the identifier is read, and then observers attach to the
        // view model's LiveData.
        action()
        readDeviceId()
        observeData()
    }

    fun observeData(){
        loginViewModel.loading.observe(this) {
            if (it){
                SweetAlert.onLoading(this)
            }else{
                SweetAlert.dismis()
            }
        }

        // Only responses with success == true are acted on. Code 200 opens the main screen and
        // clears the back stack. Codes 400 and 401 with type_login "uid" open OTP verification
        // with the device id and the normalised phone. Any other code is toasted.
        loginViewModel.response.observe(this) {
            if (it != null){
                if (it.success == true){
                    if (it.code == 200){
                        Go(this).move(MainActivity::class.java, clearPrevious = true)
                        finish()
                    }else if (it.code == 400){
                        // The phone is re-read from the input here rather than stored, so editing
                        // the field after tapping the button changes what the OTP screen receives.
                        if (it.type_login == "uid"){
                            val validasi = Validasi()
                            val telp = validasi.validasiPhone(binding.loginEdtTelp.text.toString(), binding.loginCcpCode.selectedCountryCode)
                            Go(this).move(VerifikasiOTPActivity::class.java, deviceId, telp)
                        }else{
                            SweetAlert.onFailure(this, it.message)
                        }
                    }else if (it.code == 401){
                        if (it.type_login == "uid"){
                            val validasi = Validasi()
                            val telp = validasi.validasiPhone(binding.loginEdtTelp.text.toString(), binding.loginCcpCode.selectedCountryCode)
                            Go(this).move(VerifikasiOTPActivity::class.java, deviceId, telp)
                        }else{
                            // A non-uid 401 leads to registration only when the message matches
                            // this exact text, using the Firebase email or an empty string. Any
                            // other 401 message shows nothing.
                            if (it.message == "Sepertinya akun anda belum terdaftar"){
                                val email = auth.currentUser?.email ?: ""
                                Go(this).move(RegisterActivity::class.java, "email", email)
                            }
                        }
                    }else{
                        getToast().show(it.message, this)
                    }
                }
            }
        }

        loginViewModel.error.observe(this) {
            getToast().show(it, this)
        }
    }

    private fun action(){
        binding.loginBtnMasukGoogle.setOnClickListener {
            loginResult.launch(
                googleSignInClient.signInIntent
            )
        }

        binding.loginBtnIzinkan.setOnClickListener {
            readDeviceId()
        }

        binding.btnMasukTelp.setOnClickListener {
            if (binding.loginEdtTelp.text.toString().isNotEmpty()){
                val validasi = Validasi()
                val telp = validasi.validasiPhone(binding.loginEdtTelp.text.toString(), binding.loginCcpCode.selectedCountryCode)

                // Guards against an empty identifier from the read, for example a null-free but
                // blank ANDROID_ID, by restoring the fallback.
                if (deviceId.isEmpty()){
                    deviceId = "newshantika"
                }
                loginViewModel.imeiCheck(telp, deviceId)
            }else{
                getToast().show(getString(R.string.teks_telp_kosong), this)
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the result API requires.
     */
    val loginResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()){
        result ->
        if (result.resultCode == RESULT_OK){
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val account = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account.idToken!!)

            }catch (e : ApiException){
                Log.w("Login", "Google sign in failed", e)
            }
        }
    }

    private fun firebaseAuthWithGoogle(idToken: String){
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        // The listener is bound to this activity, so it is not delivered once the activity is
        // stopped.
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this){
                task ->
                if (task.isSuccessful){
                    Helper.log("Login","signInWithCredential:success")
                    val user = auth.currentUser
                    if (user != null) {
                        // If the Firebase user has no email, no login request is sent and no
                        // message is shown.
                        user.email?.let { email ->
                            loginViewModel.loginEmail(email, deviceId)
                        }
                    } else {
                        getToast().show(getString(R.string.teks_gagal_masuk_dengan_google), this)
                    }
                } else {
                    // Sign-in failed; only the error is logged.
                    Helper.log("Login", "signInWithCredential:failure "+ task.exception)
                }
            }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes than Validasi's are ignored.
        if (requestCode == Validasi.KODE_IJIN){
            // An empty grantResults, which occurs when the request is interrupted, is handled like
            // a denial and keeps the allow panel visible.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                binding.loginDivIzinkan.visibility = View.GONE
                readDeviceId()
            }else{
                binding.loginDivIzinkan.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On API 23 and up the identifier is read only when ijinReadPhone(this) returns true. This
     * includes API 29 and up, where only ANDROID_ID is actually used. If the check fails, deviceId
     * keeps its previous value.
     */
    private fun readDeviceId(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val validasi = Validasi()
                if (validasi.ijinReadPhone(this)) {
                    deviceId = deviceID()
                }
            } else {
                deviceId = deviceID()
            }
        }catch (e : RuntimeException){
            deviceId = "santikaagen"
        }
    }

    /**
     * Chooses the source by API level. From 29, ANDROID_ID is used. On 26 to 28, the MEID is used,
     * or the IMEI if there is no MEID. Below 26, TelephonyManager.deviceId is used, or ANDROID_ID
     * if that is null.
     */
    fun deviceID(): String {
        // This local shadows the field of the same name. The field is updated only at the end,
        // through this.deviceId.
        var deviceId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mngr = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                deviceId = if (mngr.meid != null) {
                    mngr.meid
                } else {
                    mngr.imei
                }
            } else {
                val mngr = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                deviceId = if (mngr.deviceId != null) {
                    mngr.deviceId
                } else {
                    Settings.Secure.getString(
                        this.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
            }
        }

        // Callers get the value both as the return and as a side effect on the field, so
        // readDeviceId's assignment repeats what already happened here.
        this.deviceId = deviceId
        return deviceId
    }

}
