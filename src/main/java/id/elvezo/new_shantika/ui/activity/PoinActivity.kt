/*
 * Shows the member's point balance, a horizontal souvenir list and the redeem history, all from
 * one MemberOnlineViewModel response. hit() runs in onResume and on pull-to-refresh, so the data
 * reloads whenever the screen returns to the front. Each response saves the point total to
 * App.pref, rewrites the balance text and builds new adapters for both lists. An empty history
 * swaps its list for the divKosong placeholder.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.RiwayatRedeemAdapter
import id.elvezo.new_shantika.adapter.SouvenirAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityPoinBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.ui.activity.allSouvenir.SouvenirActivity
import id.elvezo.new_shantika.ui.activity.membership.MemberOnlineViewModel
import id.elvezo.new_shantika.ui.activity.riwayatPoin.RiwayatPoinActivity

class PoinActivity : BaseActivity() {

    lateinit var binding: ActivityPoinBinding
    lateinit var viewModel: MemberOnlineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poin)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MemberOnlineViewModel::class.java)
        // The context is assigned before any hit() call, which first happens in onResume.
        viewModel.context = this

        binding = DataBindingUtil.setContentView(this, R.layout.activity_poin)

        val title = getString(R.string.poin)
        setToolbar(title, binding.toolbar)

        action()
        observeData()
    }

    /**
     * onResume also runs right after onCreate, so this covers the first load as well as reloads
     * after returning from RiwayatPoinActivity or SouvenirActivity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.hit()
    }

    private fun action(){
        binding.apply {

            linRiwayatPoin.setOnClickListener {
                Go(this@PoinActivity)
                    .move(RiwayatPoinActivity::class.java)
            }

            swipe.setOnRefreshListener { viewModel.hit() }

            tvSeeAll.setOnClickListener {
                Go(this@PoinActivity)
                    .move(SouvenirActivity::class.java)
            }

        }
    }

    private fun observeData(){
        viewModel.getLoading().observe(this,{
            // The refresh spinner simply mirrors the loading state, both for pull-to-refresh and
            // for the onResume reload.
            binding.swipe.isRefreshing = it
        })

        viewModel.getResponse().observe(this,{
            if(it != null){
                // The balance is cached in preferences as an Int for use outside this screen.
                App.pref.setMyPoint(it.data.point.toInt())
                // The point value is formatted with convertRupiah's grouping, then the "Rp" prefix
                // is stripped so that only the number shows.
                binding.tvPoint.text = App.helper.convertRupiah(it.data.point).replace("Rp","")

                // A new layout manager and adapter are set on every response rather than updating
                // an existing adapter.
                binding.rvSouvenir.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = SouvenirAdapter(it.list_souvenir)
                }

                // With at least one redeem entry the list is shown. Otherwise the divKosong
                // placeholder takes its place.
                if(it.redeem_history.size > 0){
                    binding.divKosong.visibility = View.GONE
                    binding.rvRiwayat.visibility = View.VISIBLE
                    binding.rvRiwayat.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        adapter = RiwayatRedeemAdapter(it.redeem_history)
                    }
                }else {
                    binding.divKosong.visibility = View.VISIBLE
                    binding.rvRiwayat.visibility = View.GONE
                }

            }
        })

        viewModel.getError().observe(this,{
            if(it != null){
                getToast().show(it,this)
            }
        })
    }
}
