/*
 * Registration screen that collects a new user's profile and a device identifier, then submits
 * them as a User through RegisterViewModel. onCreate prefills and locks either the email or the
 * phone field from the launching intent's type extra, wires the click handlers, reads the device
 * id and subscribes to the view model's LiveData. Gender and birth date are held in fields set by
 * the click and date picker callbacks, and they are checked only when the register button is
 * tapped. A response with code 200 replaces the task with MainActivity; any other code shows the
 * response message.
 */
package id.elvezo.new_shantika.ui.activity.register

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityRegisterBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class RegisterActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var viewModel: RegisterViewModel

    private var tipe = ""
    private var email = ""
    private var telp = ""
    private var gender = ""
    private var birth = ""
    /**
     * Kept as the identifier when the phone permission check fails; readDeviceId may replace it,
     * and the submit handler restores it if it ends up empty.
     */
    private var deviceId = "newshantika"

    /**
     * Shared by every opening of the date picker, so the dialog starts at the last chosen date, or
     * today before any choice.
     */
    private var myCalendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RegisterViewModel::class.java)
        viewModel.context = this

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        setToolbar(getString(R.string.daftar), binding.toolbar)

        // Only "email" or "telp" are accepted; any other or missing type calls finish(), which
        // only schedules the close, so the setup calls below still run.
        tipe = intent.getStringExtra(Config.extra_type) ?: ""
        if (tipe == "email"){
            email = intent.getStringExtra(Config.extra_id) ?: ""
            binding.edtEmail.setText(email)
            binding.edtEmail.isEnabled = false
        }else if (tipe == "telp"){
            telp = intent.getStringExtra(Config.extra_id) ?: ""
            binding.edtTelp.setText(telp)
            binding.edtTelp.isEnabled = false
        }else{
            finish()
        }

        action()
        readDeviceId()
        observeData()
    }

    /**
     * On Android M and later the id is read only when Validasi().ijinReadPhone returns true. A
     * RuntimeException, which includes the SecurityException thrown by telephony calls without
     * permission, switches deviceId to a separate fallback string.
     */
    private fun readDeviceId() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Validasi().ijinReadPhone(this)) {
                    deviceId = deviceID()
                }
            } else {
                deviceId = deviceID()
            }
        } catch (e: RuntimeException) {
            deviceId = "santikaagen"
        }
    }

    fun observeData(){
        // Null error values are ignored, so only non-null messages reach the toast.
        viewModel.error.observe(this, androidx.lifecycle.Observer {
            if(it != null){
                toast.show(it, this)
            }
        })

        // A true value shows the loading dialog; false or null dismisses it.
        viewModel.loading.observe(this, androidx.lifecycle.Observer {
            if(it == true) SweetAlert.onLoading(this)
            else SweetAlert.dismis()
        })

        viewModel.response.observe(this, androidx.lifecycle.Observer {
            if(it != null) {
                if (it.code == 200) {

                    val main = Intent(this, MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
                    // from MainActivity cannot return to this form.
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(main)
                    finish()

                }else SweetAlert.onFailure(this, it.message)
            }
        })
    }

    private fun action(){

        // Each gender option stores its value and highlights itself while greying the other, so
        // only one appears selected.
        binding.divGenderPria.setOnClickListener {
            gender = "Male"

            binding.ivGenderPria.setImageDrawable(getDrawable(R.drawable.ic_pria_biru))
            binding.tvGenderPria.setTextColor(Color.parseColor("#292861"))

            binding.ivGenderWanita.setImageDrawable(getDrawable(R.drawable.ic_wanita_abu))
            binding.tvGenderWanita.setTextColor(Color.parseColor("#9B9B9B"))

        }

        binding.divGenderWanita.setOnClickListener {
            gender = "Female"

            binding.ivGenderWanita.setImageDrawable(getDrawable(R.drawable.ic_wanita_biru))
            binding.tvGenderWanita.setTextColor(Color.parseColor("#292861"))

            binding.ivGenderPria.setImageDrawable(getDrawable(R.drawable.ic_pria_abu))
            binding.tvGenderPria.setTextColor(Color.parseColor("#9B9B9B"))
        }

        binding.edtTglLahir.setOnClickListener {
            // DatePicker months are zero-based like Calendar.MONTH, so year 1990, month 0, day 5
            // is stored as "1990-01-05". The display text is a separate conversion into dd MMMM
            // yyyy form through App.helper.convert.
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, month)
                myCalendar.set(Calendar.DAY_OF_MONTH, day)
                val myFormat = "yyyy-MM-dd"
                val sdf = SimpleDateFormat(myFormat)
                birth = sdf.format(myCalendar.time)
                binding.edtTglLahir.setText(App.helper.convert(birth, "yyyy-MM-dd", "dd MMMM yyyy"))
            }
            val datePickerDialog = DatePickerDialog(this,
                dateSetListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH))

            // Setting the limit one second past now blocks future dates while keeping today
            // selectable.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()+1000
            datePickerDialog.show()
        }

        binding.btnDaftar.setOnClickListener {
            // A number already containing "+62" is sent as typed; anything else goes through
            // Validasi().validasiPhone with prefix "62".
            var nomorHp = if (binding.edtTelp.text.toString().contains(("+62"))){
                binding.edtTelp.text.toString()
            }else{
                Validasi().validasiPhone(binding.edtTelp.text.toString(), "62")
            }

            val nama = binding.edtNama.text ?: ""
            val email = binding.edtEmail.text ?: ""
            val alamat = binding.edtAlamat.text ?: ""
            val tempatLahir = binding.edtTempatLahir.text ?: ""

            // Fields are checked in order (name, email, phone, birth place, birth date, gender),
            // and only the first empty one is reported. Address is never checked and may be sent
            // empty.
            if (nama.isEmpty()){
                toast.show(getString(R.string.teks_nama_kosong), this)
                return@setOnClickListener
            }
            else if (email.isEmpty()){
                toast.show(getString(R.string.teks_email_kosong), this)
                return@setOnClickListener
            }
            else if (nomorHp.isEmpty()){
                toast.show(getString(R.string.teks_telp_kosong), this)
                return@setOnClickListener
            }
            else if (tempatLahir.isEmpty()){
                toast.show(getString(R.string.teks_tempatlahir_kosong), this)
                return@setOnClickListener
            }
            else if (birth.isEmpty()){
                toast.show(getString(R.string.teks_tanggal_lahir_kosong), this)
                return@setOnClickListener
            }
            else if (gender.isEmpty()){
                toast.show(getString(R.string.teks_gender_kosong), this)
                return@setOnClickListener
            }

            // Covers a device lookup that returned an empty string.
            deviceId = if (deviceId.isEmpty()){
                "newshantika"
            }else deviceId

            var user = User()
            user.name = nama.toString()
            user.email = email.toString()
            user.phone = nomorHp
            user.birth_place = tempatLahir.toString()
            user.birth = birth
            user.gender = gender
            user.address = alamat.toString()
            user.uuid = deviceId

            // The !! operator throws if no order data is stored; an order with a non-zero id
            // attaches its list_id to the registration.
            if (App.pref.getDataOrder()!!.id != 0){
                user.order_id = App.pref.getDataOrder()!!.list_id // set order_id
            }

            viewModel.register(user)
        }
    }

    /**
     * On Android Q and later this reads ANDROID_ID. On O through P it uses the MEID, or the IMEI
     * when the MEID is null. Earlier versions use TelephonyManager.deviceId, or ANDROID_ID when
     * that is null. The result is also written to the deviceId field, and telephony calls without
     * permission throw to the caller.
     */
    fun deviceID() : String {
        val id : String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            id = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                id = if (tm.meid != null){
                    tm.meid
                } else{
                    tm.imei
                }
            }else{
                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                id = if (tm.deviceId != null){
                    tm.deviceId
                } else{
                    Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
                }
            }
        }
        deviceId = id
        return id
    }
}
