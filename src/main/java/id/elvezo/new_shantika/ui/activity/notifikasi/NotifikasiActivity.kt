/*
 * Shows the user's notifications and lets them mark the notifications as read, with the loading,
 * empty and error states driven by NotifikasiViewModel. onCreate binds the layout, attaches an
 * adapter over listNotifikasi, and then sets up the click listeners and LiveData observers before
 * hit() starts the first load. Each non-empty response replaces the contents of listNotifikasi in
 * place and is followed by notifyDataSetChanged. A tap on an unread item marks it seen on this
 * device and asks the view model to mark it read on the server. The "read all" card stays visible
 * only while some item is still unseen.
 */
package id.elvezo.new_shantika.ui.activity.notifikasi

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.NotifikasiAdapter
import id.elvezo.new_shantika.databinding.ActivityNotifikasiBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.model.Notifikasi

class NotifikasiActivity : BaseActivity(),
    NotifikasiCallback {

    lateinit var binding : ActivityNotifikasiBinding
    lateinit var viewModel : NotifikasiViewModel
    private lateinit var adapterNotifikasi : NotifikasiAdapter
    /**
     * The adapter receives this list when it is built, and after that the list is only changed in
     * place through clear, addAll or index assignment, never reassigned.
     */
    private var listNotifikasi = ArrayList<Notifikasi>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifikasi)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifikasi)

        setToolbar(getString(R.string.teks_notifikasi), binding.toolbar)

        adapterNotifikasi    = NotifikasiAdapter(listNotifikasi, this)
        binding.rvData.adapter  = adapterNotifikasi
        binding.rvData.layoutManager = LinearLayoutManager(binding.rvData.context)

        // NewInstanceFactory calls the no-argument constructor, and the view model is scoped to
        // this activity.
        viewModel       = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(NotifikasiViewModel::class.java)
        // The view model uses this context to look up its error strings, so it must be set before
        // any request fails.
        viewModel.context = this

        action()
        observeData()
        viewModel.hit()
    }


    private fun action(){

        binding.btnReload.setOnClickListener {
            viewModel.hit()
        }

        binding.swipe.setOnRefreshListener {
            viewModel.hit()
            // The refresh spinner is stopped at once, because the shimmer bound to the loading
            // flag shows progress instead.
            binding.swipe.isRefreshing = false
        }
        binding.cardReadall.setOnClickListener {
            viewModel.readAll()
        }

    }

    /**
     * Only an unseen item triggers a server call. Tapping an item that is already seen just
     * redraws the list and checks the "read all" card again.
     */
    override fun onClick(notifikasi: Notifikasi, absoluteAdapterPosition: Int) {
        super.onClick(notifikasi, absoluteAdapterPosition)
        if (!notifikasi.is_seen) {
            notifikasi.is_seen = true
            viewModel.readSingle(notifikasi.id)
        }
        // The same object is written back to its position, so the list now holds the changed
        // is_seen flag.
        listNotifikasi[absoluteAdapterPosition] = notifikasi
        adapterNotifikasi.notifyDataSetChanged()
        checkUnRead()
    }

    private fun checkUnRead(){
        // An empty list gives false, which hides the card.
        val anyUnRead   = listNotifikasi.any { !it.is_seen }
        binding.cardReadall.visibility = if(anyUnRead) View.VISIBLE else View.GONE
    }

    private fun observeData(){

        viewModel.loading.observe(this, {
            if(it) {
                binding.divError.visibility = View.GONE
                binding.shimmer.visibility = View.VISIBLE
                binding.shimmer.startShimmer()
            }
            else {
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
            }
        })

        viewModel.response.observe(this, {
            // An empty response shows the empty-state message and leaves the rows already in
            // listNotifikasi unchanged.
            if(it.size>0) {
                listNotifikasi.clear()
                listNotifikasi.addAll(it)
                checkUnRead()
                binding.divError.visibility = View.GONE
                adapterNotifikasi.notifyDataSetChanged()
            }else{
                binding.divError.visibility = View.VISIBLE
                binding.tvPesanError.text   = getString(R.string.teks_notifiaksi_kosong)
            }
        })

        viewModel.error.observe(this, {
            // The view model can post null when it has no context for a string lookup, so null
            // values are ignored here.
            if(it!=null){
                binding.divError.visibility     = View.VISIBLE
                binding.tvPesanError.text       = it
            }
        })

    }

}
