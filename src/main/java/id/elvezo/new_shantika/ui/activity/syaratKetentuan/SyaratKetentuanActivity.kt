/*
 * Shows the terms-and-conditions screen. onCreate binds the layout, sets the toolbar title, gets a
 * SyaratKetentuanViewModel, gives it this activity as context, starts its request, then observes
 * its loading, response and error LiveData. The view model owns the network call, and the activity
 * only renders what the LiveData emit.
 */
package id.elvezo.new_shantika.ui.activity.syaratKetentuan

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivitySyaratKetentuanBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert

class SyaratKetentuanActivity : BaseActivity() {

    lateinit var binding: ActivitySyaratKetentuanBinding
    lateinit var viewModel: SyaratKetentuanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syarat_ketentuan)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_syarat_ketentuan)

        val title = getString(R.string.teks_syaratketentuan)
        setToolbar(title, binding.toolbar)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SyaratKetentuanViewModel::class.java)

        //context
        viewModel.context = this

        //hit
        viewModel.hit()

        //observe
        observeData()
    }

    /**
     * Observing after hit() still gets the latest values, because LiveData hands its current value
     * to a newly attached observer.
     */
    fun observeData() {

        //loading
        viewModel.loading.observe(this, {
            if (it) SweetAlert.onLoading(this)
            else SweetAlert.dismis()
        })

        //response
        viewModel.response.observe(this, {
            // Skips the null that the view model stores before any response arrives.
            it?.let {
                binding.tvTitle.text = it.name
                binding.tvBody.text = App.helper.fromHtml(it.content)
            }
        })

        //error
        viewModel.error.observe(this, {
            it?.let {
                toast.show(it, this)
            }
        })


    }
}
