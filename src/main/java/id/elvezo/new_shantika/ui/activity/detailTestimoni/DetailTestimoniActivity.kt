/*
 * Shows a single testimonial. It reads the id from the intent, asks DetailTestimoniViewModel to
 * load it, and renders the image, title, customer name and HTML review once a response arrives. A
 * shimmer placeholder covers the content until then, and the swipe gesture re-requests the same
 * id. The view model's loading and error streams drive the refresh spinner and the toasts.
 */
package id.elvezo.new_shantika.ui.activity.detailTestimoni

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailTestimoniBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config

class DetailTestimoniActivity : BaseActivity() {

    private lateinit var viewModel: DetailTestimoniViewModel
    private var testimoniId: Int = 0
    private lateinit var binding: ActivityDetailTestimoniBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_testimoni)
        // The id arrives as a string extra, and a missing extra falls back to 0.
        testimoniId = intent.getStringExtra(Config.extra_id)?.toInt()?: 0
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DetailTestimoniViewModel::class.java)
        viewModel.context = this
        // The request starts before any observers are attached. LiveData hands its latest value to
        // observers registered later in observeData, so an early result is still shown.
        viewModel.detailTestimoni(testimoniId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_testimoni)
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE
        setToolbar(getString(R.string.teks_testimoni), binding.toolbar)

        binding.apply {
            swipe.setOnRefreshListener {
                viewModel.detailTestimoni(testimoniId)
                binding.swipe.isRefreshing = false
            }
        }

        observeData()
    }

    private fun observeData(){
        viewModel.getError().observe(this, Observer {error->
            if (error != null){
                getToast().show(error, this)
            }
        })

        viewModel.getLoading().observe(this, Observer {load->
            if (load){
                binding.swipe.isRefreshing = true
            }else{
                binding.swipe.isRefreshing = false
            }
        })

        viewModel.getResponse().observe(this, Observer {resp->
            if (resp != null){
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
                val data = resp.data

                when {
                    data.image.isNotEmpty() -> {
                        Glide.with(this)
                            .load(data.image)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(binding.ivThumb)
                    }
                    else -> binding.ivThumb.visibility = View.VISIBLE
                }

                binding.tvTitle.text = data.title
                binding.tvNama.text = data.name_customer
                // The review text is HTML, so it is converted through App.helper.fromHtml before
                // display.
                binding.tvDescription.text = App.helper.fromHtml(data.review)
            }
        })

    }
}
