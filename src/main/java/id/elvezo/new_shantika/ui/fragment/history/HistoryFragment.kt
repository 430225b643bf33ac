/*
 * Displays a list of Order records in a fragment backed by HistoryViewModel. When the view is
 * created, it requests history for the stored order data, shows a shimmer placeholder and attaches
 * observers for the loading, result and error LiveData. Pull-to-refresh sends the same request
 * again. The loading flag drives the refresh spinner and ends the shimmer, the result fills the
 * RecyclerView or shows the empty view, and errors appear as toasts.
 */
package id.elvezo.new_shantika.ui.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.HistoryAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.FragmentHistoryBinding
import id.elvezo.new_shantika.helper.BaseFragment
import id.elvezo.new_shantika.model.Order

class HistoryFragment : BaseFragment() {

    private lateinit var binding: FragmentHistoryBinding
    private lateinit var viewModel: HistoryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        // HistoryViewModel has a no-argument constructor, so the plain NewInstanceFactory can
        // build it, scoped to this fragment.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[HistoryViewModel::class.java]

        // The ViewModel uses this context only to resolve error strings from resources.
        viewModel.context = requireContext()

        viewModel.history(App.pref.dataOrder!!)

        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        observeData()

        binding.swipe.setOnRefreshListener {
            viewModel.history(App.pref.dataOrder!!)
        }

        return binding.root
    }

    private fun observeData() {
        // Observers are bound to the view's lifecycle, so they end with this view.
        viewModel.getLoading().observe(viewLifecycleOwner) {
            // True hides the empty view and shows the swipe spinner. False arrives when the
            // request ends, whether it succeeds or fails, and also removes the shimmer.
            if (it) {
                binding.divKosong.visibility = View.GONE
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
            }
        }

        viewModel.getResponse().observe(viewLifecycleOwner) {
            // Null is the ViewModel's initial value, before any successful response, and is
            // ignored here.
            if (it != null) {
                if (it.isNotEmpty()) {
                    binding.divKosong.visibility = View.GONE
                    binding.rvData.visibility = View.VISIBLE

                    // Each emission builds a new adapter, which replaces the previous list as a
                    // whole.
                    val adapter = HistoryAdapter(it as ArrayList<Order>)

                    binding.rvData.apply {
                        layoutManager = LinearLayoutManager(requireActivity())
                        this.adapter = adapter
                    }
                } else {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                }
            }
        }

        viewModel.getError().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.shimmer.visibility = View.VISIBLE
                binding.shimmer.startShimmer()

                toast.show(it, requireActivity())
            }
        }
    }
}
