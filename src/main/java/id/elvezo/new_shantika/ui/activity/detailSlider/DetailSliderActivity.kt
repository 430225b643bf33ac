/*
 * Shows one slider entry. It reads the entry's id from the launching intent and asks
 * DetailSliderViewModel to load it. It then renders the image, name, date and HTML description
 * when the response LiveData emits. The request starts before the binding exists. That works
 * because results reach the main thread only after onCreate returns, and LiveData hands its latest
 * value to observers registered later.
 */
package id.elvezo.new_shantika.ui.activity.detailSlider

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailSliderBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config

class DetailSliderActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailSliderBinding
    private lateinit var viewModel: DetailSliderViewModel
    private var sliderId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_slider)
        // The id arrives as a string extra. When the extra is absent, the id falls back to 0.
        sliderId = intent.getStringExtra(Config.extra_id)?.toInt() ?: 0
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DetailSliderViewModel::class.java)
        viewModel.context = this
        viewModel.detailSlider(sliderId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_slider)
        val title = getString(R.string.app_name)
        setToolbar(title, binding.toolbar)
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE
        // Refresh reuses the stored sliderId. The loading observer turns the spinner off when the
        // request terminates.
        binding.swipe.setOnRefreshListener { viewModel.detailSlider(sliderId) }

        observeData()
    }

    private fun observeData() {
        viewModel.getError().observe(this) { error ->
            if (error == null) return@observe
            toast.show(error, this)
        }

        viewModel.getLoading().observe(this) { isLoading ->
            if (isLoading) {
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
            }
        }

        // The view model seeds this LiveData with null, so the first delivery is skipped. The
        // shimmer stays until real data arrives.
        viewModel.getResponse().observe(this) { response ->
            if (response == null) return@observe
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE

            val item = response.slider

            Glide.with(this).load(item.image)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(binding.ivThumb)

            binding.tvJudul.text = item.name
            // The creation time is reformatted into day, full month name, year and 24-hour time.
            binding.tvTanggal.text = App.helper.convertDateTimeFree(item.created_at, "dd MMMM yyyy HH:mm")
            binding.tvDeskripsi.text = App.helper.fromHtml(item.description)
        }
    }


}
