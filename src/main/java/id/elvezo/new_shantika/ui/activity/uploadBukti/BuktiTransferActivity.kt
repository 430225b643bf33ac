/*
 * Screen where the user uploads proof of a transfer for the Order passed in under
 * Config.extra_model. onCreate reads the order, shows its total, starts loading the bank list
 * through BankViewModel, then wires the clicks and the observers. A picked image comes back in
 * onActivityResult, is kept in foto and is previewed. btnKirim then sends it with the order id
 * through BuktiTransferViewModel.kirim. A successful upload shows a dialog whose positive button
 * reaches onPositiveCliked, which returns to MainActivity.
 */
package id.elvezo.new_shantika.ui.activity.uploadBukti

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.BankAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityBuktiTransferBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Picker
import id.elvezo.new_shantika.helper.REQUEST_CODE_IMAGE
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.helper.Validasi
import id.elvezo.new_shantika.model.Bank
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.ui.MainActivity
import java.io.File

class BuktiTransferActivity : BaseActivity(), SweetAlert.Callbacks {

    private lateinit var binding: ActivityBuktiTransferBinding
    private lateinit var viewModel : BuktiTransferViewModel
    private lateinit var bankViewModel: BankViewModel
    /**
     * Stays null until an image is picked; while it is null, btnKirim only shows a toast.
     */
    private var foto:File? = null
    /**
     * Falls back to an empty Order when the extra is absent, so data is never null.
     */
    private var data:Order = Order()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bukti_transfer)
        data = intent.getParcelableExtra(Config.extra_model)?: Order()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bukti_transfer)
        setToolbar("Upload Bukti Transfer", binding.toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(BuktiTransferViewModel::class.java)
        // Gives the ViewModel an Activity context so it can build its error strings.
        viewModel.context = this

        bankViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(BankViewModel::class.java)
        bankViewModel.context = this
        // ViewModelProvider keeps the same instance across recreation, but this call runs on every
        // onCreate, so the list is fetched again each time.
        bankViewModel.bank()

        binding.buktiTransferTvTagihan.text = App.helper.convertRupiah(data.total_price)

        // The listeners and observers are attached after the view models exist, because they read
        // both of them.
        action()
        observeData()
        observeDataBank()
    }

    private fun action() {
        binding.buktiTransferIvBuktiTransfer.setOnClickListener {
            // The picker opens only when App.validasi.ijinDokumenAndCamera returns true.
            if (App.validasi.ijinDokumenAndCamera(this))
                Picker(this).ambilGambarSemua()
        }

        binding.btnKirim.setOnClickListener {
           when{
               foto != null->{
                   // foto is a mutable property, so no smart cast applies; !! reads it right after
                   // the null check on the main thread.
                   viewModel.kirim(foto!!, data.id)
               }
               else->{
                   Toast.makeText(this, "Anda belum menambahkan bukti transfer", Toast.LENGTH_SHORT).show()
               }
           }
        }
    }

    private fun observeData() {
        // SweetAlert is called statically, so the loading states of the upload and of the bank
        // list drive the same dialog.
        viewModel.getLoading().observe(this, androidx.lifecycle.Observer {
            when(it){
                true->{
                    SweetAlert.onLoading(this)
                }
                else->{
                    SweetAlert.dismis()
                }
            }
        })

        viewModel.getResponse().observe(this, androidx.lifecycle.Observer {
            when{
                it!=null->{
                    SweetAlert.dismis()
                    // Passing this as the callback makes the dialog's positive button call
                    // onPositiveCliked.
                    SweetAlert.success(this, getString(R.string.teks_berhasil), it.message, this)
                }
            }
        })

        viewModel.getError().observe(this, androidx.lifecycle.Observer {
            when{
                it!=null->{
                    SweetAlert.dismis()
                    // Upload errors are shown in a dialog, while bank-list errors below go to a
                    // toast.
                    SweetAlert.onFailure(this, it)
                }
            }
        })
    }

    private fun observeDataBank() {
        bankViewModel.loading.observe(this, androidx.lifecycle.Observer {
            when(it){
                true->{
                    SweetAlert.onLoading(this)
                }
                else->{
                    SweetAlert.dismis()
                }
            }
        })

        bankViewModel.response.observe(this, androidx.lifecycle.Observer {
            when{
               // A null or empty list leaves the RecyclerView as it is.
               it!=null && it.isNotEmpty()->{
                   // BankAdapter takes an ArrayList, so the List from the ViewModel is cast to
                   // one.
                   val adapter = BankAdapter(it as ArrayList<Bank>)
                   with(binding.rvBank){
                       layoutManager = LinearLayoutManager(context)
                       this.adapter = adapter
                   }
               }
            }
        })

        bankViewModel.error.observe(this, androidx.lifecycle.Observer {
            when{
                it!=null->{
                    toast.show(it, this)
                }
            }
        })
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions:
    Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            // Only Validasi's request is handled; a grant opens the camera picker, while the image
            // view click opens the general picker.
            Validasi.KODE_IJIN -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && isHaveAllAccess(grantResults))) {
                    // After a grant, only the camera source is offered, unlike the picker opened
                    // on an image click.
                    Picker(this).ambilGambarKamera()
                } else {
                    // The warning is shown only on API 23 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        SweetAlert.warning(
                            this,
                            getString(R.string.pemberitahuan),
                            getString(R.string.teks_akses_kamera_profil)
                        )
                }
                return
            }
        }
    }

    /**
     * Returns true for an empty array, which is why the caller checks isNotEmpty first.
     */
    fun isHaveAllAccess(grantResults:IntArray):Boolean{
        var has = true
        grantResults.forEach {
            // For example, [GRANTED, DENIED] sets has to false, and it never turns back to true.
            if (it != PackageManager.PERMISSION_GRANTED) has = false
        }
        return has
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The Picker launched in action() or after the permission grant.
            REQUEST_CODE_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    //Image Uri will not be null for RESULT_OK
                    //Uri Path
                    val realPath = FileUriUtils.getRealPath(this, data!!.data!!)
                    // The file is kept for btnKirim and previewed in the same ImageView that
                    // starts the picker.
                    foto = File(realPath?: "")
                    Glide.with(this)
                        .load(foto)
                        .into(binding.buktiTransferIvBuktiTransfer)
                }
            }
        }
    }

    override fun onPositiveCliked() {
        // clearPrevious is passed so that MainActivity opens with the previous screens cleared.
        Go(this).move(MainActivity::class.java, clearPrevious = true)
    }
}
