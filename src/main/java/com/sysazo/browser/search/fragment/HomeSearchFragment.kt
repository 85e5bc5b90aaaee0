/*
 * Runs the browser's search screen: a text field with live suggestions, pinned sites, a clipboard
 * shortcut, a panel for the site being browsed when opened from home, and an optional native ad.
 * The host activity is cast to BrowserRouter in onAttach, and every action leaves through it,
 * either as a search or as a URL to open, usually followed by popping this screen off the back
 * stack. Edits to the input reach the view model through searchInputChanged, and observeUiState
 * collects its state while the view is started. The binding and adapters live only between
 * onCreateView and onDestroyView, so every delayed Handler callback reads them through nullable
 * access.
 */
package com.sysazo.browser.search.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.BrowserApp
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.FragmentHomeSearchBinding
import com.sysazo.browser.home.PinnedSitesAdapter
import com.sysazo.browser.home.SiteData
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.search.fragment.adapter.SuggestionsAdapter
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host activity must implement BrowserRouter, or attaching throws. Navigation uses this
 * fragment's NavController.
 */
class HomeSearchFragment : Fragment() {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var historyRepository: HistoryRepository

    @Inject
    internal lateinit var inputMethodManager: InputMethodManager

    /**
     * Set in onAttach and cleared in onDetach, so clicks that arrive after detaching route nowhere
     * instead of reaching a stale activity.
     */
    var browserRouter: BrowserRouter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy: the factory lambda runs on first access, which must come after injection in
     * onViewCreated, or the lateinit viewModelFactory throws.
     */
    internal val viewModel: HomeSearchViewModel by viewModels { viewModelFactory }

    /**
     * Built once per view in initPinnedSites and dropped in onDestroyView, so a recreated view
     * builds a fresh adapter.
     */
    private var pinnedSitesAdapter: PinnedSitesAdapter? = null

    /**
     * Created in onViewCreated before initSearch attaches it to rvSuggestion and registers its
     * click listeners.
     */
    var suggestionsAdapter: SuggestionsAdapter? = null

    /**
     * Non-null from onCreateView until onDestroyView; onCreateView reads it with !! right after
     * assigning it.
     */
    internal var binding: FragmentHomeSearchBinding? = null

    /**
     * Holds the ad currently shown, whether taken from the preloaded cache in initNative or loaded
     * later.
     */
    var nativeAdBanner: NativeAd? = null

    /**
     * Start time of the current suggestion request, in epoch milliseconds; sendSuggestionTimeEvent
     * subtracts it from now. While it is still 0 the difference is huge and falls into the ">5s"
     * bucket.
     */
    var timeSuggestionStartUpdate: Long = 0L

    /**
     * Only logs the launch arguments and installs a move transition for shared elements; all view
     * work waits for onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchQuery = arguments?.getString(SEARCH_QUERY_EXTRA)
        val isFromHome = arguments?.getBoolean(IS_FROM_HOME_EXTRA)
        Log.d("search_extra", "onCreate: searchQuery=$searchQuery")
        Log.d("search_extra", "onCreate: isFromHome=$isFromHome")
        context?.also {
            sharedElementEnterTransition = TransitionInflater.from(it)
                .inflateTransition(android.R.transition.move)
        }
    }

    /**
     * Inflated without the container as parent, so the root's layout params come from the fragment
     * container when the view is added.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeSearchBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Search screen: show")
        // Must run before viewModel is touched below and before any listener uses
        // inputMethodManager.
        Injector.getInjector(this).inject(this)
        // Made here on the main thread: the suggestion queries below first reach it from an IO thread,
        // and two threads making it at once would leave the list observing another instance.
        viewModel
        suggestionsAdapter = SuggestionsAdapter()
        Log.d(TAG, "onViewCreated")
        // initSearch must run before initObservers so the suggestions adapter is attached to its
        // list before state starts arriving.
        initSearch()
        initObservers()
        initPinnedSites()
        showBrowsingSearchElements()
        checkCopiedText()
        initNative(AdsWrapper.ID_NATIVE_ADMOB_SEARCH, "homeSearchFragment")
    }

    /**
     * Does anything only when IS_FROM_HOME_EXTRA is true; a missing key reads as false, leaving
     * the site panel hidden.
     */
    private fun showBrowsingSearchElements() {
        arguments?.also {
            val isFromHome = it.getBoolean(IS_FROM_HOME_EXTRA)
            if (isFromHome) {
                val searchQuery = it.getString(SEARCH_QUERY_EXTRA)
                val siteTitle = it.getString(CURRENT_BROWSING_SITE_TITLE_EXTRA)
                val siteFavicon = it.getParcelable<Bitmap>(CURRENT_BROWSING_SITE_FAVICON)
                binding?.currentSiteInfoRoot?.isVisible = true
                binding?.tvTitleSite?.text = siteTitle
                binding?.tvLink?.text = searchQuery
                siteFavicon?.also { favicon ->
                    binding?.ivSiteFavicon?.setImageBitmap(favicon)
                }
                binding?.ivCopy?.setOnClickListener {
                    context?.also { ctx ->
                        copyToClipboard(ctx, searchQuery.toString())
                    }
                }
                // Puts the browsed URL into the input and, 100 ms later, moves the cursor to its
                // end; the delay lets the new text settle first. Setting the text also fires the
                // TextWatcher, so suggestions for the URL are requested.
                binding?.ivEdit?.setOnClickListener {
                    binding?.etSearchInput?.setText(searchQuery)
                    Handler().postDelayed({
                        binding?.etSearchInput?.setSelection(binding?.etSearchInput?.text?.length ?: 0)
                    }, 100)

                    binding?.currentSiteInfoRoot?.isVisible = false
                }
            }
        }
    }

