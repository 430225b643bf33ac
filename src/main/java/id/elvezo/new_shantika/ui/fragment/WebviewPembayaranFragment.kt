package id.elvezo.new_shantika.ui.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.FragmentWebViewPembayaranBinding

/**
 * Shows the payment page whose URL the host activity got as the extra "link".
 */
class WebviewPembayaranFragment : Fragment() {

    private lateinit var binding: FragmentWebViewPembayaranBinding

    /**
     * Called on a fresh instance by the host, so it hands back that same instance.
     */
    fun newInstance(): WebviewPembayaranFragment = this

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view_pembayaran, container, false)

        val link = requireActivity().intent.getStringExtra("link") ?: ""

        binding.wvPembayaran.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Web pages stay in this view; other schemes (e-wallet apps) open their own app
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val scheme = request.url.scheme ?: ""
                    if (scheme == "http" || scheme == "https") return false
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
            }
            loadUrl(link)
        }
        return binding.root
    }
}
