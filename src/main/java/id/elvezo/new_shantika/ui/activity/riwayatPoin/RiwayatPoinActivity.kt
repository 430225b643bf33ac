/*
 * Shows the point history. The activity builds the view model, wires pull-to-refresh to another
 * fetch, and switches between a shimmer placeholder, the list and an empty-state view as loading,
 * response and error values arrive. Observers are attached before the first call to hit.
 */
package id.elvezo.new_shantika.ui.activity.riwayatPoin

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.PoinAdapter
import id.elvezo.new_shantika.databinding.ActivityRiwayatPoinBinding
import id.elvezo.new_shantika.helper.BaseActivity

class RiwayatPoinActivity : BaseActivity() {

    private lateinit var viewModel: RiwayatPoinViewModel
    private lateinit var binding: ActivityRiwayatPoinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_riwayat_poin)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_riwayat_poin)

        setToolbar(getString(R.string.teks_riwayat_poin), binding.toolbar)

        // NewInstanceFactory works because the view model has a no-argument constructor; context
        // is set right after so that its error texts can be resolved.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RiwayatPoinViewModel::class.java)
        viewModel.context = this
        action()
        observeData()
        viewModel.hit()
    }

    fun action() {
        binding.swipe.setOnRefreshListener {
            // The swipe spinner is hidden at once, and the loading observer shows progress through
            // the shimmer instead.
            binding.swipe.isRefreshing = false
            viewModel.hit()
        }
    }

    fun observeData() {
        viewModel.loading.observe(this, {
            if (it) {
                binding.shimmer.startShimmer()
                binding.shimmer.visibility = View.VISIBLE
                // A new load hides any empty-state view left over from an earlier empty result or
                // error.
                binding.divKosong.visibility = View.GONE
            } else {
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        viewModel.response.observe(this, { res->
            if (res != null) {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()

                if (res.data.isEmpty()) {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                } else {
                    binding.divKosong.visibility = View.GONE
                    binding.rvData.visibility = View.VISIBLE
                    binding.rvData.apply {
                        // Each response builds a new adapter and layout manager rather than
                        // updating the existing list.
                        adapter = PoinAdapter(res.data)
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }
        })

        viewModel.error.observe(this, {
            if (it != null) {
                // An error shows the empty-state view and a toast but leaves the list's visibility
                // as it was.
                binding.divKosong.visibility = View.VISIBLE
                toast.show(it, this)
            }
        })
    }
}
