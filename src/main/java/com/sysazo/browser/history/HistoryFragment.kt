/*
 * Shows the browser history as two lists, today's visits and earlier ones, each with its own
 * HistoryAdapter whose listener knows which list it serves. onViewCreated injects dependencies,
 * builds the adapters and buttons, then launches updateHistory, which reads both lists on the IO
 * dispatcher and sets the visibility of the sections, the clear button and the empty state.
 * Removal and clear-all run as coroutines in the view's scope. binding is nulled in onDestroyView,
 * so work that can finish later checks it before touching views.
 */
package com.sysazo.browser.history

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.DestinationPlaces
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.ads.AdsWrapper.CustomFullScreenContentCallback.AdType
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.database.HistoryEntry
import com.sysazo.browser.database.history.HistoryRepository
import com.sysazo.browser.databinding.FragmentHistoryBinding
import com.sysazo.browser.dialog.BrowserDialog
import com.sysazo.browser.favicon.FaviconModel
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.AppConfigUtils
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The history screen: today's and earlier visits; open one, remove one, or clear all behind an
 * interstitial.
 */
class HistoryFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that can run after the view is
     * gone reads it with ?. or returns when it is null.
     */
    var binding: FragmentHistoryBinding? = null

    @Inject
    lateinit var historyRepository: HistoryRepository

    @Inject
    lateinit var faviconModel: FaviconModel

    var historyTodayAdapter: HistoryAdapter? = null
    private var historyEarlierAdapter: HistoryAdapter? = null
    var nativeAdBanner: NativeAd? = null
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so calls through ?. do
     * nothing while detached.
     */
    private var browserRouter: BrowserRouter? = null

    /**
     * Re-read from the private "adRemoved" preferences on every access; false when the flag is
     * unset or the fragment has no context.
     */
    private val isAdRemoved: Boolean
        get() = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)?.getBoolean("adRemoved", false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("History screen: show")
        // Before the adapters, which take faviconModel.
        Injector.getInjector(this).inject(this)
        // Each adapter takes isAdRemoved once, at construction, so a later change to the flag
        // shows only after the view is recreated.
        historyTodayAdapter = HistoryAdapter(faviconModel, viewLifecycleOwner.lifecycleScope, isAdRemoved)
            .also { it.listener = historyListener(today = true) }
        historyEarlierAdapter = HistoryAdapter(faviconModel, viewLifecycleOwner.lifecycleScope, isAdRemoved)
            .also { it.listener = historyListener(today = false) }
        binding?.apply {
            rvTodayHistory.adapter = historyTodayAdapter
            rvEarlierHistory.adapter = historyEarlierAdapter
            ivBackButton.setOnClickListener { browserRouter?.navigateBack() }
            cvClearHistory.setOnClickListener {
                AnalyticUtils.sendEvent("History screen: clear history clicked")
                initInterstitialAd()
            }
            // Below API 26 (O) a static image stands in for the Lottie animation.
            premiumLottieAnimation.isVisible = !isAdRemoved && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            // The two SDK checks are complementary, so when ads are not removed exactly one
            // premium view shows, and when they are removed neither does.
            lowAndroidImagePremium.isVisible = !isAdRemoved && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            listOf(premiumLottieAnimation, lowAndroidImagePremium).forEach {
                it.setOnClickListener { browserRouter?.navigateToViewPager() }
            }
        }
        // Launched in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        updateHistoryFromView()
    }

    /**
     * The today flag chooses how onRemoveClick deletes: today's list goes through
     * RemoveHistoryItemCoroutine with the adapter position, and earlier's deletes by url, then
     * reloads both lists.
     */
    private fun historyListener(today: Boolean) = object : HistoryAdapter.HistoryListener {
        override fun onItemClick(historyItem: HistoryItem) {
            AnalyticUtils.sendEvent("History screen: open history item")
            browserRouter?.openHistoryItem(historyItem)
            findNavController().popBackStack()
        }

        override fun onRemoveClick(historyItem: HistoryItem, position: Int) {
            AnalyticUtils.sendEvent("History screen: remove history item")
            binding?.pbLoading?.isVisible = true
            viewLifecycleOwner.lifecycleScope.launch {
                if (today) {
                    RemoveHistoryItemCoroutine(this@HistoryFragment, historyItem, position)()
                } else {
                    deleteHistoryEntry(historyItem.url)
                    updateHistory()
                }
            }
        }
    }

    /**
     * Reads both lists off the main thread, then shows them, or the empty state when both are
     * empty.
     */
    suspend fun updateHistory() {
        // Both queries run in one IO block that returns a Pair, so the views change only once both
        // lists are ready.
        val (today, earlier) = withContext(Dispatchers.IO) {
            historyRepository.getTodayHistoryEntriesSync().map { it.toHistoryItem() } to
                historyRepository.getVisitedHistoryEarlierTodaySync(EARLIER_HISTORY_SIZE).map { it.toHistoryItem() }
        }
        // The view can be destroyed while the IO read runs; binding is then null and the results
        // are dropped.
        val binding = binding ?: return
        historyTodayAdapter?.setHistoryList(today)
        historyEarlierAdapter?.setHistoryList(earlier)
        binding.tvTodayTitle.isVisible = today.isNotEmpty()
        binding.rvTodayHistory.isVisible = today.isNotEmpty()
        binding.tvEarlierTitle.isVisible = earlier.isNotEmpty()
        binding.rvEarlierHistory.isVisible = earlier.isNotEmpty()
        // Example: three items today and none earlier shows the today title and list, hides the
        // earlier ones, shows the clear button, hides the empty state and logs history_count 3.
        binding.cvClearHistory.isVisible = today.isNotEmpty() || earlier.isNotEmpty()
        binding.pbLoading.isVisible = false
        binding.emptyData.root.isVisible = today.isEmpty() && earlier.isEmpty()
        AnalyticUtils.sendEvent("History screen: history update", false, mutableMapOf("history_count" to today.size + earlier.size))
        if (binding.emptyData.root.isVisible) {
            binding.emptyData.textViewSubtitle.text = getString(R.string.history_is_empty)
            initNative(AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, DestinationPlaces.HISTORY_SCREEN)
        }
    }

    suspend fun deleteHistoryEntry(url: String) = withContext(Dispatchers.IO) {
        historyRepository.deleteHistoryEntrySync(url)
    }

    /**
     * Clears the history in the view's scope; does nothing once the view is gone.
     */
    fun handleClearAllHistory() {
        // viewLifecycleOwnerLiveData holds null when there is no view, whereas viewLifecycleOwner
        // would throw, so a late call returns here.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        binding?.pbLoading?.isVisible = true
        owner.lifecycleScope.launch { ClearAllHistoryCoroutine(this@HistoryFragment)() }
    }

    /**
     * Clearing all history first shows an interstitial: the preloaded one, or one loaded behind a
     * progress dialog. The history is cleared whether or not an ad shows.
     */
    private fun initInterstitialAd() {
        val context = context ?: return
        // Any one gate, ads removed, the remote flag off or AppConfigUtils.canShowInter refusing,
        // clears the history at once without an ad.
        if (isAdRemoved || !AppConfigUtils.getBoolean(context, "ads_inter_clear_history_all") ||
            !AppConfigUtils.canShowInter(context)) {
            handleClearAllHistory()
            return
        }
        val adId = AdsWrapper.ID_INTERSTITIAL_ADMOB_OTHER
        // The ad is kept in a mutable holder that is handed to its content callback.
        val interstitialAd = Ref.ObjectRef<InterstitialAd?>().apply { element = AdsWrapper.getInterstitialAd() }
        interstitialAd.element?.let {
            it.fullScreenContentCallback = HistoryInterstitialAdCallback(adId, this, interstitialAd, AdType.INTERSTITIAL)
            it.show(requireActivity())
            return
        }
        val progressDialog = Ref.ObjectRef<AlertDialog?>()
        progressDialog.element = BrowserDialog.showProgressDialog(context, R.string.loading_without_dots,
            R.string.please_wait, initInterstitialAdNoOp)
        progressDialog.element?.show()
        AdsWrapper.loadInterstitial(context, adId, AdRequest.Builder().build(),
            HistoryInterstitialLoadCallback(adId, context, Ref.ObjectRef(), this, progressDialog))
    }

    internal fun initNative(idNativeAdmob: String, destinationPlace: String) {
        // Gated first on the remote config flag and the ad-removed flag, then on having a context.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("native_ad_downloads_enabled") || isAdRemoved) return
        val context = context ?: return
        // One handler serves both paths, so a preloaded ad and a freshly loaded one are handled
        // alike.
        val onLoaded = NativeAdLoadedHandler(destinationPlace, this, context, idNativeAdmob)
        val preloadedAd = AdsWrapper.getPreloadedNative(idNativeAdmob)
        if (preloadedAd != null) {
            onLoaded(preloadedAd)
        } else {
            AnalyticUtils.sendEvent("native_start_loading", true, mutableMapOf("placement" to destinationPlace))
            AdsWrapper.loadNative(context, idNativeAdmob, destinationPlace, onLoaded, nativeInitLogger)
        }
    }

    /**
     * A null ad is ignored; otherwise the asset views are registered on the NativeAdView before
     * setNativeAd, which the ads SDK needs to tie clicks and impressions to them.
     */
    internal fun showNativeAd(nativeAd: NativeAd?) {
        nativeAd ?: return
        binding?.emptyData?.nativeAdEmptyData?.let { ad ->
            ad.root.isVisible = true
            ad.cvNative.isVisible = true
            ad.nativeAdView.isVisible = true
            ad.nativeAdView.mediaView = ad.mvNativeBanner
            ad.nativeAdView.headlineView = ad.tvNativeTitle
            ad.nativeAdView.bodyView = ad.tvNativeDescription
            ad.nativeAdView.callToActionView = ad.nativeActionButton
            ad.nativeAdView.iconView = ad.ivNativeIcon
            ad.tvNativeTitle.text = nativeAd.headline
            nativeAd.mediaContent?.let { ad.mvNativeBanner.mediaContent = it }
            ad.tvNativeDescription.text = nativeAd.body
            ad.nativeActionButton.text = nativeAd.callToAction
            ad.ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
            ad.nativeAdView.setNativeAd(nativeAd)
        } ?: HistoryFragmentEmptyAdLogger()
    }

    /**
     * An empty title falls back to the url, and lastTimeVisited is read as epoch milliseconds and
     * formatted in the default locale's date-time style.
     */
    private fun HistoryEntry.toHistoryItem() =
        HistoryItem(title.ifEmpty { url }, url, DateFormat.getDateTimeInstance().format(Date(lastTimeVisited)))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BrowserRouter; any other host fails on attach with
        // ClassCastException.
        browserRouter = context as? BrowserRouter
            ?: throw ClassCastException("$context must implement BrowserRouter")
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }

    companion object {
        private const val EARLIER_HISTORY_SIZE = 100
    }
}

/**
 * Uses viewLifecycleOwner, which throws when there is no view, so it may be called only while the
 * view exists.
 */
internal fun HistoryFragment.updateHistoryFromView() = viewLifecycleOwner.lifecycleScope.launch { updateHistory() }
