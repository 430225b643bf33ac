/*
 * Verifies a phone number with a Firebase one-time SMS code and then logs the user in to the app's
 * backend with that number. onCreate reads the number and device id from the intent, builds a
 * 60-second resend countdown and the Firebase state callbacks, and then starts verification. A
 * code that Firebase retrieves by itself, or one the user types in full, becomes a credential for
 * signInWithPhoneAuthCredential. After a successful Firebase sign-in, LoginViewModel.loginTelp
 * runs, and the observer in observeData opens the main screen or registration, or shows an error.
 * storedVerificationId and resendToken are set only in onCodeSent, so manual entry and resend
 * depend on that callback having run.
 */
package id.elvezo.new_shantika.ui.activity.verifikasiOTP

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityVerifikasiOtpactivityBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.login.LoginViewModel
import id.elvezo.new_shantika.ui.activity.register.RegisterActivity
import java.util.concurrent.TimeUnit

class VerifikasiOTPActivity : BaseActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var loginViewModel: LoginViewModel
    var telp = ""
    var deviceId = ""
    lateinit var binding: ActivityVerifikasiOtpactivityBinding
    lateinit var timer : CountDownTimer
    /**
     * Stays empty until onCodeSent stores the id Firebase returns, and verifyPhoneNumberWithCode
     * sends whatever this field holds.
     */
    private var storedVerificationId = ""
    /**
     * Reading this before onCodeSent throws UninitializedPropertyAccessException, which the resend
     * click handler in action catches.
     */
    private lateinit var resendToken: PhoneAuthProvider.ForceResendingToken
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verifikasi_otpactivity)
        // Initialize Firebase Auth
        auth = Firebase.auth

        // A missing extra becomes an empty string, and an empty telp closes the activity further
        // down.
        telp = intent.getStringExtra(Config.extra_id) ?: ""
        deviceId = intent.getStringExtra(Config.extra_type) ?: ""

        loginViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginViewModel::class.java)
        loginViewModel.context = this

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verifikasi_otpactivity)
        val title = getString(R.string.verifikasi_kode)
        setToolbar(title, binding.toolbar)

        // Runs for 60 s and ticks each second while it keeps the resend link disabled. With 42,500
        // ms left, integer division shows 42. onFinish turns the link back on.
        timer = object : CountDownTimer(60000, 1000) { //disable tv kirim ulang otp
                override fun onTick(millisUntilFinished: Long) {
                    binding.averifikasiOtpTvKirimulang.text = getString(R.string.teks_tidakmenerimakode_cdt, millisUntilFinished / 1000)
                    binding.averifikasiOtpTvKirimulang.isEnabled = false
                }

                override fun onFinish() {
                    binding.averifikasiOtpTvKirimulang.text = getString(R.string.teks_tidakmenerimakode)
                    binding.averifikasiOtpTvKirimulang.isEnabled = true
                }
            }

        // These must exist before mulaiVerifikasi builds its options. Otherwise reading the
        // lateinit field would throw.
        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                signInWithPhoneAuthCredential(credential)
            }

            // cancel does not run onFinish, so after a failure the resend link keeps its disabled
            // state and last countdown text.
            override fun onVerificationFailed(e: FirebaseException) {
                App.fLog.send("Verifikasi-OTP", e.message.toString())
                binding.averifikasiOtpTvKodesalah.visibility = View.VISIBLE
                binding.averifikasiOtpTvKodesalah.text = e.message.toString()
                timer.cancel()
            }

            override fun onCodeSent(
                verifID: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                super.onCodeSent(verifID, token)
                storedVerificationId = verifID
                resendToken = token
            }
        }

        // mulaiVerifikasi needs timer and callbacks, so it runs after both are built. On an empty
        // number, finish does not return early, so observeData and action still run.
        if (telp.isNotEmpty()) {
            mulaiVerifikasi()
            binding.averifikasiOtpTvNomorpenguna.text =  getString(R.string.teks_masukankode,telp)
        }else{
            getToast().show(getString(R.string.nomor_tidakvalid),this)
            finish()
        }
        observeData()
        action()
    }

    fun observeData() {
        loginViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                SweetAlert.onLoading(this)
            } else {
                SweetAlert.dismis()
            }
        }
        // A success with code 200 goes to MainActivity and clears earlier screens. Code 400 shows
        // a failure dialog either way. A success with any other code opens RegisterActivity,
        // passing the number under "telp", only when the message matches that exact text.
        // Otherwise it shows the message.
        loginViewModel.response.observe(this) { response ->
            if (response != null) {
                if (response.success) {
                    if (response.code == 200) {
                        Go(this).move(
                            MainActivity::class.java, clearPrevious = true
                        )
                        finish()
                    } else if (response.code == 400) {
                        SweetAlert.onFailure(this, response.message)
                    } else {
                        if (response.message == "Sepertinya akun anda belum terdaftar"){
                            Go(this).move(
                                RegisterActivity::class.java, "telp", telp,
                                clearPrevious = true)
                        }else{
                            SweetAlert.onFailure(this, response.message)
                        }
                    }
                } else if (response.code == 400) {
                    SweetAlert.onFailure(this, response.message)
                } else {
                    getToast().show(response.message,this)
                }
            }
        }
        loginViewModel.error.observe(this) { error ->
        }
    }

    fun action() {
        // The try catches the case where the resend link is tapped before onCodeSent has set
        // resendToken.
        binding.averifikasiOtpTvKirimulang.setOnClickListener {
            try {
                resendVerificationCode(resendToken)
                getToast().show(getString(R.string.resend_otp),this)
            }catch (e : UninitializedPropertyAccessException){
                getToast().show(getString(R.string.tdk_bisa_resend_otp),this)
            }
        }

        // Fires once every OTP box is filled and pairs the typed code with the stored verification
        // id.
        binding.averifikasiOtpOtpKode.setOtpCompletionListener {
            verifyPhoneNumberWithCode(storedVerificationId,it)
        }

        // The timer is cancelled first so that its callbacks stop writing to this screen's views
        // once the user leaves to change the number.
        binding.averifikasiOtpTvGantinomor.setOnClickListener {
            timer.cancel()
            finish()
        }
    }

    fun mulaiVerifikasi() {
        // Sets the language Firebase uses for the verification SMS.
        auth.setLanguageCode("ID")
        val options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(telp)       // Phone number to verify
                .setTimeout(90L, TimeUnit.SECONDS) // Timeout and unit
                .setActivity(this)                 // Activity (for callback binding)
                .setCallbacks(callbacks)          // OnVerificationStateChangedCallbacks
                .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
        timer.start()
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    timer.cancel()
                    // Falls back to a fixed device id when none came in the intent, so loginTelp
                    // always gets a non-empty value.
                    if (deviceId.isEmpty()){
                        deviceId = "newshantika"
                    }
                    // The backend login runs only after Firebase accepts the credential. Its
                    // result arrives through the response observer.
                    loginViewModel.loginTelp(telp,deviceId)
                } else {
                    // Any failed sign-in, such as a wrong code, shows the same wrong-code text.
                    binding.averifikasiOtpTvKodesalah.visibility = View.VISIBLE
                    binding.averifikasiOtpTvKodesalah.text = getString(R.string.teks_kodesalah)
                }
            }
    }

    private fun resendVerificationCode( token: PhoneAuthProvider.ForceResendingToken?) {
        var options: PhoneAuthOptions? = null
        // With a null token, options stays null, so nothing is sent and the countdown does not
        // restart.
        if (token != null) {
            options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(telp)       // Phone number to verify
            .setTimeout(90L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this)                 // Activity (for callback binding)
            .setCallbacks(callbacks)          // OnVerificationStateChangedCallbacks
            .setForceResendingToken(token)     // ForceResendingToken from callbacks
            .build()

        }
        if (options != null) {
            PhoneAuthProvider.verifyPhoneNumber(options)
            timer.start()
        }
    }

    private fun verifyPhoneNumberWithCode(verificationId: String?, code: String) {
        try {
            // The !! cannot fail here because the caller passes a non-null String. An
            // IllegalArgumentException is logged and shown as an invalid-number message instead of
            // crashing.
            val credential = PhoneAuthProvider.getCredential(verificationId!!, code)
            signInWithPhoneAuthCredential(credential)
        }catch (e : IllegalArgumentException){
            App.fLog.send("Verifikasi-OTP", e.message.toString())
            getToast().show(getString(R.string.nomor_tidakvalid),this)
            binding.averifikasiOtpTvKodesalah.visibility = View.VISIBLE
            binding.averifikasiOtpTvKodesalah.text = getString(R.string.nomor_tidakvalid)
        }
    }
}
