/*
 * Shows the agents of one departure city, lets the user narrow them by text, switch city from a
 * bottom sheet, and open one agent's details in another bottom sheet. onCreate reads the city id
 * from the intent and asks InformasiAgenViewModel for agents, whose LiveData observers fill
 * listAgen and switch the shimmer, empty view and refresh spinner. The filter button opens the
 * city sheet and asks KotaViewModel for cities, and picking one stores it, dismisses the sheet and
 * reloads the agents. Both sheets are kept in the one bottomSheetDialog field, so calls on it
 * reach whichever sheet was built last.
 */
package id.elvezo.new_shantika.ui.activity.infoAgen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.InfoAgenAdapter
import id.elvezo.new_shantika.adapter.KotaAdapter
import id.elvezo.new_shantika.adapter.TelponAdapter
import id.elvezo.new_shantika.adapter.WaktuBerangkatAdapter
import id.elvezo.new_shantika.databinding.ActivityInformasiAgenBinding
import id.elvezo.new_shantika.databinding.SheetInfoAgenBinding
import id.elvezo.new_shantika.databinding.SheetKotaBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaCallback
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaViewModel

class InformasiAgenActivity : BaseActivity(), InformasiAgenCallback, KotaCallback {

    /**
     * Filled in place on each response, so InfoAgenAdapter, which receives this same list, sees
     * new items after notifyDataSetChanged.
     */
    private val listAgen = ArrayList<Agen>()
    /**
     * Same in-place pattern as listAgen, shared with KotaAdapter and refilled from KotaViewModel
     * responses.
     */
    private val listKota = ArrayList<Kota>()

    private lateinit var agenAdapter: InfoAgenAdapter
    private lateinit var kotaAdapter: KotaAdapter

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var binding: ActivityInformasiAgenBinding
    private lateinit var bindingSheetInfoAgen: SheetInfoAgenBinding
    private lateinit var bindingSheetKota: SheetKotaBinding

    private lateinit var viewModel: InformasiAgenViewModel
    private lateinit var viewModelKota: KotaViewModel

