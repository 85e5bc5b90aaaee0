/*
 * Shows two lists of recommended sites, one for downloads and one for videos, and opens a tapped
 * site in the browser. Injection runs in onCreateView, so the view model factory and favicon model
 * are ready before the view is set up. onViewCreated then builds the adapters and starts
 * collecting the view model's state, which pushes both lists into them. Taps log an analytics
 * event, then call navigateBack and navigateToUrl on a router that is held only between onAttach
 * and onDetach.
 */
package com.sysazo.browser.recommendedesites

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentDownloadSitesBinding
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class RecommendedSitesFragment: Fragment() {
    private var binding: FragmentDownloadSitesBinding? = null
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: RecommendedSitesViewModel by viewModels { viewModelFactory }
    @Inject lateinit var faviconModel : FaviconModel
    internal var recommendedDownloadAdapter : RecommendedSitesAdapter ?= null
    internal var recommendedVideoAdapter : RecommendedSitesAdapter ?= null
    private var browserRouter: BrowserRouter?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDownloadSitesBinding.inflate(inflater, container, false)
        // Must run before the viewModel delegate is first read, because the lazy viewModels lookup
        // uses viewModelFactory, and before initViews passes faviconModel to the adapters.
        Injector.getInjector(this).inject(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Recommended sites screen: open")
        initViews()
        // Order matters: the adapters must exist before collection starts, or the safe calls in
        // the collector would drop state updates.
        initObservers()
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and restarted when it
            // returns, so the adapters are not updated while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        Log.d("Recommmneddd","state = "  + state)
                        recommendedDownloadAdapter?.setSiteList(state.recommendedDownloadList)
                        recommendedVideoAdapter?.setSiteList(state.recommendedVideoList)
                    }
                }
            }
        }
    }

    private fun initViews() {
        // Both adapters get the view lifecycle scope, so any coroutines they launch end with the
        // fragment's view.
        recommendedDownloadAdapter = RecommendedSitesAdapter(faviconModel,viewLifecycleOwner.lifecycleScope)
        recommendedVideoAdapter = RecommendedSitesAdapter(faviconModel,viewLifecycleOwner.lifecycleScope)
        recommendedDownloadAdapter?.setListener(object :RecommendedSitesAdapter.SiteListener{
            override fun onItemClick(item: RecommendedSiteItem) {
                AnalyticUtils.sendEvent("Recommended downloads click", false, mutableMapOf("url" to item.url))
                browserRouter?.navigateBack()
                browserRouter?.navigateToUrl(item.url)
            }

        })

        recommendedVideoAdapter?.setListener(object :RecommendedSitesAdapter.SiteListener{
            override fun onItemClick(item: RecommendedSiteItem) {
                AnalyticUtils.sendEvent("Recommended video click", false, mutableMapOf("url" to item.url))
                browserRouter?.navigateBack()
                browserRouter?.navigateToUrl(item.url)
            }

        })
        binding?.rvDownloads?.let {
            it.setHasFixedSize(true)
            it.adapter = recommendedDownloadAdapter
        }

        binding?.rvVideos?.let {
            it.setHasFixedSize(true)
            it.adapter = recommendedVideoAdapter
        }

        binding?.ivBackButton?.setOnClickListener{
            browserRouter?.navigateBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement BrowserRouter.
        browserRouter = context as BrowserRouter
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, later clicks reach no router, because every call on it uses a safe
        // call.
        browserRouter = null
    }
}
