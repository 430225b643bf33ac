/*
 * Shows the rating history for the order in App.pref.dataOrder by asking RiwayatRatingViewModel
 * for ratings and reacting to its three LiveData streams. Loading drives the swipe-refresh
 * spinner, the response swaps the shimmer for either the list or the empty view, and errors show a
 * toast. Pull-to-refresh repeats the same request.
 */
package id.elvezo.new_shantika.ui.activity.riwayatRating

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.RatingAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityRiwayatRatingBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.model.Rating

class RiwayatRatingActivity : BaseActivity() {
	private lateinit var binding: ActivityRiwayatRatingBinding
	private lateinit var viewModel: RiwayatRatingViewModel
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_riwayat_rating)
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_riwayat_rating)
		// The shimmer stays on until the first non-null response arrives; an error alone does not
		// hide it.
		binding.shimmer.startShimmer()
		binding.shimmer.visibility = View.VISIBLE
		setToolbar("Penilaian", binding.toolbar)
		viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RiwayatRatingViewModel::class.java)
		viewModel.context = this
		// The !! throws if no order is stored, so an order must be saved before this screen opens.
		viewModel.rating(App.pref.dataOrder!!)
		
		observeData()
		
		binding.swipe.setOnRefreshListener {
			viewModel.rating(App.pref.dataOrder!!)
		}
	}
	
	private fun observeData(){
		viewModel.loading.observe(this, { isLoading ->
			if (isLoading) binding.swipe.isRefreshing = true
			else binding.swipe.isRefreshing = false
		})
		
		viewModel.response.observe(this, { response ->
			response?.let {
				binding.shimmer.stopShimmer()
				binding.shimmer.visibility = View.GONE
				if (it.size > 0){
					binding.divKosong.visibility = View.GONE
					binding.rvData.visibility = View.VISIBLE
					val adapter = RatingAdapter(it as ArrayList<Rating>)
					binding.rvData.layoutManager = LinearLayoutManager(binding.rvData.context)
					binding.rvData.adapter = adapter
				}else{
					binding.divKosong.visibility = View.VISIBLE
					binding.rvData.visibility = View.GONE
				}
			}
		})
		
		viewModel.error.observe(this, { error ->
			error?.let {
				toast.show(it, this)
			}
		})
	}
}
