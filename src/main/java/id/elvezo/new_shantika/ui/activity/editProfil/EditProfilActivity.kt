/*
 * Lets the user edit their own profile. dataProfil copies App.user into the form and seeds the
 * birth and gender fields, which the date picker and the gender options then overwrite. Simpan
 * checks the required fields, writes the form back onto App.user and passes it to
 * EditProfilViewModel.editProfil. A picked avatar takes a separate path: onActivityResult previews
 * it and uploads it at once through viewModel.avatar. Observers registered in onCreate turn the
 * view model's error, loading and success LiveData into toasts and dialogs.
 */
package id.elvezo.new_shantika.ui.activity.editProfil

import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.TimeAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityEditProfilBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.helper.Picker
import id.elvezo.new_shantika.helper.REQUEST_CODE_IMAGE
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.network.response.ProfileResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class EditProfilActivity : BaseActivity() {

    private lateinit var binding: ActivityEditProfilBinding
    private lateinit var viewModel: EditProfilViewModel
    private lateinit var timeAdapter: TimeAdapter
    /**
     * Holds the last image file picked for the avatar, or null before any pick.
     */
    private var foto: File? = null


    /**
     * Birth date in yyyy-MM-dd form, the same form the user's birth field is converted from in
     * dataProfil.
     */
    private var birth: String = ""
    /**
     * Starts at the current date and keeps each picked date, so the dialog reopens on the last
     * choice rather than on the stored birth date.
     */
    private var myCalendar = Calendar.getInstance()
    private var gender = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_edit_profil)
        // DataBindingUtil.setContentView inflates the layout again and makes it the content, so
        // binding refers to the views actually on screen.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_edit_profil
        )

        //Toolbar
        setToolbar(getString(R.string.edit_profil), binding.toolbar)


        //ViewModel
        viewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[EditProfilViewModel::class.java]
        // Assigned before any view model call below, so the view model has a context when requests
        // start.
        viewModel.context = this

        // Observers are attached before dataProfil and the click handlers, so results of any later
        // request are already shown.
        observeData()
        dataProfil()
        //EksekusiView

        action()

    }

    private fun action() {
        binding.ivGantiProfil.setOnClickListener {
            // The chosen image comes back through onActivityResult under REQUEST_CODE_IMAGE.
            Picker(this).ambilGambarSemua()
        }

        binding.edtTglLahir.setOnClickListener {
            val datePickerOnDataSetListener =
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is
                    // stored unchanged.
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val format = "yyyy-MM-dd"
                    val sdf = SimpleDateFormat(format)
                    // For example, year 2000, month 0 and day 5 give "2000-01-05", which is
                    // displayed as "05 January 2000" with the month name taken from the default
                    // locale.
                    birth = sdf.format(myCalendar.time)
                    binding.edtTglLahir.setText(App.helper.convert(birth,"yyyy-MM-dd","dd MMMM yyyy"))

                }
            val datePicker = DatePickerDialog(
                this, datePickerOnDataSetListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // The limit is one second past now, so today can still be picked but future dates
            // cannot.
            datePicker.datePicker.maxDate = System.currentTimeMillis() + 1000
            datePicker.show()
        }
        binding.divGenderPria.setOnClickListener {

            // The value and the icon and colour swap match the "Male" branch in dataProfil, so a
            // loaded profile and a tapped one look the same.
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
        binding.btnSimpan.setOnClickListener {
            // Only name and birth place are required. The first empty one gets focus and an error,
            // and no request is sent.
            if (binding.edtNama.text.toString() == "") {
                binding.edtNama.requestFocus()
                binding.edtNama.setError("Nama Tidak Boleh Kosong")
            } else if (binding.edtTempatLahir.text.toString() == "") {
                binding.edtTempatLahir.requestFocus()
                binding.edtTempatLahir.setError("Tempat Lahir Tidak Boleh Kosong")
            } else {
                // Form values are written onto the object App.user returns. birth and gender come
                // from the fields, so a picker or gender option left untouched keeps the loaded
                // value.
                var data = App.user
                data.name = binding.edtNama.text.toString()
                data.address = binding.edtAlamat.text.toString()
                data.phone = binding.edtTelp.text.toString()
                data.email = binding.edtEmail.text.toString()
                data.birth_place = binding.edtTempatLahir.text.toString()
                data.birth = birth
                data.gender = gender

                viewModel.editProfil(data)

            }
        }


    }

    private fun dataProfil() {
        Glide.with(this)
            .load(App.user.avatar_url)
            .placeholder(R.drawable.img_profil_default)
            .error(R.drawable.img_profil_default)
            .into(binding.ivAvatar)

        // Seeding these fields means saving without touching the date or gender sends the stored
        // values back unchanged.
        birth = App.user.birth
        gender = App.user.gender

        binding.tvNamaLengkap.setText(App.user.name)
        binding.edtNama.setText(App.user.name)
        binding.edtTelp.setText(App.user.phone)
        binding.edtEmail.setText(App.user.email)
        binding.edtAlamat.setText(App.user.address)
        binding.edtTempatLahir.setText(App.user.birth_place)
        binding.edtTglLahir.setText(Helper.convert(App.user.birth, "yyyy-MM-dd", "dd MMMM yyyy"))

        // Any value other than "Male" or "Female", such as an empty one, leaves both options as
        // the layout draws them.
        when (gender) {
            "Male" -> {
                binding.ivGenderPria.setImageDrawable(getDrawable(R.drawable.ic_pria_biru))
                binding.tvGenderPria.setTextColor(Color.parseColor("#292861"))
                binding.ivGenderWanita.setImageDrawable(getDrawable(R.drawable.ic_wanita_abu))
                binding.tvGenderWanita.setTextColor(Color.parseColor("#9B9B9B"))
            }
            "Female" -> {
                binding.ivGenderWanita.setImageDrawable(getDrawable(R.drawable.ic_wanita_biru))
                binding.tvGenderWanita.setTextColor(Color.parseColor("#292861"))
                binding.ivGenderPria.setImageDrawable(getDrawable(R.drawable.ic_pria_abu))
                binding.tvGenderPria.setTextColor(Color.parseColor("#9B9B9B"))
            }
        }
    }

    private fun observeData() {
        //pesan error
        viewModel.getError().observe(this, Observer<String> {
            // Null messages are skipped, so only real errors raise a toast.
            if (it != null) getToast().show(it, this)
        })

        viewModel.getLoading().observe(this, Observer {
            // true opens the loading dialog and false dismisses it, which brackets each request.
            if (it) SweetAlert.onLoading(this) else SweetAlert.dismis()
        })

        // Avatar uploads report success here, separately from the profile save reported through
        // getResponse.
        viewModel.suksesEditAvatar().observe(this, Observer<ProfileResponse> {
            if (it != null) {
                Helper.log(javaClass.simpleName, "call sukses avatar")

                SweetAlert.success(
                this,
                    getString(R.string.teks_sukses),
                getString(
                    R.string.teks_berhasil_mengganti_foto_profil
                ),true
            )

            }
        })

        viewModel.getResponse().observe(this, Observer<User> {
            if (it != null) {

            SweetAlert.success(
                this,
                    getString(R.string.teks_sukses),
                getString(
                    R.string.teks_berhasil_memperbarui_profil
                ),true
            )
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when (requestCode) {
            // The camera opens only when every requested permission was granted.
            Validasi.KODE_IJIN -> {
                // The emptiness check matters because isHaveAllAccess returns true for an empty
                // array. An interrupted request with no results would otherwise open the camera.
                if (grantResults.isNotEmpty() && isHaveAllAccess(grantResults)) {
                    Picker(this).ambilGambarKamera()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SweetAlert.warning(
                        this,
                        getString(R.string.pemberitahuan),
                        getString(R.string.teks_akses_kamera_profil)
                    )
                }
            }
        }
    }

    /**
     * Stops at the first result that is not PERMISSION_GRANTED. For example, [GRANTED, DENIED]
     * returns false on its second entry.
     */
    fun isHaveAllAccess(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or other results are ignored.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            // getRealPath turns the returned content Uri into a file path, and a null result is
            // replaced by an empty string.
            val path = FileUriUtils.getRealPath(this, data!!.data!!) ?: ""
            foto = File(path)


            // The picked image is previewed locally before the upload finishes.
            Glide.with(this)
                .load(foto)
                .into(binding.ivAvatar)

            // The upload starts immediately, without waiting for Simpan, and its result arrives
            // through the suksesEditAvatar observer.
            viewModel.avatar(foto!!)

        }

    }


}
