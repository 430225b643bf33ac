/*
 * Shows the details of one souvenir redemption. It first renders the Redeem passed in the intent,
 * then asks DetailRedeemViewModel for fresh data by that redeem's id. When a response arrives, it
 * renders again. The loading and error LiveData drive SweetAlert dialogs. The view model's context
 * is set before the fetch, so its error strings can be resolved.
 */
package id.elvezo.new_shantika.ui.activity.detailRedeem

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityDetailPenukaranSouvenirBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Redeem

class DetailPenukaranSouvenirActivity : BaseActivity() {
    private lateinit var viewModel: DetailRedeemViewModel
    private lateinit var binding : ActivityDetailPenukaranSouvenirBinding
    private var redeem = Redeem()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_penukaran_souvenir)
        // Inflates the layout a second time, replacing the view set just above. The binding refers
        // to the views from this second inflation.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_penukaran_souvenir)
        setToolbar(getString(R.string.teks_redeem_poin),binding.toolbar)

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(DetailRedeemViewModel::class.java)

        // Must be set before hit, or a failure's message resolves to null and the error observer
        // shows nothing.
        viewModel.context = this
        // A missing extra falls back to an empty Redeem. setData still runs, and hit is called
        // with that object's id.
        redeem = intent.getParcelableExtra(Config.extra_model) ?: Redeem()
        // Renders the intent data at once, so the screen is filled while the fetch is running.
        setData()
        observeData()
        viewModel.hit(redeem.id)
    }

    private fun observeData(){
        viewModel.loading.observe(this, Observer {
            it?.let { isLoading ->
                if (isLoading) {
                    SweetAlert.onLoading(this)
                } else {
                    SweetAlert.dismis()
                }
            }
        })

        viewModel.response.observe(this, Observer {
            // Skips the view model's initial null, so only a fetched response replaces redeem.
            it?.let {
                redeem = it.data
                setData()
            }
        })

        viewModel.error.observe(this, Observer {
            it?.let {
                // Closes the loading dialog before the failure dialog is shown.
                SweetAlert.dismis()
                SweetAlert.onFailure(this,it)
            }
        })
    }

    private fun setData() {
        binding.tvPoin.text = "${redeem.point_used} poin"
        binding.tvJml.text = "${redeem.quantity} Souvenir"
        // Reformats created_at from the "yyyy-MM-dd HH:mm:ss" pattern to "dd MMM yyyy".
        binding.tvTanggal.text = App.helper.convert(redeem.created_at,"yyyy-MM-dd HH:mm:ss","dd MMM yyyy")

        // Maps the four known status codes to Indonesian labels. Any other status is shown
        // unchanged.
        binding.tvStatus.text = when(redeem.status){
            "ON_PROCESS" -> "Dalam Proses"
            "DELIVERED" -> "Terkirim"
            "WAITING" -> "Menunggu Konfirmasi"
            "DECLINE" -> "Ditolak"
            else -> redeem.status
        }
        binding.tvTitle.text = redeem.souvenir_name

        val souvenir = redeem.souvenir

        // Loads an image only when the name is non-empty. Otherwise ivSouvenir keeps what it
        // already had, which may be the image from the earlier intent-based render.
        if (souvenir.image_name.isNotEmpty()) {

            Glide.with(this)
                .load(souvenir.image_name)
                .error(R.drawable.img_placeholder)
                .placeholder(R.drawable.img_placeholder)
                .into(binding.ivSouvenir)
        }

        // The same point and name values as tvPoin and tvTitle, repeated in the souvenir card.
        binding.tvSouvenirPoin.text = "${redeem.point_used} Poin"
        binding.tvSouvenirNama.text = redeem.souvenir_name
        binding.tvAgen.text = redeem.agency.name
        binding.tvKota.text = redeem.agency.city_name
    }
}
