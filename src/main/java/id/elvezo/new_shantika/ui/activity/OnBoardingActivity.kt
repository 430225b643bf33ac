/*
 * Shows three onboarding pages through PaperOnboardingFragment. When the user swipes right past
 * the last page, it records in App.pref that onboarding is finished and opens MainActivity,
 * clearing the previous activities so that back does not return here.
 */
package id.elvezo.new_shantika.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.ramotion.paperonboarding.PaperOnboardingFragment
import com.ramotion.paperonboarding.PaperOnboardingPage
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.ui.MainActivity

class OnBoardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        statusPutih()

        // Each page takes a title, a description, a background colour and two drawable resources:
        // one for the page content and one for its bottom-bar indicator.
        val scr1 = PaperOnboardingPage("New Shantika",
                "All hotels and hostels are sorted by hospitality rating",
                Color.parseColor("#678FB4"), R.drawable.ic_agen_telp, R.drawable.ic_agen_telp)

        val scr2 = PaperOnboardingPage("New Shantika",
                "We carefully verify all banks before add them into the app",
                Color.parseColor("#65B0B4"), R.drawable.ic_agen_alamat, R.drawable.ic_agen_alamat)

        val scr3 = PaperOnboardingPage("New Shantika",
                "All local stores are categorized for your convenience",
                Color.parseColor("#9B90BC"), R.drawable.ic_alamat_agen, R.drawable.ic_alamat_agen)

        val listOnBoard = ArrayList<PaperOnboardingPage>()
        listOnBoard.add(scr1)
        listOnBoard.add(scr2)
        listOnBoard.add(scr3)

        // Pages appear in the order they were added to listOnBoard.
        val frag = PaperOnboardingFragment.newInstance(listOnBoard)
        supportFragmentManager.beginTransaction().replace(R.id.frame_onboard, frag).commit()

        // The library fires this listener when the user swipes past the final page.
        frag.setOnRightOutListener {
            Log.e("ONBOARD", "done")
            // The flag is stored as false so that the onboarding check elsewhere can skip this
            // screen on later launches.
            App.pref.setOnboard(false)
            Go(this).move(MainActivity::class.java, clearPrevious = true)
        }

    }
}
