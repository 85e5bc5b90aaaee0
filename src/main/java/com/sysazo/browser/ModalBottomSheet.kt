/*
 * Shows the browser's overflow menu as a bottom sheet and turns each button tap into an analytics
 * event plus a call on the BrowserRouter supplied by the host activity. Visibility is set up in
 * onViewCreated: page-specific buttons are hidden when the IS_BROWSING argument is not true, and
 * the premium entry depends on a stored flag and the API level. Every button listener first closes
 * the sheet by popping the navigation back stack, then calls the router. Both closing paths, a
 * button tap or a cancel, record "BrowsingScreen" as the current destination when the sheet was
 * opened while browsing.
 */
package com.sysazo.browser

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.menu.MenuSelection
import com.sysazo.browser.databinding.ModalBottomSheetContentBinding
import com.sysazo.browser.utils.AnalyticUtils

class ModalBottomSheet() : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "modalBottomSheet"
        /**
         * Argument key. When it is false, buttons that act on the current page are hidden. When it
         * is true, closing the sheet saves "BrowsingScreen" through the router.
         */
        const val IS_BROWSING = "isBrowsing"
    }

    private lateinit var binding: ModalBottomSheetContentBinding

    /**
     * Set from the host context in onAttach and cleared in onDetach, so the safe calls in the
     * listeners do nothing while the fragment is detached.
     */
    private var browserRouter: BrowserRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is inflated without the container, so it is not attached here; the dialog adds
        // it to its own sheet container.
        binding = ModalBottomSheetContentBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All of these steps need the binding assigned in onCreateView, so none of them may move
        // earlier in the lifecycle.
        hideBrowsingElements()
        customizeView(view)
        setListeners()
        checkPremium()
        showDebugElements()
    }

    private fun showDebugElements() {}

    private fun checkPremium() {
        // A missing context or a missing key both count as not premium.
        val preferences = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val isAdRemoved = preferences?.getBoolean("adRemoved", false) ?: false

        // Three cases: with ads removed, both premium entries are hidden; below API 26 the static
        // image is shown; otherwise the Lottie animation is shown. buttonPremium keeps its layout
        // visibility in the last two cases.
        if (isAdRemoved) {
            binding.buttonPremium.visibility = View.GONE
            binding.lowAndroidImagePremium.visibility = View.GONE
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.lowAndroidImagePremium.visibility = View.VISIBLE
        } else {
            binding.premiumLottieAnimation.visibility = View.VISIBLE
        }
    }

    private fun customizeView(view: View) {
        // The parent is the sheet container created by the dialog. Clearing its tint and
        // background leaves only the inflated content visible.
        val bsLayout = view.parent as View
        bsLayout.backgroundTintMode = PorterDuff.Mode.CLEAR
        bsLayout.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bsLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setListeners() {

        // Each listener follows the same pattern: log a "menu_click" event with a placement, close
        // the sheet, then hand the action to the router.
        binding.buttonShare.setOnClickListener {
            hideBottomNavigation()
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "share"))
            browserRouter?.bottomSheetMenuClicked(MenuSelection.SHARE)
        }

        binding.buttonAddBookmark.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "add_bookmark"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.ADD_BOOKMARK)
        }

        binding.buttonSearch.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "search"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.FIND)
        }

        binding.buttonCopy.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "copy"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.COPY_LINK)
        }

        binding.buttonSettings.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "settings"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.SETTINGS)
        }

        binding.buttonPrivacy.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "privacy"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.PRIVACY_SETTINGS)
        }

        binding.buttonDownload.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "download"))
            hideBottomNavigation()
            browserRouter?.bottomSheetMenuClicked(MenuSelection.DOWNLOADS)
        }

        binding.allBookmarks.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "bookmarks"))
            hideBottomNavigation()
            browserRouter?.showBookmarks()
        }

        binding.buttonHistory.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "history"))
            hideBottomNavigation()
            browserRouter?.bottomSheetHistoryClicked()
        }

        binding.buttonFeedback.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "feedback"))
            hideBottomNavigation()
            browserRouter?.bottomSheetFeedbackClicked()
        }
        // This button and lowAndroidImagePremium both open the paywall through
        // navigateToViewPager. Their events differ only in the "menu_click" placement: "paywall"
        // here and "premium" there.
        binding.buttonPremium.setOnClickListener {
            AnalyticUtils.sendEvent("Bottom menu: paywall button click")
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "paywall"))
            AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "menu"))
            hideBottomNavigation()
            browserRouter?.navigateToViewPager()
        }

        binding.lowAndroidImagePremium.setOnClickListener {
            AnalyticUtils.sendEvent("Bottom menu: paywall button click")
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "premium"))
            AnalyticUtils.sendEvent("paywall_click", true, mutableMapOf("placement" to "menu"))
            hideBottomNavigation()
            browserRouter?.navigateToViewPager()
        }

        binding.buttonPinShortcut.setOnClickListener {
            AnalyticUtils.sendEvent("menu_click", true, mutableMapOf("placement" to "pinToHome"))
            hideBottomNavigation()
            browserRouter?.createPinShortcut()
        }

    }

    private fun hideBrowsingElements() {
        // Without arguments the elements are left as they are
        val isBrowsing = arguments?.getBoolean(IS_BROWSING) ?: return
        // getBoolean returns false for a missing key. Arguments without IS_BROWSING therefore
        // still hide the five buttons.
        if (isBrowsing) {
            return
        } else {
            arrayOf(
                binding.buttonCopy,
                binding.buttonSearch,
                binding.buttonShare,
                binding.buttonAddBookmark,
                binding.buttonPinShortcut
            ).forEach { it.visibility = View.GONE }
        }
    }

    /**
     * The destination is saved before the pop, so the router already has it when the sheet leaves
     * the back stack.
     */
    private fun hideBottomNavigation() {
        updateCurrentDestination()
        findNavController().popBackStack()
    }

    /**
     * Cancelling with back or an outside tap skips the button listeners, so the destination is
     * saved here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        updateCurrentDestination()
    }


    private fun updateCurrentDestination() {
        // This is true only when arguments exist and IS_BROWSING is true. Null arguments or a
        // missing key save nothing.
        if (arguments?.getBoolean(IS_BROWSING) == true) {
            browserRouter?.saveCurrentDestination("BrowsingScreen")
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement BrowserRouter. A failed cast is rethrown with a
            // message that names the context.
            browserRouter = context as BrowserRouter
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        browserRouter = null
    }
}
