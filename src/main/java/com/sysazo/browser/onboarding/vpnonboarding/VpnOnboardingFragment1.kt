/*
 * Runs one page of the VPN onboarding pager. Once the view exists it injects its dependencies,
 * asks the parent container to preload an interstitial, and fetches the proxy list off the main
 * thread. After a pause it shows one random non-blocked proxy. Tapping connect moves the pager on,
 * applies that proxy, waits three seconds, then either shows the interstitial or closes onboarding
 * through the router. The router is taken from the host context in onAttach and cleared in
 * onDetach.
 */
package com.sysazo.browser.onboarding.vpnonboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.browser.proxy.ProxyFetcher
import com.sysazo.browser.browser.proxy.ProxyModel
import com.sysazo.browser.databinding.FragmentOnboardingVpn1Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.home.homeVPN.HomeViewModelVpn
import com.sysazo.browser.paywall.viewpager.ViewPagerContainerFragment
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import com.sysazo.browser.utils.ProxyUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VpnOnboardingFragment1 : Fragment() {

    /**
     * Set in onCreateView and read only through safe calls, so view updates after the view is gone
     * do nothing.
     */
    private var binding: FragmentOnboardingVpn1Binding? = null

    private lateinit var viewPager: ViewPager2

    /**
     * Proxy picked by getProxy and applied by enableProxy; it stays null until the list loads or
     * if no unblocked proxy exists.
     */
    private var mProxyModel: ProxyModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var proxyFetcher: ProxyFetcher

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var proxyUtils: ProxyUtils

    /**
     * Scoped to the activity, so other screens of the same activity share this instance. The
     * factory is read lazily, so the first access must come after injection in onViewCreated.
     */
    private val vpnViewModel: HomeViewModelVpn by activityViewModels(){
        viewModelFactory
    }

    private var browserRouter: BrowserRouter? = null

    private var mParentFragment: ViewPagerContainerFragment? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent; the fragment attaches the returned root itself.
        binding = FragmentOnboardingVpn1Binding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here, not in onAttach, so no injected field may be used before this line.
        Injector.getInjector(this).inject(this)
        // The pager is looked up in the activity's view tree, not inside the parent fragment.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        AnalyticUtils.sendEvent("Vpn onboarding: show")

        // The parent must be a ViewPagerContainerFragment, or this cast throws ClassCastException.
        mParentFragment = parentFragment as ViewPagerContainerFragment
        mParentFragment?.loadInterstitial()

        // Set listeners for views
        setListeners()

        // Fetch proxy list
        getProxy()

        // Check Android version for animation
        checkLottieAnimation()
    }

    private fun checkLottieAnimation() {
        // The comparison is strict, so API 26 itself takes the else branch and shows the static
        // image.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            binding?.anim?.visibility = View.VISIBLE
            binding?.loadingProxy?.anim?.visibility = View.VISIBLE
            binding?.loadingProxy?.lowAndroidImageOnboard?.visibility = View.INVISIBLE
        } else {
            binding?.loadingProxy?.lowAndroidImageOnboard?.visibility = View.VISIBLE
        }
    }

    private fun setListeners() {
        binding?.circleConnect?.setOnClickListener {
            AnalyticUtils.sendEvent("Vpn onboarding: connect clicked")
            enableProxy()
        }

        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("Vpn onboarding: hardware button back clicked")
        }
    }

    private fun setupProxySettings(proxy: ProxyModel) {
        // The proxy is stored first; the update that needs an activity is skipped when the
        // fragment is detached.
        proxyUtils.setProxySettings(proxy)
        activity?.let {
            proxyUtils.updateProxySettings(it)
        }

    }

    private fun getProxy() {
        AnalyticUtils.sendEvent("Vpn onboarding: get proxy list")
        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the lifecycle reaches STARTED again, so the list is
            // fetched again after every stop.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val list = withContext(Dispatchers.IO) { proxyFetcher.getProxyList() }
                if (list.isEmpty()){
                    AnalyticUtils.sendEvent("Vpn onboarding: error proxy list empty")
                    // An empty list ends onboarding at once, and no proxy is shown.
                    browserRouter?.closeOnboarding()
                    return@repeatOnLifecycle
                }
                
                // Filter only non-blocked proxies
                val nonBlockedList = list.filter { !it.isBlocked }
                
                AnalyticUtils.sendEvent("Vpn onboarding: proxy list loaded")

                // The loader stays visible for 2000 ms after loading before it is hidden.
                delay(2000)
                binding?.loadingProxy?.root?.visibility = View.GONE

                // If every proxy is blocked, this is null, the proxy card stays hidden, and
                // connect applies no proxy.
                mProxyModel = nonBlockedList.randomOrNull()
                mProxyModel?.let { setProxyView(it) }
            }
        }
    }

    private fun setProxyView(proxy : ProxyModel) {
        binding?.tvTitleCountry?.text = proxy.name
        binding?.proxyRoot?.visibility = View.VISIBLE
        binding?.ivPicture?.setImageResource(proxy.getFlagByCountryCode(requireContext()))
    }

    private fun enableProxy() {
        // Moves the shared pager to page index 2 before the proxy is applied.
        viewPager.setCurrentItem(2)
        mProxyModel?.let { setupProxySettings(it) }
        AnalyticUtils.sendEvent("welcome_adblock_enabled", true)
        viewLifecycleOwner.lifecycleScope.launch {
            var handled = false
            // Restarts after a stop, so the 3-second wait begins again whenever the screen comes
            // back, until the result below has run once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Once the result has run, later restarts return here without waiting again.
                if (handled) return@repeatOnLifecycle
                delay(3000)
                handled = true
                Log.d("Inteeer", "after delay(3000)")
                if (mParentFragment?.isInterReady() == true) {
                    AnalyticUtils.sendEvent("Vpn onboarding: screen: show interstitial after 3s")
                    // The configured value is in minutes and is turned into milliseconds; for
                    // example, 5 gives 300000.
                    vpnViewModel.onAddTimeEvent(TimeUnit.MINUTES.toMillis(AppConfigUtils.getMinProxyForInter()))
                    mParentFragment?.showInterstitial()
                }else {
                    Log.d("Inteeer", "after else { == true")
                    browserRouter?.closeOnboarding()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement BrowserRouter. A failed cast is thrown again with a
            // message naming the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so calls made after detach through browserRouter?. do nothing.
        browserRouter = null
    }

    companion object {
        private const val TAG = "VpnOnboardingFragment"
    }
}