    /**
     * Does nothing if the clipboard service is unavailable, since the manager is used through a
     * safe call.
     */
    private fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Offers the first item of the clipboard's primary clip as a one-tap search. The text is
     * filled in at once, but the panel appears only after 350 ms, and only if the fragment is
     * still attached. Empty or non-text clips show nothing.
     */
    private fun checkCopiedText() {
        context?.also { ctx ->
            val clipboard: ClipboardManager =
                ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val copiedText: String? = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
            if (!copiedText.isNullOrEmpty()) {
                Handler().postDelayed({
                    if (context != null) {
                        binding?.copiedTextRoot?.isVisible = true
                    }
                }, 350)
                binding?.tvCopiedText?.text = copiedText
                binding?.copiedTextRoot?.setOnClickListener {
                    browserRouter?.browserSearch(copiedText, 2)
                    AnalyticUtils.sendEvent("search_field_start", true, mutableMapOf("placement" to "copied_text"))
                }
                // Inserts the copied text plus a trailing space, e.g. "kotlin" becomes "kotlin ",
                // which also triggers a suggestion query through the TextWatcher.
                binding?.ivInsertCopied?.setOnClickListener {
                    binding?.etSearchInput?.setText("$copiedText ")
                }
            }
        }
    }

    /**
     * repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts it
     * on return, so no updates reach a stopped view.
     */
    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each update reports the time since the query that produced it was sent.
                observeUiState(this)
            }
        }
    }

    /**
     * Buckets the elapsed time into one event and also sends the exact milliseconds. For example,
     * 250 ms gives "<1s" and 2500 ms gives "<3s". Anything from 4000 to 5000 ms inclusive reaches
     * the final else and reports "undefined", while 5001 ms gives ">5s".
     */
    fun sendSuggestionTimeEvent() {
        val difference = System.currentTimeMillis() - timeSuggestionStartUpdate
        if (difference < 1000) {
            AnalyticUtils.sendEvent("Search screen: suggestions update time <1s")
        } else if (difference < 2000) {
            AnalyticUtils.sendEvent("Search screen: suggestions update time <2s")
        } else if (difference < 3000) {
            AnalyticUtils.sendEvent("Search screen: suggestions update time <3s")
        } else if (difference < 4000) {
            AnalyticUtils.sendEvent("Search screen: suggestions update time <4s")
        } else if (difference > 5000) {
            AnalyticUtils.sendEvent("Search screen: suggestions update time >5s")
        } else {
            AnalyticUtils.sendEvent("Search screen: suggestions update time undefined")
        }
        AnalyticUtils.sendEvent("Search screen: suggestions update time milliseconds", false, mutableMapOf("time" to difference))
    }

    /**
     * The null check keeps listeners from being registered twice for the same view. The suggestion
     * and history frames are revealed 350 ms after the list is set.
     */
    private fun initPinnedSites() {
        context?.also { context ->
            if (pinnedSitesAdapter == null) {
                pinnedSitesAdapter = PinnedSitesAdapter().apply {
                    setListSite(getListSite())
                }
                AnalyticUtils.sendEvent("Search screen: pinned sites shown")
                // The star icon marks the bookmarks entry, which opens the bookmarks screen and
                // keeps this screen on the back stack. Any other site opens its URL and pops this
                // screen. The input is cleared before navigating; the keyboard is hidden 300 ms
                // later, and only if the view still exists.
                pinnedSitesAdapter?.onItemClickListener = { item ->
                    AnalyticUtils.sendEvent("Search screen: pinned sites clicked", false, mutableMapOf("url" to item.url))
                    Handler().postDelayed({
                        binding?.let {
                            inputMethodManager.hideSoftInputFromWindow(binding?.etSearchInput?.windowToken, 0)
                        }
                    }, 300)
                    binding?.etSearchInput?.text?.clear()
                    binding?.etSearchInput?.clearFocus()
                    Log.d(TAG, "pinned site click: $item")
                    if (item.idIcon == R.drawable.ic_star) {
                        AnalyticUtils.sendEvent("Search screen: pinned sites bookmarks page clicked")
                        findNavController().navigate(HomeSearchFragmentDirections.actionHomeSearchFragmentToBookmarksFragment())
                    } else {
                        browserRouter?.navigateToUrl(item.url)
                        findNavController().popBackStack()
                    }
                }
                binding?.rvPinnedSites?.adapter = pinnedSitesAdapter
                Handler().postDelayed({
                    binding?.flSuggestion?.isVisible = true
                    binding?.flHistory?.isVisible = true
                }, 350)
            }
        }
    }

    /**
     * Builds the pinned list from the remote config entries, in order. An entry with a URL, a
     * title and an icon URI is kept with icon id 0, so its remote icon URI is used. An incomplete
     * entry at index 0 to 3 is replaced by that slot's built-in site, and an incomplete entry at
     * index 4 or beyond is dropped. The start page site is always appended last when a context
     * exists. Example: five remote entries, with entry 1 missing its title and entry 4 missing its
     * URL, give remote0, Vimeo, remote2, remote3 and then the start page.
     */
    private fun getListSite(): MutableList<SiteData> {
        val listPinnedSites = AppConfigUtils.getRemoteSearchPageSite(context)
        return mutableListOf<SiteData>().also { sitesData ->
            listPinnedSites.forEachIndexed { index, remoteSite ->
                if (remoteSite.url.isNotEmpty() && remoteSite.title.isNotEmpty() && remoteSite.iconUri.isNotEmpty()) {
                    sitesData.add(SiteData(remoteSite.title, remoteSite.url, 0, remoteSite.iconUri))
                } else {
                    // Incomplete remote entry: use the built-in site for this position
                    when (index) {
                        0 -> {
                            sitesData.add(SiteData("Facebook", "https://facebook.com", R.drawable.ic_site_facebook))
                        }
                        1 -> {
                            sitesData.add(SiteData("Vimeo", "https://vimeo.com/categories", R.drawable.ic_site_vimeo))
                        }
                        2 -> {
                            sitesData.add(SiteData("Dailymotion", "https://www.dailymotion.com/", R.drawable.ic_site_dailymotion))
                        }
                        3 -> {
                            sitesData.add(SiteData("Ebay", "https://www.ebay.com/deals/trending/all?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=YOUR_CAMPAIGN_ID&customid=trendingall&toolid=10001&mkevt=1", R.drawable.ic_site_ebay))
                        }
                    }
                }
            }
            context?.also {
                sitesData.add(AppConfigUtils.getStartPageSite(it))
            }
        }
    }

    /**
     * Rethrows with a message naming the context, so a host that lacks BrowserRouter fails at
     * attach time rather than on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        browserRouter = try {
            context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    /**
     * Wires every way of leaving the search field, namely the icon, the keyboard action, tapping
     * outside, suggestions and the TextWatcher, then focuses the input and asks for the first
     * suggestions.
     */
    private fun initSearch() {
        // An empty query closes the screen, first opening the video site when the app's UTM source
        // is valid. Otherwise the query is read before the input is cleared, because clearing
        // empties the text and fires the TextWatcher again.
        binding?.ivSearchActionIcon?.setOnClickListener {
            AnalyticUtils.sendEvent("Search screen: search icon click")
            val query = binding?.etSearchInput?.text.toString()
            if (query.isEmpty()) {
                AnalyticUtils.sendEvent("Search screen: search icon click: empty query")
                if (BrowserApp.isValidUtmSource(requireContext())) {
                    browserRouter?.navigateToUrl(AppConfigUtils.getVideoSiteData(requireContext()).url)
                    findNavController().popBackStack()
                } else {
                    findNavController().popBackStack()
                }
                return@setOnClickListener
            }
            // The keyboard is hidden after 300 ms, and only if the fragment is still resumed,
            // because by then navigation may have moved on.
            Handler().postDelayed({
                if (isResumed) {
                    inputMethodManager.hideSoftInputFromWindow(binding?.etSearchInput?.windowToken, 0)
                }
            }, 300)
            Log.d(TAG, "search icon click: $query")
            binding?.etSearchInput?.text?.clear()
            binding?.etSearchInput?.clearFocus()
            browserRouter?.browserSearch(query, 2)
            AnalyticUtils.sendEvent("search_field_start", true, mutableMapOf("placement" to "search_icon"))
        }

        // For a passed-in query that does not start with "about:blank", selects everything in the
        // input after 100 ms, so the first keystroke replaces the prefilled text.
        arguments?.getString(SEARCH_QUERY_EXTRA)?.also { searchQuery ->
            if (!searchQuery.startsWith("about:blank")) {
                AnalyticUtils.sendEvent("Search screen: show with query", false, mutableMapOf("query" to searchQuery))
                Log.d(TAG, "initSearch: ${binding?.etSearchInput?.text}")
                Handler().postDelayed({
                    binding?.let { binding ->
                        Log.d(TAG, "initSearch: ${binding.etSearchInput.text}")
                        binding.etSearchInput.setSelection(0, binding.etSearchInput.text?.length ?: 0)
                    }
                }, 100)
            }
        }

        // Handles only the keyboard's search action and returns true to consume it; other actions
        // return false so the default handling applies. Unlike the icon path, this path clears the
        // input before checking for an empty query.
        binding?.etSearchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding?.etSearchInput?.text.toString()
                AnalyticUtils.sendEvent("Search screen: search editor click", false, mutableMapOf("query" to query))
                Log.d(TAG, "initSearch: hideKeyboard")
                Handler().postDelayed({
                    binding?.etSearchInput?.also {
                        inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }, 300)
                binding?.etSearchInput?.text?.clear()
                binding?.etSearchInput?.clearFocus()
                Log.d(TAG, "search editor click: $query")
                if (query.isEmpty()) {
                    AnalyticUtils.sendEvent("Search screen: search click empty query")
                    if (BrowserApp.isValidUtmSource(requireContext())) {
                        browserRouter?.navigateToUrl(AppConfigUtils.getVideoSiteData(requireContext()).url)
                        findNavController().popBackStack()
                    } else {
                        findNavController().popBackStack()
                    }
                    return@setOnEditorActionListener true
                }
                browserRouter?.browserSearch(query, 2)
                AnalyticUtils.sendEvent("search_field_start", true, mutableMapOf("placement" to "keyboard_search_icon"))
                return@setOnEditorActionListener true
            }
            false
        }
        // Each edit sends the text to viewModel.queryChanged from a new coroutine.
        binding?.etSearchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs in the fragment's lifecycleScope rather than the view's, and each keystroke
            // starts its own coroutine; nothing here cancels an earlier one.
            override fun afterTextChanged(s: Editable?) {
                try {
                    lifecycleScope.launch {
                        s?.also {
                            searchInputChanged(it)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
        })
        // Waits until the view is started so the input can take focus and the keyboard request is
        // made against a shown window.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding?.also {
                it.etSearchInput.requestFocus()
                Log.d(TAG, "initSearch: showKeyboard")
                inputMethodManager.showSoftInput(it.etSearchInput, 0)
            }
        }
        // Tapping the background closes the screen, but only while resumed, so a tap during a
        // transition cannot pop twice. The keyboard is hidden either way.
        binding?.constraintSearch?.setOnClickListener {
            AnalyticUtils.sendEvent("Search screen: click outside")
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                findNavController().popBackStack()
            }
            inputMethodManager.hideSoftInputFromWindow(binding?.etSearchInput?.windowToken, 0)
        }

        binding?.rvSuggestion?.adapter = suggestionsAdapter
        // The "open_msm" event fires only when the remote flag is on and the item is a HOT
        // suggestion that is not in the local list. An item with a link opens that link and pops
        // the screen. Otherwise a search runs on the subtitle for HISTORY items, or on the title
        // for any other type, and the screen stays on the back stack.
        suggestionsAdapter?.setOnItemClickListener { item ->
            AnalyticUtils.sendEvent("Search screen: search suggestion click", false, mutableMapOf("title" to item.title, "type" to item.type.name))
            val isLocal = viewModel.getLocalSuggestionList().contains(item)
            if (context != null) {
                val remoteSuggestionEnabled = FirebaseRemoteConfig.getInstance().getBoolean(
                    "suggestion_list_enabled"
                )
                if (remoteSuggestionEnabled && item.type == SuggestionData.Type.HOT && !isLocal) {
                    AnalyticUtils.sendEvent("open_msm", true, mutableMapOf("placement" to "search_screen_suggestion"))
                }
            }
            Handler().postDelayed({
                binding?.also {
                    inputMethodManager.hideSoftInputFromWindow(it.etSearchInput.windowToken, 0)
                }
            }, 300)
            binding?.etSearchInput?.text?.clear()
            binding?.etSearchInput?.clearFocus()
            Log.d(TAG, "search suggestion click: ${item.title}")
            if (item.link.isNotEmpty()) {
                AnalyticUtils.sendEvent(
                    "Search screen: open suggestion remote site",
                    false,
                    mutableMapOf("title" to item.title, "type" to item.type.name, "link" to item.link)
                )
                browserRouter?.navigateToUrl(
                    item.link
                )
                findNavController().popBackStack()
            } else {
                if (item.type == SuggestionData.Type.HISTORY) {
                    AnalyticUtils.sendEvent("search_field_start", true, mutableMapOf("placement" to "search_suggestion"))
                    browserRouter?.browserSearch(item.subtitle, 2)
                } else {
                    AnalyticUtils.sendEvent("search_field_start", true, mutableMapOf("placement" to "search_suggestion"))
                    browserRouter?.browserSearch(item.title, 2)
                }
            }
        }
        // Puts the suggestion in the input with a trailing space and places the cursor after it.
        // For example, "news" becomes "news " with the cursor at 5.
        suggestionsAdapter?.setOnInsertClickListener { suggestionData ->
            AnalyticUtils.sendEvent("Search screen: search suggestion insert click", false, mutableMapOf("title" to suggestionData.title, "type" to suggestionData.type.name))
            binding?.etSearchInput?.setText("${suggestionData.title} ")
            binding?.etSearchInput?.setSelection(suggestionData.title.length + 1)
        }

        // History entries are removed by their subtitle, which is the same value a HISTORY click
        // searches for.
        suggestionsAdapter?.setOnDeleteClickListener { suggestionData ->
            deleteHistoryEntry(suggestionData.subtitle)
        }

        // Asks for the suggestions of the current input each time the view is set up, from the IO
        // dispatcher.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                startSuggestionTimeUpdate()
            }
        }
    }

    /**
     * Shows nothing unless the remote flag is on and the "adRemoved" preference is not true. A
     * preloaded ad is shown at once, a replacement is requested for later, and the method returns.
     * Otherwise a load starts, and NativeAdLoadedHandler receives the result, while a failure
     * hides the ad and its progress bar.
     */
    private fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d(TAG, "initNative")
        val isNativeEnabled = FirebaseRemoteConfig.getInstance().getBoolean(
            "search_screen_native_enabled"
        )
        if (isNativeEnabled) {
            AnalyticUtils.sendEvent("Search screen: native init")
            val sharedPref = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
            val isAdRemoved = sharedPref?.getBoolean("adRemoved", false)
            if (isAdRemoved == true) {
                binding?.includedNativeAd?.root?.visibility = View.GONE
                binding?.pbNativeLoad?.visibility = View.GONE
            } else {
                AdsWrapper.getPreloadedNative(idNativeAdmob)?.also {
                    nativeAdBanner = it
                    AnalyticUtils.sendEvent("paid_ad_impression_show", true, mutableMapOf("placement" to destinationPlace))
                    context?.also { ctx ->
                        AdsWrapper.reloadNative(ctx, idNativeAdmob, "show_home_native")
                    }
                    showNativeAd(nativeAdBanner)
                    return
                }
                AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to destinationPlace))
                context?.also {
                    val onLoaded = NativeAdLoadedHandler(destinationPlace, this@HomeSearchFragment, it, idNativeAdmob)
                    AdsWrapper.loadNative(it, idNativeAdmob, destinationPlace, onLoaded, { error ->
                        binding?.includedNativeAd?.root?.visibility = View.GONE
                        binding?.pbNativeLoad?.visibility = View.GONE
                        Log.d(TAG, "initNative: $error")
                    })
                }
            }
        } else {
            AnalyticUtils.sendEvent("Search screen: native_disabled")
            binding?.includedNativeAd?.root?.visibility = View.GONE
            binding?.pbNativeLoad?.visibility = View.GONE
        }
    }

    /**
     * Binds the asset views to the native ad view before calling setNativeAd, so the ad is
     * registered against views that are already assigned and filled. Missing body, call to action
     * or icon become INVISIBLE and keep their space; missing advertiser, store, price or rating
     * become GONE and collapse.
     */
    fun showNativeAd(nativeAd: NativeAd?) {
        Log.d(TAG, "showNativeAd: binding = $binding; nativeAd = $nativeAd")
        if (nativeAd == null) return
        binding?.includedNativeAd?.root?.visibility = View.VISIBLE
        binding?.includedNativeAd?.cvNative?.visibility = View.VISIBLE
        binding?.includedNativeAd?.nativeAdView?.also {
            it.visibility = View.VISIBLE
            it.mediaView = binding?.includedNativeAd?.mvNativeBanner
            it.headlineView = binding?.includedNativeAd?.tvNativeTitle
            it.bodyView = binding?.includedNativeAd?.tvNativeDescription
            it.callToActionView = binding?.includedNativeAd?.nativeActionButton
            it.iconView = binding?.includedNativeAd?.ivNativeIcon
            it.priceView = binding?.includedNativeAd?.adPrice
            it.starRatingView = binding?.includedNativeAd?.adStars
            it.storeView = binding?.includedNativeAd?.adStore
            it.advertiserView = binding?.includedNativeAd?.adAdvertiser
        }
        binding?.includedNativeAd?.apply {
            tvNativeTitle.text = nativeAd.headline
            val mediaContent = nativeAd.mediaContent
            mvNativeBanner.mediaContent = mediaContent
            if (nativeAd.body == null) {
                tvNativeDescription.visibility = View.INVISIBLE
            } else {
                tvNativeDescription.visibility = View.VISIBLE
                tvNativeDescription.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                nativeActionButton.visibility = View.INVISIBLE
            } else {
                nativeActionButton.visibility = View.VISIBLE
                nativeActionButton.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                ivNativeIcon.visibility = View.INVISIBLE
            } else {
                ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
                ivNativeIcon.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adAdvertiser.visibility = View.GONE
            } else {
                adAdvertiser.text = nativeAd.advertiser
                adAdvertiser.visibility = View.VISIBLE
            }
            if (nativeAd.store == null) {
                adStore.visibility = View.GONE
            } else {
                adStore.visibility = View.VISIBLE
                adStore.text = nativeAd.store
            }
            if (nativeAd.price == null) {
                adPrice.visibility = View.GONE
            } else {
                adPrice.visibility = View.VISIBLE
                adPrice.text = nativeAd.price
            }
            if (nativeAd.starRating == null) {
                adStars.visibility = View.GONE
            } else {
                adStars.rating = nativeAd.starRating!!.toFloat()
                adStars.visibility = View.VISIBLE
            }
            nativeAdView.setNativeAd(nativeAd)
        }
    }

    /**
     * Runs in the fragment's lifecycleScope on the IO dispatcher, so the delete continues even
     * after the view is destroyed.
     */
    private fun deleteHistoryEntry(url: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                deleteHistoryEntryNow(url)
            }
        }
    }

    /**
     * The keyboard is hidden while the binding still holds the input's window token; nulling the
     * binding first would pass a null token.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        inputMethodManager.hideSoftInputFromWindow(binding?.etSearchInput?.windowToken, 0)
        pinnedSitesAdapter = null
        suggestionsAdapter = null
        binding = null
    }

    /**
     * Argument keys read in onCreate, showBrowsingSearchElements and initSearch.
     */
    companion object {

        const val SEARCH_QUERY_EXTRA = "search_query"

        const val IS_FROM_HOME_EXTRA = "is_from_home"

        const val IS_FROM_BROWSING_EXTRA = "is_from_home"

        const val CURRENT_BROWSING_SITE_TITLE_EXTRA = "browsing_site_title"

        const val CURRENT_BROWSING_SITE_FAVICON = "browsing_site_favicon"

        private const val TAG = "HomeSearchFragment"
    }
}
