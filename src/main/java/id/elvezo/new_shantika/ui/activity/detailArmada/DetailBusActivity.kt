/*
 * Shows one fleet's details. It reads the fleet id from the launching intent, asks
 * DetailBusViewModel for that fleet and redraws the screen whenever the ViewModel publishes a
 * response. Pull-to-refresh repeats the same request, and the loading LiveData drives the refresh
 * spinner. Each successful response fills the texts, the header image and three lists built from
 * the facilities, route and gallery data.
 */
package id.elvezo.new_shantika.ui.activity.detailArmada

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.FasilitasAdapter
import id.elvezo.new_shantika.adapter.GalleryAdapter
import id.elvezo.new_shantika.adapter.RuteAdapter
import id.elvezo.new_shantika.databinding.ActivityDetailBusBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.DetailArmada

class DetailBusActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailBusBinding
    private lateinit var viewModel: DetailBusViewModel
    private lateinit var fasilitasAdapter: FasilitasAdapter
    private lateinit var galleryAdapter: GalleryAdapter
    private lateinit var ruteAdapter: RuteAdapter

    var id = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_bus)
        // The extra is a string parsed to Int, and a missing extra gives id 0.
        id = intent.getStringExtra(Config.extra_id)?.toInt() ?: 0
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_bus)
        setToolbar(getString(R.string.info_armada), binding.toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DetailBusViewModel::class.java)
        // The ViewModel uses this context only to read error strings; without it, failure messages
        // come out null and no toast appears.
        viewModel.context = this@DetailBusActivity
        viewModel.detailArmada(id)

        binding.swipe.setOnRefreshListener {
            viewModel.detailArmada(id)
        }

        // Observers attach after the request starts. LiveData hands each observer the latest value
        // when it attaches, so the loading flag set at subscribe time still reaches the spinner.
        observeData()
    }

    private fun observeData(){
        viewModel.getLoading().observe(this){
            binding.swipe.isRefreshing = it
        }
        viewModel.getResponse().observe(this){
            // The null starting value set in the ViewModel is skipped here, so setData only sees
            // real responses.
            it?.let { setData(it.fleet_detail) }
        }
        viewModel.getError().observe(this){
            it?.let { toast.show(it, this@DetailBusActivity) }
        }
    }


    private fun setData(data: DetailArmada){
        binding.tvTitle.text= data.fleet_class
        binding.tvKelas.text= data.fleet_class
        binding.tvDeskripsi.text= data.description

        // Use the main image when it points to an image file, otherwise fall back to the first gallery image
        val img = when {
            data.image.contains("png") -> data.image
            data.image.contains("jpg") -> data.image
            data.image.contains("jpeg") -> data.image
            else -> {
                // For example, image "bus.webp" with images ["a.png", "b.png"] shows "a.png". With
                // no gallery images, "bus.webp" still goes to Glide, and its error placeholder
                // covers a failed load.
                if (data.images.isNotEmpty()){
                    data.images[0]
                }else{
                    data.image
                }
            }
        }
        Glide.with(this@DetailBusActivity)
            .load(img)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(binding.ivThumb)

        // Adapters and layout managers are rebuilt on every response, so a refresh replaces the
        // lists rather than appending to them.
        fasilitasAdapter = FasilitasAdapter(data.facilities as ArrayList)
        binding.rvFasilitas.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = fasilitasAdapter
        }

        ruteAdapter = RuteAdapter(data.route as ArrayList)
        binding.rvRute.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ruteAdapter
        }

        galleryAdapter = GalleryAdapter(data.images as ArrayList)
        binding.rvGallery.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = galleryAdapter
        }
    }

}
