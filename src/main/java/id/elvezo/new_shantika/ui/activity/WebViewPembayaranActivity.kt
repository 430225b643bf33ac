/*
 * Sets up the payment screen: a toolbar titled Pembayaran and a new WebviewPembayaranFragment
 * placed in the pembayaran_frame container.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ActivityWebViewPembayaranBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.ui.fragment.WebviewPembayaranFragment

class WebViewPembayaranActivity : BaseActivity() {
    private lateinit var binding: ActivityWebViewPembayaranBinding
    private var pembayaranFragment : WebviewPembayaranFragment? = null

    var link : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_pembayaran)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_pembayaran)
        setToolbar("Pembayaran", binding.toolbar)

        pembayaranFragment = WebviewPembayaranFragment().newInstance()
        pembayaranFragment?.let {
            // replace puts this fragment in place of anything already in the frame, and commit
            // applies the change asynchronously. Every onCreate, including after recreation,
            // installs a new fragment.
            supportFragmentManager.beginTransaction().replace(R.id.pembayaran_frame, it).commit()
        }
    }
}
