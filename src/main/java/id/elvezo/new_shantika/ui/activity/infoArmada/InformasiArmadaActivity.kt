/*
 * Shows the fleets of one fleet class and lets the user search them, refresh them or switch class
 * from a bottom sheet. On creation the class id and name are read from the intent and
 * InfoArmadaViewModel is asked for the list. Its loading, response and error LiveData drive the
 * swipe spinner, shimmer, empty view and adapter. The filter icon builds a fresh sheet and asks
 * KelasArmadaViewModel for the classes, whose observers fill that sheet. Picking a class through
 * FleetCallback closes the sheet and reloads the list for the chosen id.
 */
package id.elvezo.new_shantika.ui.activity.infoArmada

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.FleetAdapter
import id.elvezo.new_shantika.adapter.InfoArmadaAdapter
import id.elvezo.new_shantika.databinding.ActivityInformasiArmadaBinding
import id.elvezo.new_shantika.databinding.SheetFleetBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.model.InfoArmada
import id.elvezo.new_shantika.ui.activity.cariTiket.FleetCallback
import id.elvezo.new_shantika.ui.activity.kelasArmada.KelasArmadaViewModel

class InformasiArmadaActivity : BaseActivity(), FleetCallback {


    private lateinit var binding: ActivityInformasiArmadaBinding
    private lateinit var bindingSheetFleet: SheetFleetBinding
    private lateinit var armadaAdapter: InfoArmadaAdapter
    private lateinit var fleetAdapter: FleetAdapter
    /**
     * The adapter keeps this same instance, so responses are copied into it rather than replacing
     * it.
     */
    private val listArmada: ArrayList<InfoArmada> = ArrayList()
    private val listFleet: ArrayList<Fleet> = ArrayList()
    private lateinit var viewModel: InfoArmadaViewModel
    private lateinit var kelasViewModel: KelasArmadaViewModel
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Starts as 0 when the intent has no id, and is overwritten each time a class is picked in the
     * sheet.
     */
    private var fleetId = 0
    private var fleetName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_informasi_armada)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_informasi_armada)

        binding.shimmer.startShimmer()
        binding.shimmer.visibility = View.VISIBLE

        // A missing extra gives 0, but a non-numeric string makes toInt throw
        // NumberFormatException.
        fleetId =  intent.getStringExtra(Config.extra_id)?.toInt() ?: 0
        fleetName =  intent.getStringExtra(Config.extra_type).toString()

        setToolbar("Kelas $fleetName", binding.toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[InfoArmadaViewModel::class.java]
        viewModel.context = this

        kelasViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[KelasArmadaViewModel::class.java]
        kelasViewModel.context = this
        // The result is not read here; it reaches the screen through the observers registered in
        // observeData.
        viewModel.infoArmada(fleetId)
        armadaAdapter = InfoArmadaAdapter(listArmada)
        fleetAdapter = FleetAdapter(listFleet,this)
        binding.rvArmada.also {
            it.adapter = armadaAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        observeData()
        observeDataFleet()
        action()
    }

    private fun action(){
        binding.dataSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                armadaAdapter.filter.filter(newText)
                // Returning false leaves the SearchView to run its default handling after the
                // adapter filter runs.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                armadaAdapter.filter.filter(query)
                return false
            }
        })
        // Re-requests the current fleetId; the loading observer turns the spinner off when the
        // request finishes.
        binding.swipe.setOnRefreshListener { viewModel.infoArmada(fleetId)}
        binding.ivFilter.setOnClickListener { showSheetFleet() }

    }

    override fun onFleetSelected(fleet: Fleet) {
        super.onFleetSelected(fleet)
        bottomSheetDialog.dismiss()
        fleetId = fleet.id
        // Picking the appended all-classes row sends id 0, the same id used when the intent
        // carried none.
        viewModel.infoArmada(fleetId)
    }

    private fun showSheetFleet(){
        // A new dialog and binding are made on every tap, and the fleet observers always act on
        // the latest pair.
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetFleet = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_fleet, null, false)
        bottomSheetDialog.setContentView(bindingSheetFleet.root)
        // The class request is only started here, after bottomSheetDialog and bindingSheetFleet
        // are assigned, because observeDataFleet writes to both as soon as loading or data
        // arrives.
        kelasViewModel.kelasArmada()
        bottomSheetDialog.setCancelable(true)
        bindingSheetFleet.divData.visibility = View.VISIBLE
        bindingSheetFleet.divLoading.visibility = View.GONE
        bindingSheetFleet.rvFleet.also {
            it.adapter = fleetAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        fleetAdapter.listFleetFiltered = fleetAdapter.list
        bindingSheetFleet.svData.visibility = View.GONE
        bindingSheetFleet.svData.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                fleetAdapter.filter.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                fleetAdapter.filter.filter(query)
                return false
            }
        })
        bottomSheetDialog.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeData(){
        viewModel.getLoading().observe(this) {
            if(it){
                binding.swipe.isRefreshing = true
            }else{
                binding.swipe.isRefreshing = false
            }
        }
        // A null value is ignored, so the shimmer stays until the first non-null list.
        viewModel.getResponse().observe(this){
            if(it != null){
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
                if(it.size > 0 ){
                    binding.divKosong.visibility = View.GONE
                    binding.rvArmada.visibility = View.VISIBLE
                    listArmada.clear()
                    listArmada.addAll(it)
                    armadaAdapter.notifyDataSetChanged()
                }else{
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvArmada.visibility = View.GONE
                }

            }
        }
        viewModel.getError().observe(this){
            // Null errors are skipped, so only a real message produces a toast.
            it?.let { msg -> toast.show(msg,this) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeDataFleet(){
        // Loading true hides the sheet data behind the loading view, and false swaps them back.
        kelasViewModel.getLoading().observe(this){
            if(it){
                bindingSheetFleet.divData.visibility = View.GONE
                bindingSheetFleet.divLoading.visibility = View.VISIBLE
            }else{
                bindingSheetFleet.divData.visibility = View.VISIBLE
                bindingSheetFleet.divLoading.visibility = View.GONE
            }

        }
        kelasViewModel.getResponse().observe(this){
            if(it != null){
                bottomSheetDialog.setCancelable(true)
                if(it.isNotEmpty()){
                    bindingSheetFleet.divKosong.visibility = View.GONE
                    bindingSheetFleet.divData.visibility = View.VISIBLE
                    // The list is cleared before each fill, so the all-classes row is added once
                    // per response and does not pile up. For example, 4 classes give 5 rows with
                    // id 0 last.
                    listFleet.clear()
                    listFleet.addAll(it)
                    // extra entry with id 0 standing for all fleet classes
                    listFleet.add(Fleet().also { fleet -> fleet.id = 0; fleet.name = this.getString(R.string.teks_semua_kelas_armada) })
                    fleetAdapter.notifyDataSetChanged()
                }else{
                    bindingSheetFleet.divKosong.visibility = View.VISIBLE
                    bindingSheetFleet.divData.visibility = View.GONE
                }
            }
        }
        // Any non-null error closes the sheet after the toast, so the user has to tap the filter
        // icon again to retry.
        kelasViewModel.getError().observe(this){
            if(it != null){
                toast.show(it,this)
                bottomSheetDialog.dismiss()
            }
        }
    }

}
