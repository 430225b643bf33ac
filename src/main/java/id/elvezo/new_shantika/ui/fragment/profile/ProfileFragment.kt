package id.elvezo.new_shantika.ui.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.FragmentProfileBinding
import id.elvezo.new_shantika.helper.BaseFragment
import id.elvezo.new_shantika.model.User
import id.elvezo.new_shantika.ui.MainActivity
import id.elvezo.new_shantika.ui.activity.editProfil.EditProfilActivity
import id.elvezo.new_shantika.ui.activity.faq.FAQActivity
import id.elvezo.new_shantika.ui.activity.notifikasiSetting.SettingNotifikasiActivity
import id.elvezo.new_shantika.ui.activity.privacy.PrivacyPoliceActivity
import id.elvezo.new_shantika.ui.activity.riwayatRating.RiwayatRatingActivity
import id.elvezo.new_shantika.ui.activity.syaratKetentuan.SyaratKetentuanActivity

class ProfileFragment : BaseFragment() {

    private lateinit var binding: FragmentProfileBinding
    private lateinit var viewModel: ProfileViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ProfileViewModel::class.java]
        viewModel.context = requireContext()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored customer shows at once; the server copy replaces it when it arrives
        tampilkan(App.user)
        observeData()
        action()
    }

    /**
     * Loads on every return to the tab, so changes made in edit profile show up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.profil()
    }

    private fun action() {
        binding.swipe.setOnRefreshListener { viewModel.profil() }
        binding.divEditProfil.setOnClickListener {
            Go(requireContext()).move(EditProfilActivity::class.java)
        }
        binding.divRiwayatRating.setOnClickListener {
            Go(requireContext()).move(RiwayatRatingActivity::class.java)
        }
        binding.divSettingNotifikasi.setOnClickListener {
            Go(requireContext()).move(SettingNotifikasiActivity::class.java)
        }
        binding.divPrivacy.setOnClickListener {
            Go(requireContext()).move(PrivacyPoliceActivity::class.java)
        }
        binding.divSyaratKetentuan.setOnClickListener {
            Go(requireContext()).move(SyaratKetentuanActivity::class.java)
        }
        binding.divFaq.setOnClickListener {
            Go(requireContext()).move(FAQActivity::class.java)
        }
        binding.divLogout.setOnClickListener { logout() }
    }

    private fun observeData() {
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipe.isRefreshing = it
        }

        viewModel.response.observe(viewLifecycleOwner) {
            if (it != null) tampilkan(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            if (it != null) toast.show(it, requireActivity())
        }
    }

    private fun tampilkan(user: User) {
        binding.tvNama.text = user.name
        binding.tvTelp.text = user.phone
        binding.tvEmail.text = user.email
        Glide.with(requireContext())
            .load(user.avatar_url)
            .placeholder(R.drawable.img_profil_default)
            .error(R.drawable.img_profil_default)
            .into(binding.ivAvatar)
    }

    /**
     * Signs out of Google and Firebase, clears the session, and opens Main afresh: Home shows
     * and the profile tab asks for a login again.
     */
    private fun logout() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        App().clearAppData()
        Firebase.auth.signOut()
        googleSignInClient.signOut()

        App.pref.clearAll()

        Go(requireActivity()).move(MainActivity::class.java, clearPrevious = true)
        requireActivity().finish()
    }
}
