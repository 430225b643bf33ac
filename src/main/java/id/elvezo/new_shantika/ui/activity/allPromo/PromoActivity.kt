/*
 * Shows a pull-to-refresh list of promos from PromoViewModel, with a shimmer while loading and an
 * empty-state view when there are none. onCreate reads the mode and price from the intent,
 * registers the swipe handler and the observers, then starts the first load. Each observer
 * switches the shimmer, the list and the empty view to match the state it receives.
 */
package id.elvezo.new_shantika.ui.activity.allPromo

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.PromoAllAdapter
import id.elvezo.new_shantika.databinding.ActivityPromoBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config

class PromoActivity : BaseActivity() {
    private lateinit var binding: ActivityPromoBinding
    private lateinit var viewModel: PromoViewModel
    var code  = "0"
    var price = "0"
    var is_public = "true"
    var type = "USE"



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promo)
        setToolbar(getString(R.string.promo), binding.toolbar)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PromoViewModel::class.java)
        viewModel.context = this

        // A missing extra becomes the string "null" through toString, so the price below is then
        // not read and stays "0".
        type = intent.getStringExtra(Config.extra_type).toString()

        if (type == "USE") price = intent.getStringExtra("PRICE").toString()

        action()
        observeData()

        // The observers are registered first, so the loading, result and error updates of this
        // first request reach the views.
        viewModel.hit(code,is_public)
    }

    fun action() {
        binding.swipe.setOnRefreshListener {
            // The indicator is cleared at once, and the loading observer turns it back on when the
            // new request subscribes.
            binding.swipe.isRefreshing = false
            viewModel.hit(code,is_public)
        }
    }

    fun observeData() {
        viewModel.getLoading().observe(this, androidx.lifecycle.Observer {
            if (it) {
                binding.swipe.isRefreshing = true
                binding.divKosong.visibility = View.GONE
            } else {
                binding.swipe.isRefreshing = false
                binding.shimmer.stopShimmer()
                binding.shimmer.visibility = View.GONE
            }
        })

        viewModel.getResponse().observe(this, androidx.lifecycle.Observer {
            // Skips the null value that the view model starts with.
            if (it != null) {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()

                if (it.promos.isEmpty()) {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvData.visibility = View.GONE
                } else {
                    binding.divKosong.visibility = View.GONE

                    binding.rvData.visibility = View.VISIBLE
                    binding.rvData.apply {
                        // Each successful response builds a new adapter with the current type and
                        // price.
                        adapter = PromoAllAdapter(it.promos as ArrayList, type, price, this@PromoActivity)
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }
        })

        viewModel.getError().observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                // The list is left as it was, and only the empty view and a toast are shown.
                binding.divKosong.visibility = View.VISIBLE

                toast.show(it, this@PromoActivity)
            }
        })
    }
}
