/*
 * Shows a bottom sheet offering a free proxy connection and reports the tap to an activity-scoped
 * view model. onCreateView logs a show event and inflates the layout. onViewCreated then clears
 * the sheet container's background and wires the taps. Either tap closes the sheet by popping the
 * navigation back stack, logs an event and sets the connection flag in the shared
 * ProxyDialogViewModel, where the host can observe it. The host context must implement
 * BrowserRouter, which onAttach checks.
 */
package com.sysazo.browser.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.ModalBottomSheetVpnBinding
import com.sysazo.browser.utils.AnalyticUtils

class ModalBottomSheetVpn : BottomSheetDialogFragment() {
    private var browserRouter: BrowserRouter? = null
    /**
     * Scoped to the activity, so the host gets this same instance and sees the flag this sheet
     * sets.
     */
    private val proxyDialogViewModel: ProxyDialogViewModel by activityViewModels()
    private lateinit var binding: ModalBottomSheetVpnBinding

    companion object {
        const val TAG = "modalBottomSheetVpn"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AnalyticUtils.sendEvent("ModalBottomSheetVpn: show")
        binding = ModalBottomSheetVpnBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        customizeView(view)
        setListeners()
    }

    private fun customizeView(v: View) {
        // This is a hard cast, so the inflated view must already have a parent container or it
        // throws. Clearing the tint and color on that container means only the inflated layout's
        // own background is drawn.
        val parent = v.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setListeners() {
        binding.buttonTry.setOnClickListener {
            hideBottomNavigation()
            AnalyticUtils.sendEvent("ModalBottomSheetVpn: connect to free proxy")
            proxyDialogViewModel.buttonConnectClicked()
        }
        // A tap anywhere on the sheet root does the same as the button: close, log, then set the
        // connection flag.
        binding.vpnBottomRoot.setOnClickListener {
            hideBottomNavigation()
            AnalyticUtils.sendEvent("ModalBottomSheetVpn: connect to free proxy")
            proxyDialogViewModel.buttonConnectClicked()
        }
    }

    private fun hideBottomNavigation() {
        findNavController().popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a BrowserRouter, attaching fails here with a message naming the
        // context.
        try {
            browserRouter = context as BrowserRouter
        } catch (ex: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment keeps no reference to the host context.
        browserRouter = null
    }
}