    /**
     * Current departure city; its id is what the first load, every swipe refresh and every city
     * selection pass to infoAgen.
     */
    private var kotaBerangkat = Kota()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_informasi_agen)

        // If the extra is absent, toString() on the null result gives the text "null", which is
        // then used as the id.
        kotaBerangkat.id = intent.getStringExtra(Config.extra_id).toString()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_informasi_agen)
        // The shimmer runs until the first non-null agent response arrives in observeData.
        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE

        setToolbar(getString(R.string.teks_info_agen), binding.toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[InformasiAgenViewModel::class.java]
        viewModel.context = this
        viewModel.infoAgen(kotaBerangkat.id)

        viewModelKota = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[KotaViewModel::class.java]
        viewModelKota.context = this

        kotaAdapter = KotaAdapter(listKota, this)
        agenAdapter = InfoAgenAdapter(listAgen, this)

        binding.rvData.apply {
            adapter = agenAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.svAgen.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Submit and every keystroke both run the adapter's filter, so the list narrows while
            // typing; returning false leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                agenAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                agenAdapter.filter.filter(newText)
                return false
            }
        })

        // Refresh reuses kotaBerangkat, so after a city change it reloads that city rather than
        // the one from the intent.
        binding.swipe.setOnRefreshListener { viewModel.infoAgen(kotaBerangkat.id) }
        binding.fabFilter.setOnClickListener {
            // The sheet is built before the request so bindingSheetKota exists when the loading
            // observer writes to it.
            showSheetKota()
            viewModelKota.kota()
        }

        observeData()
        observeDataKota()
    }

    private fun observeDataKota() {
        viewModelKota.loading.observe(this){
            if (it){
                bindingSheetKota.divData.visibility = View.GONE
                bindingSheetKota.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetKota.divData.visibility = View.VISIBLE
                bindingSheetKota.divLoading.visibility = View.GONE
            }
        }
        viewModelKota.response.observe(this){
            // An empty list is ignored, leaving earlier cities in the adapter; a non-empty one
            // also makes the current dialog cancelable.
            if (it.isNotEmpty()){
                bottomSheetDialog.setCancelable(true)
                listKota.clear()
                listKota.addAll(it)
                kotaAdapter.notifyDataSetChanged()
            }
        }
        viewModelKota.error.observe(this){
            if (it != null){
                toast.show(it,this)
            }
        }
    }

    private fun observeData() {
        // Loading state drives only the swipe spinner; the shimmer is handled by the response
        // observer.
        viewModel.getLoading().observe(this){
            if (it){
                binding.swipe.isRefreshing = true
            } else{
                binding.swipe.isRefreshing = false
            }
        }

        viewModel.getResponse().observe(this){ response ->
            if (response != null){
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE

                if (response.size > 0){
                    binding.divKosong.visibility = View.GONE
                    binding.rvData.visibility = View.VISIBLE

                    listAgen.clear()
                    listAgen.addAll(response)
                    agenAdapter.notifyDataSetChanged()
                } else {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                }
            }
        }
        viewModel.getError().observe(this){
            if (it != null){
                toast.show(it,this)
            }
        }
    }

    override fun onAgenClick(data: Agen) {
        super.onAgenClick(data)
        showSheet(data)
    }

    /**
     * A new dialog and binding are created on each tap and replace the shared bottomSheetDialog
     * field.
     */
    private fun showSheet(data: Agen) {
        // Inside the apply block below, the name context resolves to this local activity, since
        // locals take precedence over the RecyclerView's own property; the phone list uses
        // this.context to get the RecyclerView's.
        val context = this
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetInfoAgen = DataBindingUtil.inflate(layoutInflater,R.layout.sheet_info_agen,null,false)
        bottomSheetDialog.setContentView(bindingSheetInfoAgen.root)

        // If the avatar fails to load, Glide shows the default profile image instead.
        Glide.with(this)
            .load(data.agency_avatar)
            .error(R.drawable.img_profil_default)
            .into(bindingSheetInfoAgen.ivAvatar)

        bindingSheetInfoAgen.tvNama.text = data.agency_name

        bindingSheetInfoAgen.rvWaktuBerangkat.apply {
            adapter = WaktuBerangkatAdapter(data.agency_departure_times)
            layoutManager = LinearLayoutManager(context)
        }

        bindingSheetInfoAgen.tvKota.text = data.city_name

        bindingSheetInfoAgen.tvAlamat.text = data.agency_address

        bindingSheetInfoAgen.rvTelpon.apply {
            adapter = TelponAdapter(data.phone)
            layoutManager = LinearLayoutManager(this.context)
        }

        bindingSheetInfoAgen.ivLokasi.setOnClickListener {
            // Coordinates are joined as "lat,lng"; for example lat -6.9 and lng 110.4 give
            // "loc:-6.9,110.4".
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:" + data.agency_lat + "," + data.agency_lng)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // The explicit class name sends the intent to that maps app component instead of
            // letting the system pick a handler.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
            startActivity(mapIntent)
        }

        bottomSheetDialog.show()
    }

    override fun onKotaSelected(kota: Kota) {
        super.onKotaSelected(kota)
        // The field holds the city sheet at this point because selection happens inside it, so
        // that sheet is what gets closed.
        bottomSheetDialog.dismiss()
        kotaBerangkat = kota

        // Telling the adapter which city is selected lets it mark that row the next time the sheet
        // is shown.
        kotaAdapter.kotaSelected = kotaBerangkat
        viewModel.infoAgen(kotaBerangkat.id)
    }

    private fun showSheetKota() {
        // The adapter and its list are reused across openings, so cities from an earlier load show
        // at once.
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetKota = DataBindingUtil.inflate(layoutInflater,R.layout.sheet_kota, null, false)
        bottomSheetDialog.setContentView(bindingSheetKota.root)

        // Starts with data shown until KotaViewModel's loading LiveData emits and the observer
        // switches the views.
        bindingSheetKota.divData.visibility = View.VISIBLE
        bindingSheetKota.divLoading.visibility = View.GONE

        bindingSheetKota.rvKota.apply {
            adapter = kotaAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Same filtering as the agent search, applied to the shared city adapter.
        bindingSheetKota.svKota.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                kotaAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                kotaAdapter.filter.filter(newText)
                return false
            }
        })

        // Clear the city filter when the sheet is cancelled
        bottomSheetDialog.setOnCancelListener { kotaAdapter.filter.filter("") }
        bottomSheetDialog.show()
    }
}
