/*
 * Shows a member's card. It creates MemberOnlineViewModel, gives it this activity as context and
 * starts one fetch, then links the view model's loading, response and error LiveData to the swipe
 * spinner, the card fields with the QR image, and a toast. Pulling to refresh fetches again, and
 * the points link opens PoinActivity.
 */
package id.elvezo.new_shantika.ui.activity.membership

import android.graphics.Bitmap
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityMemberOnlineBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.QrUtility
import id.elvezo.new_shantika.ui.activity.PoinActivity

class MemberOnlineActivity : BaseActivity() {

    private lateinit var binding: ActivityMemberOnlineBinding
    private lateinit var viewModel: MemberOnlineViewModel
    /**
     * Holds the QR made from the latest response and is replaced on each new response.
     */
    private var mQRBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_online)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_online)
        val toolbarTile = getString(R.string.member_online)
        setToolbar(toolbarTile, binding.toolbar)
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider is scoped to this activity, so a configuration change reuses the same instance.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            MemberOnlineViewModel::class.java
        )
        // Must be set before hit(), because the error handler resolves its messages from this
        // context; while it is null those messages become null.
        viewModel.context = this
        viewModel.hit()
        // Observers are attached after hit() but still get its result, since LiveData delivers the
        // latest value once the observer becomes active.
        observeData()
        action()
    }

    private fun action() {
        binding.swipe.setOnRefreshListener {
            viewModel.hit()
        }
        binding.tvDetailPoin.setOnClickListener {
            Go(this).move(PoinActivity::class.java)
        }
    }

    private fun observeData() {
        viewModel.getLoading().observe(this, Observer {
            binding.swipe.isRefreshing = it
        })
        viewModel.getResponse().observe(this, Observer { data ->
            data?.let {
                // The point value is saved to preferences as an Int, so any fractional part is
                // dropped.
                App.pref.myPoint = it.data.point.toInt()
                // Removes the "Rp" currency prefix so only the formatted amount shows.
                binding.tvPoin.text = App.helper.convertRupiah(it.data.point).replace("Rp", "")
                binding.tvKodeMember.text = it.data.code_member_stk
                binding.tvTelpon.text = it.data.phone
                binding.tvNama.text = it.data.name
                Glide.with(this)
                    .load(it.data.membership_background_card)
                    .error(R.drawable.img_bg_member)
                    .placeholder(R.drawable.img_bg_member)
                    .into(binding.ivBgMember)
                // The QR encodes code_member, while the text shows code_member_stk.
                mQRBitmap = QrUtility.generateQR(it.data.code_member)
                // If generateQR returns null, the broken-QR image is shown.
                mQRBitmap?.let { qr ->
                    binding.ivQr.setImageBitmap(qr)
                } ?: run {
                    binding.ivQr.setImageResource(R.drawable.img_broken_qr)
                }
            }
        })
        viewModel.getError().observe(this, Observer { error ->
            error?.let {
                toast.show(it, this@MemberOnlineActivity)
            }
        })
    }
}
