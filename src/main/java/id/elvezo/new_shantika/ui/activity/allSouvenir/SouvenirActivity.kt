/*
 * Shows all souvenirs in a two-column grid, driven by SouvenirViewModel. onCreate wires up the
 * view model and gives it this activity as context for error strings. It then registers the
 * swipe-refresh listener and the LiveData observers, and starts the first load with hit. The
 * loading state drives the swipe spinner and the shimmer. Each response chooses between the grid
 * and the empty view divKosong, and each error shows divKosong plus a toast.
 */
package id.elvezo.new_shantika.ui.activity.allSouvenir

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.SouvenirAllAdapter
import id.elvezo.new_shantika.databinding.ActivitySouvenirBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.network.response.SouvenirResponse

class SouvenirActivity : BaseActivity() {
    private lateinit var binding: ActivitySouvenirBinding
    private lateinit var viewModel: SouvenirViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_souvenir)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_souvenir)
        setToolbar(getString(R.string.teks_souvenir), binding.toolbar)
        viewModel = ViewModelProvider(this,
            ViewModelProvider.NewInstanceFactory())
            .get(SouvenirViewModel::class.java)
        // Must be set before hit. If context is null, the view model's error strings resolve to
        // null and the error observer ignores them.
        viewModel.context = this@SouvenirActivity
        action()
        observeData()
        viewModel.hit()
    }

    fun action() {
        binding.swipe.setOnRefreshListener {
            // The spinner is cleared here and turned back on by the loading observer once hit
            // subscribes.
            binding.swipe.isRefreshing = false
            viewModel.hit()
        }
    }

    fun observeData() {
        viewModel.getLoading().observe(this, Observer<Boolean> { loading ->
            if (loading) {
                binding.swipe.isRefreshing = true
                binding.divKosong.visibility = View.GONE
            } else {
                binding.swipe.isRefreshing = false
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        // The view model starts with a null value, which this null check skips. A new adapter and
        // a two-column layout manager are set on every non-empty response.
        viewModel.getResponse().observe(this, Observer<SouvenirResponse> { response ->
            if (response != null) {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
                if (response.data.isEmpty()) {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                } else {
                    binding.divKosong.visibility = View.GONE
                    binding.rvData.visibility = View.VISIBLE
                    binding.rvData.adapter = SouvenirAllAdapter(response.data)
                    binding.rvData.layoutManager = GridLayoutManager(binding.rvData.context,2)
                }
            }
        })

        viewModel.getError().observe(this, Observer<String> { error ->
            if (error != null) {
                binding.divKosong.visibility = View.VISIBLE
                toast.show(error, this)
            }
        })
    }
}
