/*
 * Shows the home screen: it asks HomeViewModel for the home data once when the view is built and
 * again on each pull to refresh, then fills the notification badge, slider, menu grid and promo,
 * testimonial and article rows from each successful response. Loading, response and error LiveData
 * drive the view through observers tied to the view's lifecycle. The preferences in App.pref are
 * shared state: the response writes the order flag, time limit and member code there, and a forced
 * re-login clears them. The slider auto-advances through a Timer that is stored in a field so it
 * can be replaced or cancelled.
 */
package id.elvezo.new_shantika.ui.fragment.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.ktx.auth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.ktx.Firebase
import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.ArtikelHomeAdapter
import id.elvezo.new_shantika.adapter.MenuAdapter
import id.elvezo.new_shantika.adapter.PromoAdapter
import id.elvezo.new_shantika.adapter.SliderAdapter
import id.elvezo.new_shantika.adapter.TestimoniHomeAdapter
import id.elvezo.new_shantika.app.App
import id.elvezo.new_shantika.databinding.FragmentHomeBinding
import id.elvezo.new_shantika.helper.BaseFragment
import id.elvezo.new_shantika.helper.Helper
import id.elvezo.new_shantika.model.Slider
import id.elvezo.new_shantika.ui.activity.allPromo.PromoActivity
import id.elvezo.new_shantika.ui.activity.login.LoginActivity
import id.elvezo.new_shantika.ui.activity.notifikasi.NotifikasiActivity
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseFragment() {

    lateinit var adapterArtikel: ArtikelHomeAdapter
    lateinit var adapterMenu: MenuAdapter
    lateinit var adapterPromo: PromoAdapter
    /**
     * Stays empty unless the user is logged in and a token is read; this same value is sent on the
     * first request and on every refresh.
     */
    private var fcm: String = ""
    /**
     * Holds the slider's current Timer so that a newer response or the end of the view can cancel
     * it.
     */
    private var sliderTimer: Timer? = null

    private lateinit var binding: FragmentHomeBinding

    private lateinit var viewModel: HomeViewModel
    lateinit var adapterTestimoni: TestimoniHomeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        try {
            if (App.pref.statusLogin) {
                // A null token makes the !! throw a NullPointerException, which the
                // RuntimeException catch below swallows, so fcm stays empty and nothing is saved.
                fcm = FirebaseInstanceId.getInstance().token!!
                if (fcm.isNotEmpty()) {
                    App.pref.setString(App.pref.fcmToken, fcm)
                }
            }
        } catch (ignored: RuntimeException) {
        }

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(HomeViewModel::class.java)

        // The context is set before home() is called, so the view model can use it for the
        // request.
        viewModel.context = requireContext()
        viewModel.home(fcm)

        // The shimmer shows from here until the first loading value of false hides it.
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        // Observers are attached before any click handler exists, so a refresh cannot start before
        // its results are watched.
        observeData()
        action()

        return binding.root
    }

    private fun action() {
        binding.tvAllPromo.setOnClickListener {
            Go(requireContext()).move(PromoActivity::class.java, "HOME")
        }

        binding.relNotifikasi.setOnClickListener {
            if (App.pref.statusLogin) {
                Go(requireContext()).move(NotifikasiActivity::class.java)
            } else {
                Go(requireContext()).move(LoginActivity::class.java)
            }
        }

        // A refresh sends the token read in onCreateView; it is not read again.
        binding.swipe.setOnRefreshListener {
            viewModel.home(fcm)
        }
    }

    private fun observeData() {
        // These observers use the view's lifecycle, so they end with this view.
        viewModel.getLoading().observe(viewLifecycleOwner, Observer {
            // Only false hides the shimmer, so the placeholder stays up through the whole first
            // load, while later loads show only the swipe spinner.
            if (it) {
                binding.swipe.isRefreshing = true
            } else {
                binding.swipe.isRefreshing = false
                binding.shimmer.visibility = View.GONE
                binding.shimmer.stopShimmer()
            }
        })

        viewModel.getResponse().observe(viewLifecycleOwner, Observer {
            // A null or unsuccessful response changes nothing on screen.
            if (it != null && it.success) {
                App.pref.orderEnable = it.is_active_customer_order
                App.pref.timeLimit = Helper.convertTimeLimit(it.time_limit_before_order)

                // A count of 0 or less hides the badge; for example, 3 shows "3".
                if (it.unread_notifs > 0) {
                    binding.relTotalnotifikasi.visibility = View.VISIBLE
                    binding.tvTotalnotifikasi.text = it.unread_notifs.toString()
                } else {
                    binding.relTotalnotifikasi.visibility = View.GONE
                }

                if (it.membership != null) {
                    App.pref.idMember = it.membership!!.code_member.toString()
                }

                setSlider(it.slider)

                // Every successful response builds new adapters and layout managers for all four
                // lists. The response lists must be ArrayList instances, or these casts throw.
                adapterMenu = MenuAdapter(it.customer_menu as ArrayList, it.is_active_customer_order)
                adapterArtikel = ArtikelHomeAdapter(it.artikel as ArrayList)
                adapterTestimoni = TestimoniHomeAdapter(it.testimonial as ArrayList)

                // The empty-promo notice is set apart from the adapter, which is still attached
                // with an empty list.
                if (it.promo.isEmpty()) {
                    binding.divKosongPromo.visibility = View.VISIBLE
                } else {
                    binding.divKosongPromo.visibility = View.GONE
                }

                adapterPromo = PromoAdapter(it.promo as ArrayList, "HOME", "0")

                binding.rvPromo.apply {
                    layoutManager =
                        LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                    adapter = adapterPromo
                }
                binding.rvTestimoni.apply {
                    layoutManager =
                        LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                    adapter = adapterTestimoni
                }
                binding.rvArtikel.apply {
                    layoutManager =
                        LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                    adapter = adapterArtikel
                }
                binding.rvMenu.apply {
                    // The menu is a grid four cells wide, while the other three lists scroll
                    // horizontally.
                    layoutManager = GridLayoutManager(requireActivity(), 4)
                    adapter = adapterMenu
                }
            }
        })

        viewModel.getError().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Only an error text exactly equal to this string triggers the sign-out; any other
                // text is shown as a toast.
                if (it == "Oops sepertinya anda harus login ulang") {
                    // Session expired: sign out everywhere and go back to login
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build()
                    val googleSignInClient =
                        GoogleSignIn.getClient(requireActivity(), gso)


                    val mAuth = Firebase.auth
                    // Firebase and Google are signed out and the preferences wiped before moving
                    // to login, so the login screen starts with no saved session.
                    App().clearAppData()
                    mAuth.signOut()
                    googleSignInClient.signOut()

                    App.pref.clearAll()

                    Go(requireActivity()).move(LoginActivity::class.java)
                    // Finishing the host activity keeps the user from returning to this screen
                    // with Back.
                    requireActivity().finish()
                } else {
                    // The shimmer is shown again over the existing content; it goes away only when
                    // loading later turns false.
                    binding.shimmer.visibility = View.VISIBLE
                    binding.shimmer.startShimmer()

                    toast.show(it, requireActivity())
                }
            }
        })
    }

    fun setSlider(slider: List<Slider>) {
        //========================INI KODINGAN UNTUK SLIDER UTAMA==========================

        if (slider.isNotEmpty()) {
            val adapterUtama = SliderAdapter(slider as ArrayList<Slider>, context)
            binding.pagerSlider.adapter = adapterUtama
            binding.pagerSlider.setPadding(30, 0, 30, 0);
            // The Timer runs its task on a background thread, so each tick is posted to this
            // thread's looper, where the pager can be changed.
            val handler = Handler(Looper.myLooper()!!)
            var currentPage = 0
            val update = Runnable {
                // With 3 slides the pages shown are 0, 1, 2, then the counter resets and 0
                // follows.
                if (currentPage == adapterUtama.count) {
                    currentPage = 0
                }
                binding.pagerSlider.setCurrentItem(currentPage++, true)
            }
            // The first advance comes after 5000 ms and the following ones every 10000 ms. Each
            // successful response replaces the Timer of the one before; the view's end cancels it.
            sliderTimer?.cancel()
            val timer = Timer()
            sliderTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post(update)
                }
            }, 5000, 10000)
        }
    }

    /**
     * Cancelling here stops ticks that would otherwise post to a pager whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sliderTimer?.cancel()
    }
}
