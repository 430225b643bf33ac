/*
 * Shows the app version, initializes Firebase and, after a three second delay, decides where the
 * app opens. When the launch intent carries extras, their type and reference_id select a detail
 * screen. Otherwise the saved onboarding flag picks either onboarding or the main screen. The
 * splash always finishes itself after starting the next screen, so Back does not return to it.
 */
package id.elvezo.new_shantika.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.databinding.DataBindingUtil

import com.google.firebase.FirebaseApp

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.databinding.ActivitySplashBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.detailArtikel.DetailArtikelActivity
import id.elvezo.new_shantika.ui.activity.detailHistory.DetailPemesananActivity
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)


        binding.tvVersiApp.text = "v ${Helper.getAppVersion(this)}"

        FirebaseApp.initializeApp(this)
        statusPutih()
        // The routing runs once, 3000 ms later, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({

            // Extras come from a notification payload: open the screen matching its type
            if (intent.extras != null) {
                // Any non-null extras take this branch, even without a type key. Such a launch
                // falls to the else case and opens MainActivity, skipping the onboarding check.
                val bundle = intent.extras!!

                // String templates turn a missing key into the text null. An absent type therefore
                // matches no case, and an absent reference_id is passed on as null.
                val sType = "${bundle.get("type")}"
                val sId = "${bundle.get("reference_id")}"

                when (sType) {
                    "CHAIR_CHANGE" -> {
                        // Each branch's block sets flags and extras on the intent and starts it
                        // itself. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // instance of the target.
                        activity<DetailPemesananActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_type, "holder")
                            putExtra(Config.extra_id, sId)
                            startActivity(this)
                        }
                    }

                    "PAYMENT" -> {
                        activity<DetailPemesananActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_type, "holder")
                            putExtra(Config.extra_id, sId)
                            startActivity(this)
                        }
                    }

                    "ARTICLE" -> {
                        activity<DetailArtikelActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_id, sId)
                            startActivity(this)
                        }
                    }

                    "PROMO" -> {
                        activity<PromoActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_type, "HOME")
                            startActivity(this)
                        }
                    }

                    "ACCOUNT" -> {
                        activity<MainActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(this)
                        }
                    }

                    "TIME_CHANGE" -> {
                        activity<MainActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_type, "order")
                            startActivity(this)
                        }
                    }

                    "SLIDER" -> {
                        activity<DetailSliderActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra(Config.extra_id, sId)
                            startActivity(this)
                        }
                    }

                    else -> {
                        activity<MainActivity> {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(this)
                        }
                    }
                }
            } else if (App.pref.getShowOnBoard()) {
                // The very first run shows the onboarding, which opens the main screen when done.
                Go(this).move(OnBoardingActivity::class.java)
            } else {
                Go(this).move(MainActivity::class.java)
            }
            // Runs after every branch, removing the splash from the back stack.
            finish()


        }, 3000)
    }
}
