/*
 * Shows the user's downloaded entries, lets them open or delete each one, and falls back to an
 * empty-state panel that may carry a native ad. Entries flow from DownloadViewModel.uiState,
 * collected while the view is at least STARTED, into DownloadRecyclerAdapter. Deletions update the
 * adapter first and then tell the view model, so the screen changes before any new state arrives.
 * The view binding exists only between onCreateView and onDestroyView, and browserRouter only
 * between onAttach and onDetach, so each access to them uses null-safe calls. onViewCreated must
 * inject viewModelFactory before anything reads viewModel.
 */
package com.sysazo.browser.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysazo.browser.R
import com.sysazo.browser.ads.AdsWrapper
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.database.downloads.DownloadEntry
import com.sysazo.browser.databinding.FragmentDownloadBinding
import com.sysazo.browser.fileopener.FileOpenerActivity
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ExtensionUtils
import com.sysazo.browser.utils.Utils
import com.sysazo.browser.utils.openFileExternalApps

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

class DownloadFragment : Fragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so callbacks that arrive after the
     * view is gone see null and skip their view updates.
     */
    var binding: FragmentDownloadBinding? = null
    private var browserRouter: BrowserRouter? = null
    /**
     * Holds the ad last handed to showNativeAd, whether it came from the preload cache or from a
     * fresh load.
     */
    var nativeAdBanner: NativeAd? = null
    /**
     * Assigned in initRecycler, which onViewCreated runs before initObservers because the
     * collector calls setList on it.
     */
    lateinit var recyclerAdapter: DownloadRecyclerAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate reads viewModelFactory on first access, so that access must come after Injector
     * has filled the field.
     */
    private val viewModel: DownloadViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the non-null assertion holds at this point.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticUtils.sendEvent("Download screen: show")
        // Injection runs before initObservers and setListeners, whose code is the first to touch
        // viewModel and so the first to read the injected factory.
        Injector.getInjector(this).inject(this)
        initRecycler()
        setListeners()
        initObservers()
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched when it
            // reaches STARTED again, so the analytics events below fire for every emission
            // collected, including those after each restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    AnalyticUtils.sendEvent(
                        "Download screen: downloads update",
                        needFirebase = false,
                        params = mutableMapOf("downloads_count" to uiState.downloadList.size)
                    )
                    AnalyticUtils.sendEvent(
                        "video_loaded_count",
                        needFirebase = true,
                        params = mutableMapOf("downloads_count" to uiState.downloadList.size)
                    )
                    // An empty list switches to the empty panel, which also requests an ad. A
                    // non-empty list shows the list and the delete-all button. The adapter
                    // receives the list in both cases.
                    if (uiState.downloadList.isEmpty()) {
                        showEmptyData()
                    } else {
                        binding?.emptyData?.root?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        binding?.cvDeleteAll?.visibility = View.VISIBLE
                    }
                    recyclerAdapter.setList(uiState.downloadList)
                }
            }
        }
    }

    private fun setListeners() {
        binding?.ivBackButton?.setOnClickListener {
            browserRouter?.navigateBack()
        }

        // The adapter is emptied locally and the empty panel shown at once, without waiting for
        // the view model's next emission.
        binding?.cvDeleteAll?.setOnClickListener {
            recyclerAdapter.setList(arrayListOf())
            viewModel.removeAllDownloads()
            showEmptyData()
        }
    }

    /**
     * Every call also runs initNative, so an ad is requested each time the empty state appears,
     * for example after delete-all and on each empty emission.
     */
    internal fun showEmptyData() {
        binding?.emptyData?.root?.visibility = View.VISIBLE
        binding?.cvDeleteAll?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE
        binding?.emptyData?.textViewSubtitle?.text = getString(R.string.downloads_are_empty)
        initNative(AdsWrapper.ID_NATIVE_ADMOB_REDIRECT, "downloadFragment")
    }

    private fun initRecycler() {
        // Reads the boolean "adRemoved" from the preferences file of the same name. With no
        // context, or no stored value, it is false.
        val sharedPrefs = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        var isPremium = sharedPrefs?.getBoolean("adRemoved", false) ?: false
        recyclerAdapter = DownloadRecyclerAdapter(
            arrayListOf(),
            object : RecyclerClickListener {
                override fun onItemClick(download: DownloadEntry) {
                    openFile(download)
                }

                // The item leaves the adapter before the view model is told. If that leaves zero
                // items, the empty panel is shown right away.
                override fun onRemoveClick(download: DownloadEntry) {
                    recyclerAdapter.removeItem(download)
                    viewModel.removeDownload(download)
                    if (recyclerAdapter.itemCount == 0) {
                        showEmptyData()
                    }
                }
            }, isPremium
        )

        binding?.recyclerView?.adapter = recyclerAdapter
    }

    /**
     * When the "adRemoved" flag is set, both premium icon views are hidden. Otherwise
     * showPremiumIcon picks one of them by API level.
     */
    private fun checkPremium() {
        val sharedPrefs = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        var isPremium = sharedPrefs?.getBoolean("adRemoved", false) ?: false

        if (isPremium) {
            binding?.premiumLottieAnimation?.visibility = View.GONE
            binding?.lowAndroidImagePremium?.visibility = View.GONE
        } else {
            showPremiumIcon()
        }
    }

    private fun openFile(download: DownloadEntry) {
        val file = download.file
        AnalyticUtils.sendEvent(
            "Download screen: open file",
            needFirebase = false,
            params = mutableMapOf("file" to "$file")
        )

        // A null path or a missing file leads to the else branch: a log line, an analytics event
        // and a toast. No intent is started in that case.
        if (file != null && file.exists()) {
            // The extension is guessed from the path string. An unknown extension makes mimeType
            // null, and that null is passed on to the external-app helper unchanged.
            val extension = Utils.guessFileExtension(file.toString())
            val mime = MimeTypeMap.getSingleton()
            val mimeType = mime.getMimeTypeFromExtension(extension)
            // FileProvider.getUriForFile throws IllegalArgumentException when no path configured
            // for this authority covers the file.
            val uri = FileProvider.getUriForFile(requireContext(), "com.securex.browser.fileprovider", file)
            // Images and videos (judged by the file), and content the helpers class as external
            // image, audio or video (judged by the URI), open inside FileOpenerActivity. Any other
            // file goes to external apps with the guessed MIME type.
            if (ExtensionUtils.isImageOrVideo(file) ||
                ExtensionUtils.isContentExternalMediaImage(uri, requireContext()) ||
                ExtensionUtils.isContentExternalMediaAudio(uri, requireContext()) ||
                ExtensionUtils.isContentExternalMediaVideo(uri, requireContext())
            ) {
                AnalyticUtils.sendEvent("Download screen: open internal file")
                openFileDirectly(uri)
            } else {
                openFileExternalApps(uri, mimeType, requireContext())
            }
        } else {
            Log.d("VideoPlayerActivity", "try play video failed file not found")
            AnalyticUtils.sendEvent(
                "Download screen: cannot find file",
                needFirebase = false,
                params = mutableMapOf("path" to "$file")
            )

            Toast.makeText(requireContext(), R.string.failed_open_file, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openFileDirectly(uri: Uri) {
        val intent = Intent(requireContext().applicationContext, FileOpenerActivity::class.java)
        // The URI travels as a String extra under the key OPEN_INTERNAL_FILE_EXTRA.
        intent.putExtra("OPEN_INTERNAL_FILE_EXTRA", uri.toString())
        startActivity(intent)
    }

    private fun showPremiumIcon() {
        // Below API 26 the static image is shown. From API 26 on, the Lottie view is shown
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding?.lowAndroidImagePremium?.visibility = View.VISIBLE
        } else {
            binding?.premiumLottieAnimation?.visibility = View.VISIBLE
        }
    }

    /**
     * Two gates return early: the remote-config flag "native_ad_downloads_enabled" being false,
     * then the "adRemoved" preference being true. After that, a preloaded ad is shown immediately;
     * failing that, one is loaded asynchronously.
     */
    private fun initNative(idNativeAdmob: String, destinationPlace: String) {
        Log.d("DownloadFragment", "initNative")
        val isAdActive =
            FirebaseRemoteConfig.getInstance().getBoolean("native_ad_downloads_enabled")
        if (!isAdActive) {
            return
        }
        val sharedPrefs = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        var isPremium = sharedPrefs?.getBoolean("adRemoved", false) ?: false
        if (isPremium) {
            return
        }

        val preloadedAd = AdsWrapper.getPreloadedNative(idNativeAdmob)
        if (preloadedAd != null) {
            nativeAdBanner = preloadedAd
            AnalyticUtils.sendEvent(
                "paid_ad_impression_show",
                needFirebase = true,
                mutableMapOf("placement" to destinationPlace)
            )
            // A reload is requested to refill the preload for this ad id. Its placement label is
            // always "show_home_native", whatever destinationPlace is.
            context?.let {
                AdsWrapper.reloadNative(it, idNativeAdmob, "show_home_native")
            }
            showNativeAd(nativeAdBanner)
        } else {
            AnalyticUtils.sendEvent(
                "native_start_loading",
                needFirebase = true,
                mutableMapOf("placement" to destinationPlace)
            )
            // The success callback can run after the view is destroyed. showNativeAd then finds
            // binding null, takes its fallback branch and sends the "empty data is null" event
            // instead of drawing the ad.
            context?.let { ctx ->
                AdsWrapper.loadNative(
                    ctx,
                    idNativeAdmob,
                    destinationPlace,
                    successCallback = {
                        AnalyticUtils.sendEvent(
                            "native_start_loaded",
                            needFirebase = true,
                            mutableMapOf("placement" to destinationPlace)
                        )
                        nativeAdBanner = it
                        AnalyticUtils.sendEvent(
                            "paid_ad_impression_show",
                            needFirebase = true,
                            mutableMapOf("placement" to destinationPlace)
                        )
                        AdsWrapper.reloadNative(ctx, idNativeAdmob, "show_home_native")
                        showNativeAd(nativeAdBanner)
                    },
                    errorCallback = { message ->
                        Log.d("DownloadFragment", "initNative: $message")
                    }
                )
            }
        }
    }

    /**
     * A null ad does nothing. Otherwise each asset view is registered with the NativeAdView before
     * setNativeAd is called, because the ad SDK only tracks the views registered when the ad is
     * bound.
     */
    internal fun showNativeAd(nativeAd: NativeAd?) {
        Log.d("DownloadFragment", "showNativeAd: binding = $binding; nativeAd = $nativeAd")
        nativeAd?.let {
            val nativeAdEmptyData = binding?.emptyData?.nativeAdEmptyData
            nativeAdEmptyData?.root?.visibility = View.VISIBLE
            nativeAdEmptyData?.cvNative?.visibility = View.VISIBLE
            nativeAdEmptyData?.let { emptyData ->
                emptyData.nativeAdView.visibility = View.VISIBLE

                emptyData.nativeAdView.mediaView = emptyData.mvNativeBanner
                emptyData.nativeAdView.headlineView = emptyData.tvNativeTitle
                emptyData.nativeAdView.bodyView = emptyData.tvNativeDescription
                emptyData.nativeAdView.callToActionView = emptyData.nativeActionButton
                emptyData.nativeAdView.iconView = emptyData.ivNativeIcon
                emptyData.nativeAdView.priceView = emptyData.adPrice
                emptyData.nativeAdView.starRatingView = emptyData.adStars
                emptyData.nativeAdView.storeView = emptyData.adStore
                emptyData.nativeAdView.advertiserView = emptyData.adAdvertiser

                emptyData.tvNativeTitle.text = it.headline
                it.mediaContent?.let { nativeContent ->
                    emptyData.mvNativeBanner.setMediaContent(nativeContent)
                }
                // Missing body, call-to-action or icon makes that view INVISIBLE, which keeps its
                // layout space. Missing advertiser, store, price or rating uses GONE, which
                // collapses it.
                if (it.body == null) {
                    emptyData.tvNativeDescription.visibility = View.INVISIBLE
                } else {
                    emptyData.tvNativeDescription.visibility = View.VISIBLE
                    emptyData.tvNativeDescription.text = it.body
                }
                if (it.callToAction == null) {
                    emptyData.nativeActionButton.visibility = View.INVISIBLE
                } else {
                    emptyData.nativeActionButton.visibility = View.VISIBLE
                    emptyData.nativeActionButton.text = it.callToAction
                }
                if (it.icon == null) {
                    emptyData.ivNativeIcon.visibility = View.INVISIBLE
                } else {
                    emptyData.ivNativeIcon.setImageDrawable(it.icon?.drawable)
                    emptyData.ivNativeIcon.visibility = View.VISIBLE
                }
                if (it.advertiser == null) {
                    emptyData.adAdvertiser.visibility = View.GONE
                } else {
                    emptyData.adAdvertiser.text = it.advertiser
                    emptyData.adAdvertiser.visibility = View.VISIBLE
                }
                if (it.store == null) {
                    emptyData.adStore.visibility = View.GONE
                } else {
                    emptyData.adStore.visibility = View.VISIBLE
                    emptyData.adStore.text = it.store
                }
                if (it.price == null) {
                    emptyData.adPrice.visibility = View.GONE
                } else {
                    emptyData.adPrice.visibility = View.VISIBLE
                    emptyData.adPrice.text = it.price
                }
                if (it.starRating == null) {
                    emptyData.adStars.visibility = View.GONE
                } else {
                    // starRating is a Double, converted for the RatingBar. The assertion follows
                    // the null check just above.
                    emptyData.adStars.rating = it.starRating!!.toFloat()
                    emptyData.adStars.visibility = View.VISIBLE
                }

                // Binding comes last so that every asset view is already registered and filled
                // when the SDK attaches the ad.
                emptyData.nativeAdView.setNativeAd(it)
            } ?: run {
                AnalyticUtils.sendEvent("Download screen: native ad empty data is null")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release view
        // references. Null-safe calls elsewhere then become no-ops.
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement BrowserRouter. A failed cast is rethrown with a
            // message naming the host.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a back click arriving after detach calls nothing.
        browserRouter = null
    }

    companion object {
        private const val TAG = "DownloadFragment"
    }
}
