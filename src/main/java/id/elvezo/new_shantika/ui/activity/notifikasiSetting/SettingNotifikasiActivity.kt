/*
 * Shows three notification switches loaded from the server, and whenever one is tapped it sends
 * the current values of all three back to the server. onCreate sets up the binding, toolbar and
 * view model, attaches the observers, starts the first load with get(), and then adds the click
 * listeners. The view model's response stream pushes the server's values back into the switches
 * and caches the feature flag in App.pref. The special switch also subscribes or unsubscribes the
 * Firebase messaging topic "FEATURE".
 */
package id.elvezo.new_shantika.ui.activity.notifikasiSetting

import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.messaging.FirebaseMessaging
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.ActivitySettingNotifikasiBinding
import id.elvezo.new_shantika.helper.BaseActivity
import id.elvezo.new_shantika.helper.SweetAlert
import id.elvezo.new_shantika.model.NotificationSetting

class SettingNotifikasiActivity : BaseActivity() {
    lateinit var binding: ActivitySettingNotifikasiBinding
    lateinit var viewModel: SettingNotifikasiViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_notifikasi)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_setting_notifikasi
        )

        val title = getString(R.string.teks_pengaturan_notifikasi)
        setToolbar(title, binding.toolbar)
        viewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            ).get(SettingNotifikasiViewModel::class.java)
        // The view model resolves its error strings through this context, so it is set before
        // get() can fail.
        viewModel.context = this

        // Observers are attached before the first request starts, so its loading state and result
        // reach the screen.
        observeData()
        viewModel.get()
        action()
    }

    private fun action() {
        // A switch has already toggled when its click listener runs, so isChecked holds the new
        // state.
        binding.switchAtifitas.setOnClickListener {
            // The setting carries all three flags, not only the tapped one. For example, turning
            // Pengingat off while the others are on sends activity=true, remember=false,
            // feature=true.
            val setting = NotificationSetting()
            setting.activity = binding.switchAtifitas.isChecked
            setting.remember = binding.switchPengingat.isChecked
            setting.feature = binding.switchSpecial.isChecked

            viewModel.update(setting)
        }
        binding.switchPengingat.setOnClickListener {
            val setting = NotificationSetting()
            setting.activity = binding.switchAtifitas.isChecked
            setting.remember = binding.switchPengingat.isChecked
            setting.feature = binding.switchSpecial.isChecked

            viewModel.update(setting)
        }
        binding.switchSpecial.setOnClickListener {
            val setting = NotificationSetting()
            setting.activity = binding.switchAtifitas.isChecked
            setting.remember = binding.switchPengingat.isChecked
            setting.feature = binding.switchSpecial.isChecked

            // The topic subscription changes right away, whether or not the server update that
            // follows succeeds. Only success is logged.
            if (setting.feature){
                FirebaseMessaging.getInstance().subscribeToTopic("FEATURE").addOnSuccessListener {
                    Log.e("NOTIF", "success sub")
                }
            }else{
                FirebaseMessaging.getInstance().unsubscribeFromTopic("FEATURE").addOnSuccessListener {
                    Log.e("NOTIF", "success un-ub")
                }
            }

            viewModel.update(setting)
        }
    }

    fun observeData(){
        viewModel.loading.observe(this, Observer {
            // True shows the loading dialog and false dismisses it, following doOnSubscribe and
            // doOnTerminate in the view model.
            if (it){
                SweetAlert.onLoading(this)
            }else{
                SweetAlert.dismis()
            }
        })
        viewModel.response.observe(this, Observer {
            // The response starts as null in the view model, so the first emission is skipped
            // until the server answers.
            if (it != null){
                binding.switchAtifitas.isChecked = it.setting.activity
                binding.switchPengingat.isChecked = it.setting.remember
                binding.switchSpecial.isChecked = it.setting.feature
                App.pref.promoNotification = it.setting.feature
            }
        })
        // A null error, including one left by a missing context, shows no toast.
        viewModel.error.observe(this, Observer {
            if (it != null){
                toast.show(it, this)
            }
        })
    }
}
