/*
 * Shows the FAQ list. onCreate binds the layout, sets the toolbar, gets FAQViewModel, gives it
 * this activity as context, starts the request and then observes three LiveData streams. Loading
 * shows or dismisses a SweetAlert dialog, a non-empty list goes to a new FAQAdapter, and non-null
 * error text appears as a toast.
 */
package id.elvezo.new_shantika.ui.activity.faq

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.FAQAdapter
import id.elvezo.new_shantika.databinding.ActivityFaqBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert

class FAQActivity : BaseActivity() {
    lateinit var binding: ActivityFaqBinding
    lateinit var viewModel: FAQViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq)
        val title = getString(R.string.teks_faq)
        setToolbar(title, binding.toolbar)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FAQViewModel::class.java
        )
        // Set before hit() because the view model builds its error strings from this context;
        // without it the error text is null and no toast appears.
        viewModel.context = this
        viewModel.hit()
        observeData()
    }

    fun observeData() {
        viewModel.getLoading().observe(this, Observer { loading ->
            if (loading) {
                SweetAlert.onLoading(this)
            } else {
                SweetAlert.dismis()
            }
        })
        viewModel.getResponse().observe(this, Observer {
            // The view model starts with an empty list, so the first delivery is skipped and the
            // RecyclerView is set up only when FAQs arrive.
            if (it.size > 0) {
                binding.rvData.apply {
                    adapter = FAQAdapter(
                        it
                    )
                    layoutManager = LinearLayoutManager(context)
                }
            }
        })
        viewModel.getError().observe(this, Observer {
            if (it != null) {
                getToast().show(it, this)
            }
        })
    }
}
