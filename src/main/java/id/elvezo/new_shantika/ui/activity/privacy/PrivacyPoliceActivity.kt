/*
 * Shows the privacy policy screen: it binds the layout, creates PrivacyViewModel, gives it this
 * activity as context and starts the fetch. It then observes the loading flag, the policy and the
 * error text to drive a loading dialog, the title and HTML body, or a toast.
 */
package id.elvezo.new_shantika.ui.activity.privacy

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityPrivacyPoliceBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert

class PrivacyPoliceActivity : BaseActivity() {

    lateinit var binding: ActivityPrivacyPoliceBinding

    lateinit var viewModel: PrivacyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_police)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_police)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[PrivacyViewModel::class.java]
        // This must be set before get(), because the error handler reads it to build its messages.
        viewModel.context = this
        viewModel.get()

        val title = getString(R.string.teks_kebijakan_privasi)

        setToolbar(title, binding.toolbar)

        // Registering after get() still shows its state, because LiveData hands each new observer
        // the latest value.
        observeData()
    }

    fun observeData() {
        viewModel.loading.observe(this){
            if (it) SweetAlert.onLoading(this) else SweetAlert.dismis()
        }
        viewModel.response.observe(this){
            // The view model starts with null, so the views stay untouched until a 200 response
            // arrives.
            if (it != null){
                binding.tvTitle.text = it.name
                binding.tvBody.text = App.helper.fromHtml(it.content)
            }
        }

        viewModel.error.observe(this){
            if (it != null){
                toast.show(it, this)
            }
        }
    }
}
