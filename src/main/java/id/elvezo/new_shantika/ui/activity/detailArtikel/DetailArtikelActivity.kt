/*
 * Shows a single article. It reads the article id from the launching intent and asks the view
 * model to load that article. The result is rendered into the bound layout. A shimmer placeholder
 * runs until the first non-null response arrives. A swipe triggers a reload, the loading flag
 * drives the refresh spinner, and error messages are shown as toasts.
 */
package id.elvezo.new_shantika.ui.activity.detailArtikel

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailArtikelBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Helper

class DetailArtikelActivity : BaseActivity() {

    private lateinit var viewModel: DetailArtikelViewModel
    private lateinit var binding: ActivityDetailArtikelBinding
    /**
     * Stays 0 when the intent carries no id, and every swipe reload reuses this same value.
     */
    private var artikelId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_artikel)

        val id = intent.getStringExtra(Config.extra_id)
        // The extra arrives as a string and is parsed here, so a non-numeric value makes toInt
        // throw.
        artikelId = if (id != null) id.toInt() else 0

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                DetailArtikelViewModel::class.java
        )
        viewModel.context = this
        // The request starts before observeData registers its observers. LiveData keeps the latest
        // value, so the result still reaches them once they observe.
        viewModel.detailArtikel(artikelId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_artikel)
        // The placeholder stays visible until the response observer hides it, so a load that never
        // succeeds leaves it running.
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE

        val title = this.getString(R.string.artikel)
        setToolbar(title, binding.toolbar)

        binding.swipe.setOnRefreshListener {
            viewModel.detailArtikel(artikelId)
            binding.swipe.isRefreshing = false
        }

        observeData()
    }

    private fun observeData() {
        viewModel.error.observe(this) {
            // Null values are skipped, so only error messages that were set produce a toast.
            it?.let { toast.show(it, this) }
        }
        viewModel.loading.observe(this) {
            if (it) {
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
            }
        }
        // The view model's initial null is ignored, and only a stored 200 response ends the
        // shimmer state and fills the views.
        viewModel.response.observe(this) {
            it?.let {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()

                val artikel = it.article
                Glide.with(this)
                        .load(artikel.image)
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .into(binding.ivThumb)
                // created_at is reformatted as day, full month name, year and 24-hour time.
                binding.tvTgl.text = Helper.convertDateTimeFree(artikel.created_at, "dd MMMM yyyy HH:mm")
                binding.tvTitle.text = artikel.name
                // The description holds HTML and is turned into styled text before display.
                binding.tvDeskripsi.text = App.helper.fromHtml(artikel.description)
            }
        }
    }
}
