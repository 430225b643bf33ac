/*
 * Shows an about screen: it binds the layout, sets the toolbar, creates two view models, gives
 * each this activity as its context and starts both loads before observing. The loading flag shows
 * or dismisses a dialog. The about response fills the address, the HTML description and an image
 * that falls back to a bundled drawable. Errors become toasts, and a non-empty social media list
 * fills a horizontal list.
 */
package id.elvezo.new_shantika.ui.activity.tentangKami

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.SosialMediaAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityTentangKamiBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert

class TentangKamiActivity : BaseActivity() {
    lateinit var binding: ActivityTentangKamiBinding
    lateinit var viewModel: TentangViewModel
    lateinit var sosialMediaViewModel: SosialMediaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tentang_kami)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tentang_kami)
        val title = getString(R.string.teks_tentang_kami)
        val toolbar = binding.toolbar
        setToolbar(title, toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            TentangViewModel::class.java
        )
        sosialMediaViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            SosialMediaViewModel::class.java
        )
        // Set the context before each load starts, because the view model turns failures into text
        // with it, and a null context gives a null message.
        viewModel.context = this
        sosialMediaViewModel.context = this
        viewModel.hitTentangKami()
        sosialMediaViewModel.hit()
        // Observing after the loads start still works, because LiveData hands each new observer
        // its latest value. The about observer therefore first gets the empty placeholder set in
        // the view model's init.
        observeData()
    }

    fun observeData() {
        viewModel.getLoading().observe(this, { loading ->
            if (loading) SweetAlert.onLoading(this) else SweetAlert.dismis()
        })
        viewModel.getResponseTentangKami().observe(this, {
            it?.let { data ->
                binding.tvAddress.text = data.address
                binding.tvDescription.text = App.helper.fromHtml(data.description)
                Glide.with(this)
                    .load(data.image)
                    .error(R.drawable.img_tentang_kami)
                    .into(binding.ivThumb)
            }

        })

        viewModel.getError().observe(this, {
            it?.let { error ->
                toast.show(error, this)
            }
        })

        sosialMediaViewModel.responseSosialMedia.observe(this, { data ->
            if (data.size > 0) {
                binding.rvSosialMedia.apply {
                    // Each emission builds a new adapter from the whole list rather than updating
                    // the old one.
                    adapter = SosialMediaAdapter(data)
                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                }
            }
        })
    }
}
