/*
 * Shows fleet classes in a RecyclerView with search and pull-to-refresh. onCreate obtains
 * KelasArmadaViewModel, gives it this activity as context and starts the first load. It then
 * attaches the adapter and the observers. A shimmer placeholder runs until loading first turns
 * false; the shown code never restarts it. Loaded lists are copied into listFleet, and search text
 * goes to the adapter's filter on every change and on submit.
 */
package id.elvezo.new_shantika.ui.activity.kelasArmada

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.KelasArmadaAdapter
import id.elvezo.new_shantika.databinding.ActivityKelasArmadaBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.model.Fleet

class KelasArmadaActivity : BaseActivity() {

    private lateinit var kelasViewModel: KelasArmadaViewModel
    private lateinit var fleetAdapter: KelasArmadaAdapter
    /**
     * Passed to KelasArmadaAdapter at construction and refilled in place rather than replaced.
     */
    private val listFleet = arrayListOf<Fleet>()
    private lateinit var binding: ActivityKelasArmadaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kelas_armada)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kelas_armada)
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE
        val toolbarTitle = getString(R.string.kelas_armada)
        setToolbar(toolbarTitle, binding.toolbar)
        // NewInstanceFactory builds the view model with its no-argument constructor, and
        // ViewModelProvider keeps the same instance across configuration changes of this activity.
        kelasViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[KelasArmadaViewModel::class.java]
        // Must be set before kelasArmada runs, because the view model's error branch uses it to
        // resolve strings.
        kelasViewModel.context = this
        // The request is asynchronous, and LiveData delivers its latest value when observing
        // starts, so a result is not lost if it arrives before observeData runs.
        kelasViewModel.kelasArmada()
        fleetAdapter = KelasArmadaAdapter(listFleet)
        binding.rvData.adapter = fleetAdapter
        binding.rvData.layoutManager = LinearLayoutManager(binding.rvData.context)
        observeData()
        action()
    }

    private fun action() {
        binding.dataSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                fleetAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                fleetAdapter.filter.filter(newText)
                return false
            }

        })
        // Refresh reruns the same request; the loading observer turns the spinner off when it
        // ends.
        binding.swipe.setOnRefreshListener {
            kelasViewModel.kelasArmada()
        }
    }

    private fun observeData() {
        // true shows the refresh spinner; false hides it and also stops and hides the shimmer.
        kelasViewModel.getLoading().observe(this, Observer { loading ->
            if (loading) {
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        kelasViewModel.getResponse().observe(this, Observer { response ->
            if (response != null) {
                // An empty list is ignored, so items already on screen stay visible; the initial
                // null is skipped as well.
                if (!response.isNullOrEmpty()) {
                    listFleet.clear()
                    listFleet.addAll(response)
                    fleetAdapter.notifyDataSetChanged()
                }
            }
        })
        kelasViewModel.getError().observe(this, Observer { msg ->
            if (msg != null) {
                // Every non-null error text is shown as a toast; null, posted when context is
                // missing, is skipped.
                toast.show(msg, this)
            }
        })
    }
}
