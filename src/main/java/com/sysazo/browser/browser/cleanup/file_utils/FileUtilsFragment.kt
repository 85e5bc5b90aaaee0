/*
 * Shows a menu of tool shortcuts and a row of pinned sites, sends an analytics event for each tap,
 * and routes it either to a navigation destination or to the host activity's BrowserRouter.
 * onAttach captures the router, onCreateView inflates the binding and runs injection, and
 * onViewCreated builds the pinned-site adapter, wires the click listeners and starts collecting
 * the shared view model's screen state. The binding exists only between onCreateView and
 * onDestroyView, and the router only between onAttach and onDetach, so the listeners reach both
 * through safe calls. A CloseScreen state pops this screen and then asks the view model to reset
 * its state.
 */
package com.sysazo.browser.browser.cleanup.file_utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentFileUtilsBinding
import com.sysazo.browser.home.PinnedSitesAdapter
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FileUtilsFragment : Fragment() {

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with any
     * other fragment of the same activity that asks for it.
     */
    private val viewModel: FileUtilsViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; nulled there so the view hierarchy is
     * not held after the view is gone.
     */
    private var binding: FragmentFileUtilsBinding? = null

    /**
     * Assigned in onAttach and cleared in onDetach; while it is null, the router calls in the
     * click handlers do nothing.
     */
    var browserRouter: BrowserRouter? = null

    /**
     * Survives view recreation: initPinnedSites builds it once per fragment instance and
     * afterwards only reattaches it to the new RecyclerView.
     */
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFileUtilsBinding.inflate(inflater, container, false)

        // Injection runs after inflation and before the view is returned, so it is done before
        // onViewCreated starts.
        Injector.getInjector(this).inject(this)

        // binding was assigned just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("FileUtilsFragment: show")

        initPinnedSites()
        setListeners()

        // Collection runs only while the view is at least STARTED and restarts on each return to
        // STARTED. Because distinctUntilChanged sits after the lifecycle operator, a value equal
        // to the last one handled is dropped even across restarts. catch sits after onEach, so an
        // exception thrown in handleState is logged and ends the collection instead of crashing.
        viewModel.stateFileUtilsStatus
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChanged()
            .onEach { handleState(it) }
            .onCompletion { Log.d(TAG, "onCompletion: handleState: $it") }
            .catch { Log.d(TAG, "catch: handleState: $it") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement BrowserRouter; any other host makes attaching fail with a
            // ClassCastException whose message names the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException((context.toString() + " must implement BrowserRouter"))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to the activity once detached.
        this.browserRouter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleState(state: FileUtilsViewModel.StateFileUtilsScreen) {
        when (state) {
            FileUtilsViewModel.StateFileUtilsScreen.CloseScreen -> {
                // Pops first, then resets; because the view model is activity-scoped, a state left
                // at CloseScreen would still be there for a later instance of this screen.
                findNavController().popBackStack()
                viewModel.resetState()
            }

            // Idle needs no action.
            FileUtilsViewModel.StateFileUtilsScreen.Idle -> {

            }
        }
    }

    private fun setListeners() {
        // URL shortcuts hand the page to the router and pop this screen so the browser underneath
        // shows it.
        binding?.cvQuiz?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: quiz button clicked")
            browserRouter?.navigateToUrl(AppConfigUtils.getNewMenuFeatureQuiz(requireContext()))
            findNavController().popBackStack()
        }

        // Battery status and running apps open as dialog destinations and leave the bottom menu
        // visible.
        binding?.clFileToolBatteryStatus?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: battery status clicked")
            findNavController().navigate(R.id.batteryStatusDlg)
        }

        binding?.clFileToolRunningApps?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: running apps clicked")
            findNavController().navigate(R.id.runningAppsDlg)
        }

        binding?.clFileToolDownload?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: games button clicked")
            browserRouter?.navigateToUrl(AppConfigUtils.getNewMenuFeatureGames(requireContext()))
            findNavController().popBackStack()
        }

        // Full-screen destinations hide the bottom menu before navigating.
        binding?.cvHistory?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: history button clicked")
            browserRouter?.hideBottomMenu()
            findNavController().navigate(R.id.historyFragment)
        }

        binding?.clFileToolFreeMovies?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: free movies clicked")
            browserRouter?.hideBottomMenu()
            findNavController().navigate(R.id.recommendedSitesFragment)
        }

        binding?.cvInternetStatistics?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: internet statistics clicked")
            browserRouter?.hideBottomMenu()
            findNavController().navigate(R.id.internetUsageFragment)
        }

        binding?.cvDangerousApps?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: dangerous apps clicked")
            browserRouter?.hideBottomMenu()
            findNavController().navigate(R.id.dangerousFragment)
        }

        binding?.cvBookmarksApps?.setOnClickListener {
            AnalyticUtils.sendEvent("FileUtilsFragment: bookmarks clicked")
            browserRouter?.hideBottomMenu()
            findNavController().navigate(R.id.bookmarkFragment)
        }
    }

    private fun initPinnedSites() {
        // With no context attached, nothing is built and the RecyclerView stays without an
        // adapter.
        context?.let { context ->
            if (pinnedSitesAdapter == null) {
                // First build: fill the list, attach the click handler and log the shown event,
                // which fires once per adapter.
                pinnedSitesAdapter = PinnedSitesAdapter()
                pinnedSitesAdapter?.setListSite(getListSite())
                AnalyticUtils.sendEvent("FileUtils screen: pinned sites shown")

                pinnedSitesAdapter?.onItemClickListener = setOnItemClickListener@{

                    // The remote flag is read on every click; the extra event fires only when the
                    // flag is on and the tapped item equals the start-page site.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("enabled_site")) {
                        if (it == AppConfigUtils.getStartPageSite(context)) {
                            AnalyticUtils.sendEvent(
                                "open_msm", true,
                                mutableMapOf("placement" to "file_utils_screen_pinned_site")
                            )
                        }
                    }

                    // A tile with a Lottie animation opens the view pager through the router and,
                    // unlike site tiles, leaves this screen on the back stack.
                    if (it.hasLottieAnim) {
                        AnalyticUtils.sendEvent("FileUtils screen: pinned paywall button click", false)

                        AnalyticUtils.sendEvent(
                            "file_utils_popular_click", true,
                            mutableMapOf("name" to "paywall")
                        )

                        browserRouter?.navigateToViewPager()
                        return@setOnItemClickListener
                    }

                    // The "More" tile opens the recommended sites screen
                    if (it.toolId == 100500) {
                        // The More tile navigates inside the app; its URL is never opened from
                        // this handler.
                        browserRouter?.hideBottomMenu()
                        findNavController().navigate(R.id.recommendedSitesFragment)
                        return@setOnItemClickListener
                    }

                    Log.d(TAG, "onViewCreated: ${it.title}")
                    AnalyticUtils.sendEvent(
                        "FileUtils screen: pinned site click", false,
                        mutableMapOf("site" to it.title, "url" to it.url)
                    )

                    AnalyticUtils.sendEvent(
                        "file_utils_popular_click", true,
                        mutableMapOf("name" to it.title)
                    )

                    // Ordinary sites open in the browser and this screen is closed.
                    browserRouter?.navigateToUrl(it.url)
                    findNavController().popBackStack()
                }

                binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
            } else {
                // After view recreation the existing adapter is reused with the list and listener
                // it already has, so the list is not rebuilt from remote config.
                binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
            }
        }
    }

    private fun getListSite(): List<SiteData> {

        val list: MutableList<SiteData> = mutableListOf()

        // context may be null here and is passed on as is.
        val remoteStartPageSite = AppConfigUtils.getRemoteStartPageSite(context)

        // Each remote entry adds at most one tile. A complete entry uses its icon URI with a
        // drawable id of 0; an incomplete one is replaced by a built-in site only at indexes 0 to
        // 2. Example: [complete, empty url, complete, empty title] gives remote, built-in slot 1,
        // remote, then nothing for index 3.
        remoteStartPageSite.forEachIndexed { index, siteData ->
            when {
                siteData.url.isNotEmpty() &&
                        siteData.title.isNotEmpty() &&
                        siteData.iconUri.isNotEmpty() -> {
                    list.add(SiteData(siteData.title, siteData.url, 0, siteData.iconUri))
                }

                // Incomplete remote entries fall back to built-in sites for the first three slots
                else -> {
                    when (index) {
                        0 -> list.add(
                            SiteData(
                                "Facebook",
                                "https://facebook.com",
                                R.drawable.ic_site_facebook
                            )
                        )

                        1 -> list.add(
                            SiteData(
                                "Vimeo",
                                "https://vimeo.com/categories",
                                R.drawable.ic_site_vimeo
                            )
                        )

                        2 -> list.add(
                            SiteData(
                                "Dailymotion",
                                "https://www.dailymotion.com/",
                                R.drawable.ic_site_dailymotion
                            )
                        )
                    }
                }
            }
        }

        // The start-page site follows the remote tiles, and only when the fragment is attached.
        context?.let { list.add(AppConfigUtils.getStartPageSite(it)) }

        // The More tile is always last; its toolId 100500 is the value the click handler checks
        // for.
        list.add(
            SiteData(
                _title = "More",
                _url = "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=CAMPAIGN_ID_PLACEHOLDER&customid=trendingall&toolid=10001&mkevt=1",
                _idIcon = R.drawable.ic_more_site,
                _toolId = 100500
            )
        )

        // Size is the tiles kept from the remote list, plus one when attached, plus More.
        return list
    }

    companion object {
        private const val TAG = "FileUtilsFragment"
    }
}
