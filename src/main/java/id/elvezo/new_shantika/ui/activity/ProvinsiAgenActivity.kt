/*
 * Shows a searchable list of provinces loaded by ProvinsiAgenViewModel. A shimmer placeholder
 * covers the screen until the first load ends, and pull-to-refresh reloads the data. onCreate
 * starts the load, builds the adapter over listProvinsiAgen and wires up search and refresh.
 * observeData then subscribes to the view model's loading, response and error streams. New data
 * never replaces the adapter: the response observer refills the same list the adapter was built on
 * and notifies it.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.ProvinsiAgenAdapter
import id.elvezo.new_shantika.databinding.ActivityProvinsiAgenBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.model.Provinsi
import id.elvezo.new_shantika.ui.activity.provinsiAgen.ProvinsiAgenViewModel

class ProvinsiAgenActivity : BaseActivity() {
    private lateinit var binding : ActivityProvinsiAgenBinding
    private lateinit var viewModelProvinsi : ProvinsiAgenViewModel
    private lateinit var provinsiAgenAdapter: ProvinsiAgenAdapter
    /**
     * Backing list shared with provinsiAgenAdapter. It is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private var listProvinsiAgen :ArrayList<Provinsi> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kota_agen)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_provinsi_agen)
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE
        val toolbarName = getString(R.string.teks_info_agen)
        setToolbar(toolbarName,binding.toolbar)

        viewModelProvinsi = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ProvinsiAgenViewModel::class.java)
        viewModelProvinsi.context = this
        viewModelProvinsi.provinsi()
        provinsiAgenAdapter = ProvinsiAgenAdapter(listProvinsiAgen)

        with(binding.rvData){
            adapter = provinsiAgenAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.svAgen.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Both submit and every text change pass the text to the adapter's filter, so the
                // results narrow as the user types.
                provinsiAgenAdapter.filter.filter(query)
                // Returning false leaves SearchView free to run its default submit action.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                provinsiAgenAdapter.filter.filter(newText)
                return false
            }
        })

        binding.swipe.setOnRefreshListener {
            viewModelProvinsi.provinsi()
        }
        observeData()
    }

    private fun observeData(){
        viewModelProvinsi.loading.observe(this,{
            if (it){
                binding.swipe.isRefreshing = true
            }else{
                binding.swipe.isRefreshing = false
                // Only a finished load stops the shimmer. After the first load it is already gone,
                // and later refreshes just toggle the spinner.
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        viewModelProvinsi.response.observe(this,{
            // An empty result keeps the rows already shown instead of clearing the list.
            if (it.isNotEmpty()){
                listProvinsiAgen.clear()
                listProvinsiAgen.addAll(it)
                provinsiAgenAdapter.notifyDataSetChanged()
            }
        })


        viewModelProvinsi.error.observe(this,{
            if (it!=null){
                toast.show(it, this)
            }
        })
    }
}
