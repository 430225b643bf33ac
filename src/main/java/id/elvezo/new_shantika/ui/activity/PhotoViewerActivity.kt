/*
 * Shows one image full screen. Glide loads it from the URL passed in the intent, and the close
 * button finishes the activity.
 */
package id.elvezo.new_shantika.ui.activity

import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingUtil
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ActivityPhotoViewerBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config

class PhotoViewerActivity : BaseActivity() {

    private lateinit var binding : ActivityPhotoViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_viewer)
        setContentView(binding.root)

        statusPutih()

        // hide status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The URL is read from the launching intent under Config.extra_url and is null if the
        // extra was not set.
        val url = intent.getStringExtra(Config.extra_url)

        // Glide ties the request to this activity's lifecycle, so the load stops if the activity
        // is destroyed first.
        Glide.with(this)
             .load(url)
             .into(binding.photoviewImgPreview)

        binding.photoviewImgClose.setOnClickListener { finish() }
    }
}
