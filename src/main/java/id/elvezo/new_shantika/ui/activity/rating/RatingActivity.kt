/*
 * Lets the user rate an order passed in through the launching Intent: they pick a star value, type
 * a review and attach images, then submit all of it through RatingViewModel.beriRating. Images
 * picked on return to onActivityResult are kept as File objects in listImage, and setImage redraws
 * the horizontal list after every add or remove. observeData links the ViewModel's loading, error
 * and response LiveData to a loading alert, toasts and a success dialog that closes the screen.
 */
package id.elvezo.new_shantika.ui.activity.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.dhaval2404.imagepicker.util.FileUriUtils
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.AddImageAdapter
import id.elvezo.new_shantika.databinding.ActivityRatingBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.LottieDialog
import id.elvezo.new_shantika.helper.Picker
import id.elvezo.new_shantika.helper.REQUEST_CODE_IMAGE
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.Order
import id.elvezo.new_shantika.model.Rating
import java.io.File

class RatingActivity : BaseActivity() {

    private lateinit var binding: ActivityRatingBinding
    private lateinit var viewModel: RatingViewModel
    private lateinit var lottieDialog: LottieDialog
    private var data: Order = Order()
    private var listImage: ArrayList<File> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        // The launching Intent must carry an Order under Config.extra_model; without it the !!
        // throws and the screen crashes on open.
        data = intent.getParcelableExtra(Config.extra_model)!!

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RatingViewModel::class.java)
        // The ViewModel reads this context to build its localized error texts.
        viewModel.context = this
        lottieDialog = LottieDialog(this)

        setToolbar("Penilaian", binding.toolbar)
        action()
        setImage()
        observeData()
    }

    /**
     * Rebuilds the adapter from listImage on every call; the remove callback gets the tapped
     * position, drops that file and calls this method again so the list and the empty placeholder
     * stay in step.
     */
    private fun setImage(){
        binding.apply {
            rvImage.adapter = AddImageAdapter(listImage) {
                listImage.removeAt(it)
                setImage()
            }
            rvImage.layoutManager = LinearLayoutManager(this@RatingActivity, LinearLayoutManager.HORIZONTAL, false)

            // With no images only the add placeholder shows; after the first pick the scrolling
            // list replaces it.
            if (listImage.isEmpty()) {
                layoutAddImageEmpty.visibility = View.VISIBLE
                scrollImage.visibility = View.GONE
            } else {
                layoutAddImageEmpty.visibility = View.GONE
                scrollImage.visibility = View.VISIBLE
            }
        }
    }

    private fun action() {
        binding.layoutAddImage.setOnClickListener {
            Picker(this).ambilGambarSemua()
        }

        binding.layoutAddImageEmpty.setOnClickListener {
            Picker(this).ambilGambarSemua()
        }

        binding.btnSimpan.setOnClickListener {
            val ulasan = binding.edtReview.text.toString()
            // The star value is truncated to a whole number and zero is raised to one, so 3.5
            // stars sends 3 and an untouched bar sends 1.
            val rating = if (binding.rating.rating.toInt() == 0) 1 else binding.rating.rating.toInt()

            // An empty review blocks submission with a toast; listImage is sent as it stands, even
            // when empty.
            if (ulasan.isEmpty()) {
                toast.show("Mohon berikan ulasan anda", this)
            } else {
                viewModel.beriRating(Rating().apply {
                    this.rating = rating
                    order_id = data.id
                    review = ulasan
                }, listImage)
            }
        }
    }

    fun observeData(){
        viewModel.apply {
            error.observe(this@RatingActivity){
                if(it == null) return@observe
                toast.show(it, this@RatingActivity)
            }

            loading.observe(this@RatingActivity){
                if(it) SweetAlert.onLoading(this@RatingActivity) else SweetAlert.dismis()
            }

            // The ViewModel starts response at null, so this guard keeps the success dialog from
            // showing until a 200 result is posted.
            response.observe(this@RatingActivity){
                if(it == null) return@observe
                lottieDialog.showSuccessDialog("Review Terkirim!", "Terima kasih atas review Anda, review Anda \nsangat berarti bagi kami."){
                     finish()
                }
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image picked through Picker
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            val fileUri = data!!.data

            listImage.add(File(FileUriUtils.getRealPath(this, fileUri!!) ?: ""))
            setImage()
        }
    }
}
