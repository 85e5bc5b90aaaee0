/*
 * Shows an onboarding page that counts a scanning percentage from 0 to 100, then reveals a list of
 * apps taken from the view model's state, each with an uninstall action that opens the system
 * uninstall screen. Injection happens in onViewCreated, before either view model is first read,
 * because both are built from the injected factory. UI state is collected only while the view is
 * started, and every resume asks the view model to update. Continuing, by button or back press,
 * turns the host activity's ViewPager2 to index 2 and sends StartProcessing to the activity-scoped
 * AppStopViewModel.
 */
package com.sysazo.browser.onboarding.mainstreamonboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.cleanup.appstop.AppStopViewModel
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.MainstreamFragmentOnboarding2Binding
import com.sysazo.browser.extensions.onBackPressedCustomAction
import com.sysazo.browser.onboarding.mainstreamonboarding.threat.AppData
import com.sysazo.browser.onboarding.mainstreamonboarding.threat.PermissionRecyclerAdapter
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainstreamOnboarding2Fragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so viewModelFactory is read on first access; the first reads are in iniObservers and
     * onResume, both after injection.
     */
    internal val viewModel: MainstreamOnboarding2ViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val viewModelAS: AppStopViewModel by activityViewModels { viewModelFactory }


    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private var browserRouter: BrowserRouter? = null

    internal lateinit var binding: MainstreamFragmentOnboarding2Binding
    internal lateinit var appsAdapter: PermissionRecyclerAdapter

    private lateinit var viewPager: ViewPager2

    companion object {
        private const val TAG = "MainstreamOnboarding2"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainstreamFragmentOnboarding2Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Injector.getInjector(this).inject(this)
        // The pager is found in the host activity's view tree, not in this fragment's layout.
        viewPager = requireActivity().findViewById(R.id.view_pager)

        AnalyticUtils.sendEvent("MSOnboarding5: screen 2 show")
        setListeners()
        // Started before initViews; showAppList touches only views, not appsAdapter, so the order
        // is harmless.
        showAppProcessingProgressWithUpdatePercent()
        initViews()
        iniObservers()
    }

    override fun onDestroyView() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 2 close")
        super.onDestroyView()
    }

    private fun  initViews() {
        val context = this.requireContext()
        val list = mutableListOf<AppData>()
        // Starts with an empty list; rows arrive only through updateList in iniObservers.
        appsAdapter = PermissionRecyclerAdapter(context, list) { dataApp, _ ->
            AnalyticUtils.sendEvent(
                event = "MSOnboarding5: screen 2 uninstall clicked",
                params = mutableMapOf("application_id" to dataApp.packageName)
            )
            removeApp(dataApp)
        }

        binding.appListRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = appsAdapter
        }
    }

    private fun removeApp(dataApp: AppData) {
        val removeIntent = Intent(Intent.ACTION_DELETE)
        // The package: URI names the app for ACTION_DELETE, which opens the system's uninstall
        // prompt.
        removeIntent.data = Uri.parse("package:" + dataApp.packageName)
        startActivity(removeIntent)
    }

    private fun iniObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission hides the empty-content group even when the list is empty, and the
                // counter shows the list size, e.g. three threats give "3".
                viewModel.uiState.collect {state ->
                    binding.emptyContentGroup.visibility = View.GONE
                    appsAdapter.updateList(state.appThreatList.toMutableList())
                    binding.countAppsFound.text = state.appThreatList.size.toString()
                }
            }
        }
    }

    private fun setListeners() {
        onBackPressedCustomAction {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 2 hardware button back clicked")
            continueAction()
        }
        binding.continueButton.setOnClickListener {
            AnalyticUtils.sendEvent("MSOnboarding5: screen 2 button continue clicked")
            continueAction()
        }
    }

    private fun continueAction() {
        AnalyticUtils.sendEvent("MSOnboarding5: screen 2 continueAction")
        // Index 2 is the third page, since ViewPager2 positions start at zero.
        viewPager.setCurrentItem(2)

        // trySend does not suspend; its result is not checked, so an intent the channel cannot
        // accept is lost.
        viewModelAS.intentChannel.trySend(AppStopViewModel.Intent.StartProcessing)
    }


    private fun closeOnboarding() {
        browserRouter?.closeOnboarding()
        browserRouter?.navigateToCleanerFlow()
    }

    // Counts the scanning percentage up to 100, then reveals the app list.
    private fun showAppProcessingProgressWithUpdatePercent() {
        // An empty listener makes the loading overlay consume taps so views beneath it do not
        // react during the scan.
        binding.clAppLoadingProgress.setOnClickListener { }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it stops when the view is destroyed; 101 steps
            // of 20 ms take about two seconds.
            this@MainstreamOnboarding2Fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                for(i in 0..100) {
                    binding.scanningPercent.text = i.toString()
                    delay(20)
                }
                showAppList()
            }
        }
    }

    internal fun showAppList() {
        binding.appListRecycler.visibility = View.VISIBLE
        binding.root.removeView(binding.clAppLoadingProgress)
        binding.root.removeView(binding.clAppLoadingProgressData)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from the uninstall screen opened by removeApp.
        viewModel.updateEvent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            // Rethrown with the context's name so a host activity lacking BrowserRouter fails
            // clearly at attach time.
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to the activity it was detached from.
        browserRouter = null
    }

}
