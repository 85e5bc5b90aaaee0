/*
 * Displays the open tabs in a two-column grid and passes the user's choices to the host, which
 * must implement TabsRepositoryController. The controller is captured in onAttach. In
 * onViewCreated the view model is injected and given the controller's repository, and its uiState
 * flow then feeds the list adapter. Selecting or adding a tab calls the controller and pops this
 * screen off the navigation stack, while closing tabs keeps the screen open. The binding, adapter
 * and controller references are dropped in onDestroyView.
 */
package com.sysazo.browser.browser.tab

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.sysazo.browser.R
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentTabsBinding
import com.sysazo.browser.extensions.snackbar
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.ViewModelProvider

/**
 * Shows the currently open tabs that the user can:
 *  - open in more detail, so they land on the page
 *  - close
 *  - add a new tab
 */
class TabsFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so later uses go through safe calls.
     */
    private var binding: FragmentTabsBinding? = null

    private var chromeTabRecyclerViewAdapter: ChromeTabRecyclerViewAdapter? = null
    private var _tabsRepositoryController: TabsRepositoryController? = null

    /**
     * Filled by the Injector call in onViewCreated. The viewModel below is lazy and cannot be
     * created before this property is set.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: TabsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTabsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the controller interface fails here with a
        // ClassCastException whose message names the context.
        _tabsRepositoryController = try { context as TabsRepositoryController } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement TabsRepositoryModel")
        }
    }

    override fun onDetach() {
        super.onDetach()
        _tabsRepositoryController = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Tabs screen: show")
        // Must run before initObservers reads viewModel; reversing the order would throw
        // UninitializedPropertyAccessException on the lateinit factory.
        Injector.getInjector(this).inject(this)

        // Each callback receives the tapped item's adapter position. homeViewBitmap is read once,
        // when the adapter is built.
        chromeTabRecyclerViewAdapter = ChromeTabRecyclerViewAdapter(
            onClick = { index ->
                AnalyticUtils.sendEvent("Tabs screen: click on tab", false, mutableMapOf("position" to index.toString()))
                AnalyticUtils.sendEvent("tabs_link_click", true)
                _tabsRepositoryController?.selectTab(index)
                findNavController().popBackStack()
            },
            onLongClick = {
                AnalyticUtils.sendEvent("Tabs screen: long click on tab", false, mutableMapOf("position" to it.toString()))
            },
            onCloseClick = {
                AnalyticUtils.sendEvent("Tabs screen: close tab", false, mutableMapOf("position" to it.toString()))
                AnalyticUtils.sendEvent("tabs_link_close", true)
                try {
                    // Errors from removal are caught, so a failed close shows a snackbar instead
                    // of crashing the screen.
                    _tabsRepositoryController?.removeTab(it)
                } catch (e: Exception) {
                    Log.e(TAG, "onCloseClick: removeTab failed", e)
                    activity?.snackbar(getString(R.string.something_went_wrong))
                }
            },
            homeViewBitmap = _tabsRepositoryController?.homeViewBitmap
        )

        binding?.rvTabs?.apply {
            adapter = chromeTabRecyclerViewAdapter
            // Two columns per row.
            val gridLayoutManager = GridLayoutManager(context, 2)
            layoutManager = gridLayoutManager
        }
        binding?.llTabAddNew?.setOnClickListener {
            AnalyticUtils.sendEvent("Tabs screen: add new tab")
            AnalyticUtils.sendEvent("tabs_new_tab", true)
            _tabsRepositoryController?.addTab()
            findNavController().popBackStack()
        }
        binding?.cvCloseAllTabs?.setOnClickListener {
            AnalyticUtils.sendEvent("Tabs screen: close all tabs")
            // Reports -1 when the adapter has already been released.
            val count = chromeTabRecyclerViewAdapter?.itemCount ?: -1
            AnalyticUtils.sendEvent(
                "tabs_link_close",
                true,
                mutableMapOf(
                    "placement" to "tabsFragment",
                    "count_tabs" to count
                )
            )
            handleCloseAllTabs()
        }

        initObservers()
    }

    private fun handleCloseAllTabs() {
        if (context != null) {
            // Runs on the view's lifecycle scope. If the view is destroyed, the coroutine is
            // cancelled and the UI steps after withContext are skipped.
            viewLifecycleOwner.lifecycleScope.launch {
                // removeAllTabs runs on the IO dispatcher. The next lines resume on the lifecycle
                // scope's main-thread dispatcher, where touching views is allowed.
                withContext(Dispatchers.IO) {
                    _tabsRepositoryController?.removeAllTabs()
                }
                binding?.pbLoading?.visibility = View.GONE
                activity?.snackbar(getString(R.string.tabs_are_closed))
            }
        }
    }

    private fun initObservers() {
        _tabsRepositoryController?.let {
            // The repository is handed over before uiState is collected; this is skipped when
            // there is no controller.
            viewModel.setTabsRepository(it.repository)
        }

        // Collection runs only while the view lifecycle is at least STARTED and restarts after
        // that. Equal consecutive states are not resubmitted, and an upstream error is logged and
        // ends collection.
        viewModel.uiState
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach(
                action = { state ->
                    chromeTabRecyclerViewAdapter?.submitList(state.tabsList)
                }
            )
            .catch { e -> Log.d(TAG, "initObservers: catch: uiState: $e") }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        // Clears the adapter's list before the adapter reference is dropped.
        chromeTabRecyclerViewAdapter?.submitList(null)
        chromeTabRecyclerViewAdapter = null
        binding = null
        _tabsRepositoryController = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only logs; all cleanup happens in onDestroyView and onDetach.
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "TabsFragment"
    }
}
