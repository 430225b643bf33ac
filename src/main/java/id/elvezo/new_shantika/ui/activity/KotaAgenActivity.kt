/*
 * Shows a searchable, pull-to-refresh list of Kota items that KotaViewModel loads for an id passed
 * in through the intent. onCreate reads the id, starts the load, binds the adapter to a shared
 * ArrayList and wires search and refresh. observeData then subscribes to the loading, response and
 * error LiveData. Each non-empty response refills that same list in place, so the adapter, which
 * holds it, picks up the new items after notifyDataSetChanged.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.KotaAgenAdapter
import id.elvezo.new_shantika.databinding.ActivityKotaAgenBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaViewModel

class KotaAgenActivity : BaseActivity() {

    private lateinit var binding : ActivityKotaAgenBinding
    /**
     * The adapter is built over this exact instance, so new data must be copied into it rather
     * than replacing the reference.
     */
    private val listKotaAgen = ArrayList<Kota>()
    private lateinit var kotaAgenAdapter: KotaAgenAdapter
    private lateinit var viewModelKota: KotaViewModel
    var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kota_agen)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_kota_agen)
        // The shimmer placeholder stays on screen until the first time loading reports false.
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE

        val title = getString(R.string.teks_info_agen)
        setToolbar(title, binding.toolbar)

        // The extra arrives as a String. A missing extra gives 0, and non-numeric text makes toInt
        // throw NumberFormatException.
        id = intent.getStringExtra(Config.extra_id)?.toInt()?:0

        viewModelKota = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(KotaViewModel::class.java)
        viewModelKota.context = this
        // Loading starts before observeData attaches observers. LiveData hands the latest value to
        // an observer once it becomes active, so an early result is still shown.
        viewModelKota.kotaProvinsi(id)

        kotaAgenAdapter = KotaAgenAdapter(listKotaAgen)
        binding.rvData.apply {
            adapter = kotaAgenAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.svAgen.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting and every keystroke both pass the query to the adapter's filter, so
                // the list narrows while typing.
                kotaAgenAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                kotaAgenAdapter.filter.filter(query)
                return false
            }
        })

        // Pulling down reloads the cities of the same province.
        binding.swipe.setOnRefreshListener {
            viewModelKota.kotaProvinsi(id)
        }

        observeData()
    }

    private fun observeData() {
        viewModelKota.loading.observe(this, {
            // True shows the pull-to-refresh spinner. False hides both the spinner and the initial
            // shimmer.
            if (it) binding.swipe.isRefreshing = true
            else {
                binding.swipe.isRefreshing = false
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        viewModelKota.response.observe(this, {
            // An empty response leaves the previously shown items untouched instead of clearing
            // the list.
            if (it.isNotEmpty()) {
                listKotaAgen.clear()
                listKotaAgen.addAll(it)
                kotaAgenAdapter.notifyDataSetChanged()
            }
        })

        viewModelKota.error.observe(this, {
            if (it != null) getToast().show(it, this)
        })
    }

}
