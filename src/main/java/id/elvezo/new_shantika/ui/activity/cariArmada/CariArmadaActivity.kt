/*
 * Runs a fleet search from criteria passed in the intent and shows the results as a list. Five
 * extras (departure agent, destination, time, fleet class, date) are read once in onCreate. They
 * are joined into the toolbar subtitle and passed unchanged to the view model's hit, both at start
 * and on each swipe refresh. observeData connects the view model's three LiveData streams to the
 * screen: loading drives the refresh spinner, response hides the shimmer and fills the list or the
 * empty view, and error becomes a toast.
 */
package id.elvezo.new_shantika.ui.activity.cariArmada

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.ArmadaAdapter
import id.elvezo.new_shantika.databinding.ActivityCariArmadaBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Agen
import id.elvezo.new_shantika.model.Fleet
import id.elvezo.new_shantika.model.Time
import id.elvezo.new_shantika.model.Tujuan

class CariArmadaActivity : BaseActivity() {

    private lateinit var binding: ActivityCariArmadaBinding
    private lateinit var viewModel: CariArmadaViewModel
    /**
     * Defaults are empty model objects, so a missing extra still leaves a non-null value whose
     * fields can be read below.
     */
    private var agenBerangkat: Agen = Agen()
    private var tempatTujuan: Tujuan = Tujuan()
    private var timeSelected: Time = Time()
    private var classSelected: Fleet = Fleet()
    private var selectedDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cari_armada)

        // Each extra falls back to an empty object or an empty string, so the search still runs
        // when the caller omits one.
        agenBerangkat = intent.getParcelableExtra("agenDepart") ?: Agen()
        tempatTujuan = intent.getParcelableExtra("agenArrived") ?: Tujuan()
        timeSelected = intent.getParcelableExtra("time") ?: Time()
        classSelected = intent.getParcelableExtra("fleet") ?: Fleet()
        selectedDate = intent.getStringExtra("date") ?: ""

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cari_armada)
        val title = getString(R.string.daftar_armada)
        setToolbar(title, binding.toolbar)
        binding.toolbar.toolbarSubtitle.text =
            "${agenBerangkat.name}. ${tempatTujuan.name}. ${classSelected.name}. $selectedDate. ${timeSelected.name}"
        binding.toolbar.toolbarSubtitle.visibility=View.VISIBLE
        viewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            )[CariArmadaViewModel::class.java]
        // The view model needs this context to turn network failures into localized error strings.
        viewModel.context = this

        // The shimmer covers the first load and is hidden only when a non-null response arrives in
        // observeData.
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        // The time classification id is sent as text because hit takes the time parameter as a
        // String.
        viewModel.hit(
            classSelected.id,
            agenBerangkat.id,
            tempatTujuan.id,
            "${timeSelected.time_classification_id}",
            selectedDate
        )

        // A refresh repeats the exact same criteria, because they are fixed once onCreate has read
        // them.
        binding.swipe.setOnRefreshListener {
            viewModel.hit(
                classSelected.id,
                agenBerangkat.id,
                tempatTujuan.id,
                "${timeSelected.time_classification_id}",
                selectedDate
            )
        }

        // Registering observers after hit still catches the result, because LiveData hands its
        // latest value to a newly attached observer.
        observeData()
    }

    fun observeData() {
        // The spinner follows the view model's flag, which is set when the request subscribes and
        // cleared when it succeeds or fails.
        viewModel.loading.observe(this, Observer {
            binding.swipe.isRefreshing = it
        })

        viewModel.response.observe(this, Observer {
            // The initial null value from the view model is skipped, so the shimmer stays until a
            // real response arrives.
            it?.let {response->
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()

                Helper.log("SIZE ARMADA", response.routes.size.toString())

                // An empty route list shows the empty-state view instead of the list.
                if (response.routes.isEmpty()) {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                } else {
                    binding.divKosong.visibility = View.GONE
                    binding.rvData.visibility = View.VISIBLE
                    binding.rvData.apply {
                        // Each response builds a new adapter that carries the chosen date and time
                        // alongside the routes.
                        adapter = ArmadaAdapter(response.routes, selectedDate, timeSelected)
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }
        })

        viewModel.error.observe(this, Observer {
            it?.let {
                toast.show(it, this)
            }
        })
    }

}
