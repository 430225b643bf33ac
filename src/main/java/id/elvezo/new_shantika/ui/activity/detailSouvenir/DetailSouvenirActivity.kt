/*
 * Shows one souvenir passed in through the intent and lets the user pick a quantity, a departure
 * city and a pickup agent before spending points on it. A city bottom sheet and an agent bottom
 * sheet share the single bottomSheetDialog field and are filled by KotaViewModel and
 * AgenViewModel, whose LiveData observers refill listKota and listAgen in place for the adapters
 * built on them. A tap on a row comes back through the KotaCallback or AgenCallback methods, which
 * close the sheet and record kotaBerangkat or agenBerangkat, and picking a different city clears
 * the chosen agent. The claim button checks the point total and the agent, then calls
 * RedeemViewModel.redeem, whose loading, response and error LiveData drive SweetAlert dialogs.
 */
package id.elvezo.new_shantika.ui.activity.detailSouvenir

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.KotaAdapter
import id.elvezo.new_shantika.adapter.NamaAgenAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailSouvenirBinding
import id.elvezo.new_shantika.databinding.SheetKotaBinding
import id.elvezo.new_shantika.databinding.SheetNamaAgenBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.model.Kota
import id.elvezo.new_shantika.model.Souvenir
import id.elvezo.new_shantika.model.Tujuan
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenCallback
import id.elvezo.new_shantika.ui.activity.cariTiket.AgenViewModel
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaCallback
import id.elvezo.new_shantika.ui.activity.cariTiket.KotaViewModel

/**
 * Implements both callbacks so the city and agent adapters, which are given this activity, can
 * report the row the user taps.
 */
