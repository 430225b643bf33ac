/*
 * Shows the social media entries fetched by SosialMediaViewModel. A shimmer is shown until the
 * first load finishes, and swipe-to-refresh calls hit() again. The loading value toggles the
 * refresh spinner, errors appear as a toast, and each result is rendered by the
 * responseSosialMedia observer.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.SosmedAdapter
import id.elvezo.new_shantika.databinding.ActivitySocialMediaBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.ui.activity.tentangKami.SosialMediaViewModel

class SocialMediaActivity : BaseActivity() {
    lateinit var binding: ActivitySocialMediaBinding
    lateinit var sosialMediaViewModel: SosialMediaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_social_media)
        setToolbar("Sosial Media", binding.toolbar)
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE

        sosialMediaViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            SosialMediaViewModel::class.java)
        sosialMediaViewModel.context = this
        sosialMediaViewModel.hit()
        observeData()

        binding.swipe.setOnRefreshListener {
            sosialMediaViewModel.hit()
        }
    }

    private fun observeData() {
        sosialMediaViewModel.loading.observe(this, {
            if (it) {
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
                // The shimmer stops only when loading turns false, so it covers the screen until
                // the first request ends.
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        sosialMediaViewModel.error.observe(this, {
            // A null error value is ignored, so only real messages produce a toast.
            if (it != null) {
                toast.show(it, this)
            }
        })

        sosialMediaViewModel.responseSosialMedia.observe(this, {
            // Each non-empty result builds a fresh SosmedAdapter and layout manager, replacing the
            // previous ones. An empty result leaves the current list on screen.
            if (it.size > 0) {
                val adapter = SosmedAdapter(it)
                binding.rvData.adapter = adapter
                binding.rvData.layoutManager = LinearLayoutManager(binding.rvData.context)
            }
        })
    }
}
