/*
 * Hosts the app's four bottom-tab screens and runs in-app update checks through Play Core.
 * onCreate binds the layout, then bottomNav shows HomeFragment and stores the menu, and only after
 * that may getIntentExtra switch to the profile or history tab, so that order matters. Each tab
 * tap swaps a new fragment into main_container. appUpdateManager is made in onStart and used in
 * periksaPembaruan and onResume, and the install listener is registered in onStart and removed in
 * onStop.
 */
package id.elvezo.new_shantika.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivityMainBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.Config
import id.elvezo.new_shantika.ui.activity.login.LoginActivity
import id.elvezo.new_shantika.ui.fragment.chat.ChatFragment
import id.elvezo.new_shantika.ui.fragment.history.HistoryFragment
import id.elvezo.new_shantika.ui.fragment.home.HomeFragment
import id.elvezo.new_shantika.ui.fragment.profile.ProfileFragment

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    /**
     * Set in bottomNav and read by getIntentExtra and the tab listener; reading it before
     * bottomNav runs throws, because it is lateinit.
     */
    lateinit var menu : Menu
    /**
     * Holds the tab item last marked checked; each branch picks it by position: 0 home, 1 redeem,
     * 2 history, 3 profile.
     */
    lateinit var menuItem: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        statusPutih()

        // Subscribes to the FEATURE topic on every creation while the promoNotification preference
        // is on; nothing is done on success.
        if (App.pref.promoNotification){
            FirebaseMessaging.getInstance().subscribeToTopic("FEATURE")
                .addOnSuccessListener {
                    //if you want then do some stuff here after subscribing it
                }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // bottomNav must come first, since it assigns menu, which getIntentExtra reads.
        bottomNav()
        getIntentExtra()

    }

    private fun getIntentExtra() {
        // A null or unknown extra leaves the Home tab that bottomNav already selected.
        val page = intent.getStringExtra(Config.extra_type)
        if (page != null) {
            // This path opens the profile without checking statusLogin, unlike the tab listener.
            if (page == "profile") {
                menuItem = menu.getItem(3)
                menuItem.isChecked = true
                callFragment(ProfileFragment())
            } else if (page == "order") {
                menuItem = menu.getItem(2)
                menuItem.isChecked = true
                callFragment(HistoryFragment())
            }
        }
    }

    /**
     * Replaces whatever is in main_container; commit schedules the transaction rather than running
     * it at once, and no back stack entry is added.
     */
    private fun callFragment(fragment : Fragment) =
        supportFragmentManager.beginTransaction().replace(R.id.main_container,fragment).commit()

    private fun bottomNav() {
        val mainNav =  findViewById<BottomNavigationView>(R.id.main_nav)
        menu = mainNav.menu

        // Home is shown on every creation, even when an intent extra replaces it right after.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, HomeFragment()).commit()
        menuItem = menu.getItem(0)
        menuItem.isChecked = true

        // Each tap builds a fresh fragment, so the previous fragment's state is not reused.
        mainNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {

                R.id.navigation_home -> {
                    menuItem = menu.getItem(0)
                    menuItem.isChecked = true
                    callFragment(HomeFragment())
                }

                R.id.navigation_profile -> {
                    if (App.pref.statusLogin) {
                        menuItem = menu.getItem(3)
                        menuItem.isChecked = true
                        callFragment(ProfileFragment())
                    } else {
                        // Without a login the profile fragment is not shown; LoginActivity is
                        // passed to Go(this).move instead.
                        Go(this).move(LoginActivity::class.java)
                    }
                }

                R.id.navigation_redeem -> {
                    menuItem = menu.getItem(1)
                    menuItem.isChecked = true
                    callFragment(ChatFragment())
                }

                R.id.navigation_riwayat -> {
                    menuItem = menu.getItem(2)
                    menuItem.isChecked = true

                    callFragment(HistoryFragment())
                }
            }
            // The tapped item is marked selected unless it is the profile of a user who is not
            // logged in, whose tab stays as it was.
            item.itemId != R.id.navigation_profile || App.pref.statusLogin
        }
    }


    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Request code matched in onActivityResult to recognise the result of the update flow.
     */
    private val MY_REQUEST_UPDATE = 124
    override fun onStart() {
        super.onStart()

        // A new manager is created on every start, so the listener registered below belongs to
        // this instance and is removed from it in onStop.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        periksaPembaruan()

        if (listenerPembaruan != null){
            appUpdateManager.registerListener(listenerPembaruan)
        }
    }

    private fun periksaPembaruan() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Runs asynchronously; only an available update that allows the IMMEDIATE type starts the
        // flow, whose result returns to onActivityResult with MY_REQUEST_UPDATE.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                Log.d("MainACtivity", "Pembaruan tersedia")

                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    MY_REQUEST_UPDATE
                )
            } else {
                Log.d("MainACtivity", "Tidak ada pembaruan tersedia")
            }
        }
    }

    /**
     * Created together with the activity, so it already exists when onStart registers it.
     */
    private val listenerPembaruan = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED){
            Log.d("MainACtivity", "pembaruaan aplikasi berhasil")
            Toast.makeText(this, "Berhasil memperbarui aplikasi", Toast.LENGTH_LONG).show()
            // completeUpdate finishes installing the downloaded update, which restarts the app.
            appUpdateManager.completeUpdate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are only logged; nothing else in this method reacts to a cancelled or failed
        // update.
        if (requestCode == MY_REQUEST_UPDATE){
            if (resultCode == RESULT_OK){
                Log.d("MainActivity", "Pembaruan berhasil")
            } else if (resultCode == RESULT_CANCELED){
                Log.d("MainActivity", "Pembaruan dibatalkan")
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED){
                Log.d("MainActivity", "Pembaruan gagal")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes an immediate update that was already started, so returning to the activity while
        // it runs brings the update screen back.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    MY_REQUEST_UPDATE
                )
            }
        }
    }

    /**
     * Unregisters from the manager made in the latest onStart, pairing with the registration
     * there.
     */
    override fun onStop() {
        super.onStop()
        if (listenerPembaruan != null){
            appUpdateManager.unregisterListener(listenerPembaruan)
        }
    }
}