class DetailSouvenirActivity : BaseActivity(), KotaCallback, AgenCallback {
    private lateinit var binding: ActivityDetailSouvenirBinding
    private lateinit var viewModel: RedeemViewModel
    private lateinit var kotaViewModel: KotaViewModel
    private lateinit var agenViewModel: AgenViewModel
    private lateinit var bindingSheetKota: SheetKotaBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bindingSheetNamaAgen: SheetNamaAgenBinding
    private lateinit var kotaAdapter: KotaAdapter
    private lateinit var agenAdapter: NamaAgenAdapter
    /**
     * Quantity to redeem; the plus and minus buttons keep it between 1 and souvenir.quantity, and
     * tvQty is updated with it.
     */
    private var currentQty = 1
    /**
     * Only ever set to true here, by taps on the city or agent field; observeDataAgen branches on
     * it.
     */
    private var berangkat = false
    private var souvenir = Souvenir()
    /**
     * Point balance read once in onCreate and used by every quantity and claim check on this
     * screen.
     */
    private var myPoin = 0
    private val listKota: ArrayList<Kota> = ArrayList()
    private val listAgen: ArrayList<Agen> = ArrayList()
    /**
     * Default objects stand for nothing chosen: the agent field reads a missing city id as 0, and
     * the claim check treats an agent id of 0 as unset.
     */
    private var kotaBerangkat = Kota()
    private var agenBerangkat = Agen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_souvenir)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_souvenir)
        setToolbar(getString(R.string.teks_souvenir), binding.toolbar)

        // ViewModelProvider keyed to this activity hands back the same instances after a
        // configuration change, so the observers below can receive a previous value as soon as
        // they are registered.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(RedeemViewModel::class.java)
        viewModel.context = this

        kotaViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(KotaViewModel::class.java)
        kotaViewModel.context = this

        agenViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(AgenViewModel::class.java)
        agenViewModel.context = this

        // A missing extra falls back to an empty Souvenir so the fields below still have values to
        // show.
        souvenir = intent.getParcelableExtra(Config.extra_model) ?: Souvenir()
        myPoin = App.pref.myPoint

        // Both adapters hold these same list objects, so the observers clear and refill them in
        // place and then notify, instead of assigning new lists.
        kotaAdapter = KotaAdapter(listKota, this)
        agenAdapter = NamaAgenAdapter(listAgen, this)

        setDataSouvenir()
        binding.tvQty.text = currentQty.toString()
        // Observers are registered once here; the sheet methods only start the fetches whose
        // results arrive through them.
        observeRedeem()
        observeDataKota()
        observeDataAgen()
        action()
    }

    override fun onTujuanSelected(tujuan: Tujuan) {
        super.onTujuanSelected(tujuan)
    }

    private fun observeRedeem(){
        viewModel.getLoading().observe(this, {
            it?.let {
                if (it)
                    SweetAlert.onLoading(this)
                else
                    SweetAlert.dismis()
            }
        })
        viewModel.getResponse().observe(this, {
            it?.let {
                // Only a response with success set and code 200 shows the success dialog; other
                // responses leave the loading dialog to the loading observer.
                if (it.success && it.code == 200){
                    SweetAlert.dismis()
                    SweetAlert.success(this, getString(R.string.teks_redeem_poin), getString(R.string.teks_sukses_redeem), true)
                }
            }
        })
        viewModel.getError().observe(this, {
            it?.let {
                SweetAlert.dismis()
                SweetAlert.onFailure(this, it)
            }
        })
    }

    private fun setDataSouvenir(){
        // An empty image name skips Glide, so ivThumb keeps whatever the layout gives it.
        if (souvenir.image_name.isNotEmpty()){
            Glide.with(this)
                .load(souvenir.image_name)
                .error(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(binding.ivThumb)
        }

        binding.tvDeskripsi.text = souvenir.description
        // point is a string here, so "25" becomes "25 Poin"; the buttons below parse it with
        // toInt.
        binding.tvPoin.text = souvenir.point + " Poin"
        binding.tvTitle.text = souvenir.name
    }

    private fun action(){
        binding.edtKotaBerangkat.setOnClickListener {
            berangkat = true
            showSheetKota()
        }

        binding.edtAgenBerangkat.setOnClickListener {
            berangkat = true
            // no city chosen yet leaves an empty id
            if ((kotaBerangkat.id.toIntOrNull() ?: 0) > 0){
                showSheetAgen()
            } else {
                SweetAlert.warning(
                    this,
                    getString(R.string.teks_peringatan),
                    getString(R.string.teks_tidak_ada_kota_terpilih)
                )
            }
        }

        binding.btnClaim.setOnClickListener {
            // With 3 items at point "50" the total is 150, so a balance of 120 fails here before
            // the agent check runs.
            val totalPoin = currentQty * souvenir.point.toInt()
            if (myPoin < totalPoin) {
                SweetAlert.onFailure(this, getString(R.string.teks_poin_kurang_krn_jumlah))
            } else if (agenBerangkat.id == 0) {
                SweetAlert.onFailure(this, getString(R.string.teks_agen_pengambilan_tdk_bolh_kosong))
            } else {
                // The agent id is sent as a string while the quantity stays an Int.
                viewModel.redeem(souvenir.id, currentQty, agenBerangkat.id.toString())
            }
        }

        binding.ivPlus.setOnClickListener {
            // With quantity "5", point "40", balance 100 and 2 chosen, the next step needs 3 × 40
            // = 120, so the failure shows and the count stays at 2.
            if (currentQty < souvenir.quantity.toInt()){
                val totalPoin = (currentQty + 1) * souvenir.point.toInt()
                if (myPoin >= totalPoin) {
                    binding.tvQty.text = (++currentQty).toString()
                } else {
                    SweetAlert.onFailure(this, getString(R.string.teks_poin_kurang_krn_jumlah))
                }
            } else {
                SweetAlert.onFailure(this, getString(R.string.teks_anda_mecapai_batal_maksimal_jml_penukaran))
            }
        }

        binding.ivMin.setOnClickListener {
            // At 1 the minus button only shows a message, so the count never drops below 1.
            if (currentQty <= 1){
                SweetAlert.onFailure(this, getString(R.string.teks_anda_mecapai_batal_maksimal_jml_penukaran))
            } else {
                binding.tvQty.text = (--currentQty).toString()
            }
        }
    }

    private fun showSheetKota() {
        // A new dialog is built on each opening and overwrites the shared field, so the selection
        // callbacks dismiss whichever sheet was opened last.
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetKota = DataBindingUtil.inflate(layoutInflater, R.layout.sheet_kota, null, false)
        bottomSheetDialog.setContentView(bindingSheetKota.root)
        // With no cities loaded yet the sheet cannot be cancelled until the load ends in
        // observeDataKota, which makes it cancellable again.
        if (listKota.isEmpty()) {
            kotaViewModel.kota()
            bottomSheetDialog.setCancelable(false)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetKota.divData.visibility = View.VISIBLE
            bindingSheetKota.divLoading.visibility = View.GONE
        }
        val rv = bindingSheetKota.rvKota
        // The same adapter is reused across openings, so its filter state outlives each sheet.
        rv.adapter = kotaAdapter
        rv.layoutManager = LinearLayoutManager(rv.context)
        bindingSheetKota.svKota.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets SearchView carry on with its default submit handling after
                // filtering.
                kotaAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                kotaAdapter.filter.filter(newText)
                return false
            }

        })

        bottomSheetDialog.setOnCancelListener {
            // Only cancelling through back or an outside tap runs this listener and clears the
            // search; a dismiss after a selection does not.
            kotaAdapter.filter.filter("")
        }
        bottomSheetDialog.show()
    }


    private fun showSheetAgen(){
        bottomSheetDialog = BottomSheetDialog(this)
        bindingSheetNamaAgen = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.sheet_nama_agen,
            null,
            false
        )
        bottomSheetDialog.setContentView(bindingSheetNamaAgen.root)
        if (listAgen.isEmpty()){
            // listAgen is empty on the first opening and again after a city change, so the agents
            // of the current city are fetched then.
            agenViewModel.agen(kotaBerangkat.id.toInt())
            bottomSheetDialog.setCancelable(true)
        } else {
            bottomSheetDialog.setCancelable(true)
            bindingSheetNamaAgen.divData.visibility = View.VISIBLE
            bindingSheetNamaAgen.divLoading.visibility = View.GONE
        }

        val rv = bindingSheetNamaAgen.rvAgen
        rv.adapter = agenAdapter
        rv.layoutManager = LinearLayoutManager(rv.context)
        // Sets the adapter's filtered list back to its list property before the sheet shows, so
        // rows hidden by an earlier search reappear.
        agenAdapter.listAgenFiltered = agenAdapter.list
        bindingSheetNamaAgen.svAgen.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                agenAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                agenAdapter.filter.filter(newText)
                return false
            }

        })

        bottomSheetDialog.show()
    }

    private fun observeDataAgen(){
        // This touches bindingSheetNamaAgen, which only exists once the agent sheet has been
        // shown; the agent fetch is only started from that sheet, but a recreated screen gets the
        // last values again before any sheet, so each observer waits for the sheet.
        agenViewModel.loading.observe(this, {
            if (!::bindingSheetNamaAgen.isInitialized) return@observe
            if (it) {
                bindingSheetNamaAgen.divData.visibility = View.GONE
                bindingSheetNamaAgen.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetNamaAgen.divData.visibility = View.VISIBLE
                bindingSheetNamaAgen.divLoading.visibility = View.GONE
            }
        })
        agenViewModel.response.observe(this, {
            if (!::bindingSheetNamaAgen.isInitialized) return@observe
            // A non-empty response refills listAgen; an empty one hides both the data and loading
            // views and shows divEmpty.
            if (it.isNotEmpty()) {
                bottomSheetDialog.setCancelable(true)
                // Both branches refill listAgen in place and notify the adapter.
                if (berangkat) {
                    if (it.size > 0) {
                        listAgen.clear()
                        listAgen.addAll(it)
                    } else {
                        bindingSheetNamaAgen.divLoading.visibility = View.GONE
                        bindingSheetNamaAgen.divData.visibility = View.GONE
                        bindingSheetNamaAgen.divEmpty.visibility = View.VISIBLE
                    }
                    agenAdapter.notifyDataSetChanged()
                } else {
                    listAgen.clear()
                    listAgen.addAll(it)
                    agenAdapter.notifyDataSetChanged()
                }
            } else {
                bindingSheetNamaAgen.divLoading.visibility = View.GONE
                bindingSheetNamaAgen.divData.visibility = View.GONE
                bindingSheetNamaAgen.divEmpty.visibility = View.VISIBLE
            }
        })
        agenViewModel.error.observe(this, {
            // Errors only produce a toast, which does not touch the sheet binding, so no
            // initialization check is made here.
            if (null != it) toast.show(it, this)
        })
    }

    private fun observeDataKota() {
        // Like the agent observers, this relies on bindingSheetKota and bottomSheetDialog having
        // been set up by showSheetKota, which is where the city fetch is started, and waits for them.
        kotaViewModel.loading.observe(this, {
            // The loading flag swaps divData and divLoading in the city sheet.
            if (!::bindingSheetKota.isInitialized) return@observe
            if (it) {
                bindingSheetKota.divData.visibility = View.GONE
                bindingSheetKota.divLoading.visibility = View.VISIBLE
            } else {
                bindingSheetKota.divData.visibility = View.VISIBLE
                bindingSheetKota.divLoading.visibility = View.GONE
            }
        })
        kotaViewModel.response.observe(this, {
            if (!::bindingSheetKota.isInitialized) return@observe
            // The load has ended, so the sheet can be cancelled again; an empty city response
            // changes nothing else.
            bottomSheetDialog.setCancelable(true)
            if (it.isNotEmpty()) {
                // Refilling in place keeps the list kotaAdapter holds, and the next opening of the
                // sheet takes the branch that skips fetching.
                listKota.clear()
                listKota.addAll(it)
                kotaAdapter.notifyDataSetChanged()

            }
        })
        kotaViewModel.error.observe(this, {
            // An error also ends the load, so the sheet becomes cancellable again before the toast
            // shows.
            if (!::bindingSheetKota.isInitialized) return@observe
            if (null != it) {
                bottomSheetDialog.setCancelable(true)
                toast.show(it, this)
            }
        })
    }

    override fun onAgenSelected(agen: Agen) {
        super.onAgenSelected(agen)
        // The stored dialog is the agent sheet here, since the agent adapter is only attached
        // inside showSheetAgen.
        bottomSheetDialog.dismiss()
        if (agen.id != agenBerangkat.id) {

        }
        agenBerangkat = agen
        agenAdapter.agenSelected = agenBerangkat
        // The name is lowercased and then only its first letter raised, so "AGEN PUSAT" shows as
        // "Agen pusat".
        binding.edtAgenBerangkat.setText(agenBerangkat.name.toLowerCase().capitalize())
    }

    override fun onKotaSelected(kota: Kota) {
        super.onKotaSelected(kota)
        bottomSheetDialog.dismiss()
        //cleared list agen karena telah memilih kota berbeda
        if (kotaBerangkat.id.isNotEmpty() && kota.id.isNotEmpty()){
            if (kota.id.toInt() != kotaBerangkat.id.toInt()){
                agenBerangkat = Agen()
                listAgen.clear()
                binding.edtAgenBerangkat.setText(getString(R.string.teks_pilih_agen_tujuan))
                agenAdapter.notifyDataSetChanged()
            }
        }
        kotaBerangkat = kota
        // The adapter gets the chosen city as well, and the field shows the name in the same
        // lowercase-then-capitalized form.
        kotaAdapter.kotaSelected = kotaBerangkat
        binding.edtKotaBerangkat.setText(kotaBerangkat.name.toLowerCase().capitalize())
    }
}
