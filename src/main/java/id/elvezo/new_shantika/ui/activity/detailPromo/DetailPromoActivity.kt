/*
 * Shows one promo's details and lets the user choose it. onCreate reads the id, type and price
 * from the launching intent, sets up the view model, wires the listeners and observers, and then
 * requests the promo. The Use button is visible only when the type is "USE". Each response fills
 * the views and is kept in data. Pressing the button stores data in App.pref.promo and returns
 * RESULT_OK. Pull-to-refresh repeats the same request with the same id and price.
 */
package id.elvezo.new_shantika.ui.activity.detailPromo

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailPromoBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.model.Promo

class DetailPromoActivity : BaseActivity() {
    private lateinit var viewModel: DetailPromoViewModel
    private lateinit var binding: ActivityDetailPromoBinding
    /**
     * Starts as an empty Promo and is replaced by each non-null response, so pressing the button
     * before a load stores the empty one.
     */
    private var data = Promo()
    var id: String = ""
    var price: String = ""
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_promo)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_promo)
        setToolbar(getString(R.string.detail_promo), binding.toolbar)
        val factory = ViewModelProvider.NewInstanceFactory()
        viewModel = ViewModelProvider(this, factory).get(DetailPromoViewModel::class.java)
        viewModel.context = this
        // Calling toString on a missing extra gives the text "null", and that text is then sent as
        // the id or price.
        id = intent.getStringExtra(Config.extra_id).toString()
        type = intent.getStringExtra(Config.extra_type).toString()
        price = intent.getStringExtra("price").toString()
        if (type == "USE") {
            binding.btnGunakan.visibility = View.VISIBLE
        } else {
            binding.btnGunakan.visibility = View.GONE
        }
        action()
        observeData()
        viewModel.detailPromo(id, price)
    }

    fun action() {
        binding.swipe.setOnRefreshListener {
            // The swipe spinner is cleared at once, and loading feedback comes from the shimmer
            // observer instead.
            binding.swipe.isRefreshing = false
            viewModel.detailPromo(id, price)
        }
        binding.btnGunakan.setOnClickListener {
            // The chosen promo goes back through App.pref.promo rather than the result intent,
            // which carries only RESULT_OK.
            App.pref.promo = data
            setResult(RESULT_OK)
            finish()
        }
    }

    fun observeData() {

        viewModel.loading.observe(this) {
            if (it) {
                binding.shimmer.startShimmer()
                binding.shimmer.visibility = View.VISIBLE

            } else {
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }


        }
        viewModel.getResponse().observe(this) {
            it?.let { rs ->

                binding.shimmer.visibility = View.GONE
                // A response also stops the shimmer, whatever the loading flag says.
                binding.shimmer.stopShimmer()
                data = rs.promo
                setData(data)
            }
        }
        viewModel.error.observe(this) {
            it?.let { msg ->
                toast.show(msg, this)
            }
        }
    }

    private fun setData(data: Promo) {
        Glide.with(this)
                .load(data.image)
                .placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder)
                .into(binding.ivThumb)
        binding.tvTitle.text = data.name
        binding.tvDeskripsi.text = data.description
        // The end date is converted from yyyy-MM-dd to a day, full month name and year for
        // display.
        binding.tvExpDate.text = App.helper.convert(data.end_at, "yyyy-MM-dd", "dd MMMM yyyy")
        binding.tvPotongan.text = App.helper.convertRupiah(data.maximum_discount)

    }
}
