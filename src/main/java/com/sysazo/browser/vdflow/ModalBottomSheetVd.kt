/*
 * Shows a bottom sheet that sends the user into the onboarding pager and logs analytics events for
 * it. Once the view exists, the sheet's container is made transparent. The try button and the
 * whole root are both wired to the same action: pop the current navigation entry, log the event,
 * then ask the host activity's BrowserRouter to open the pager with ONBOARDING_VD. The router is
 * taken from the activity in onAttach and cleared in onDetach.
 */
package com.sysazo.browser.vdflow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.databinding.ModalBottomSheetVdBinding
import com.sysazo.browser.paywall.ViewPagerFragmentType
import com.sysazo.browser.utils.AnalyticUtils

class ModalBottomSheetVd : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it before the view is created throws.
     */
    private lateinit var binding: ModalBottomSheetVdBinding

    private var browserRouter: BrowserRouter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged every time the view is created, so a recreated sheet logs "show" again.
        AnalyticUtils.sendEvent("ModalBottomSheetVd: show")
        binding = ModalBottomSheetVdBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customizeView(view)
        setListeners()
    }

    private fun customizeView(view: View) {
        // The inflated root sits inside a container view of the dialog. Clearing that container's
        // tint and colour leaves only the layout's own background visible.
        val parentView = view.parent as View
        parentView.setBackgroundTintMode(PorterDuff.Mode.CLEAR)
        parentView.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT))
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setListeners() {
        // Both click targets run the same three steps in the same order, so the back stack is
        // popped before the router is asked to navigate.
        binding.buttonTry.setOnClickListener {
            hideBottomNavigation()
            AnalyticUtils.sendEvent("ModalBottomSheetVd: show vd onboarding")
            browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VD)
        }
        binding.vdBottomRoot.setOnClickListener {
            hideBottomNavigation()
            AnalyticUtils.sendEvent("ModalBottomSheetVd: show vd onboarding")
            browserRouter?.navigateToViewPager(ViewPagerFragmentType.ONBOARDING_VD)
        }
    }

    private fun hideBottomNavigation() {
        // Removes the top entry from the NavController that this fragment belongs to.
        findNavController().popBackStack()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException when the activity does not implement
        // BrowserRouter; it is rethrown with the context in the message, so the crash names the
        // host.
        try {
            browserRouter = (context as BrowserRouter?)!!
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, the ?. calls in the click listeners skip navigation, but the pop and the
        // event still run.
        browserRouter = null
    }

    companion object {
        const val TAG: String = "modalBottomSheetVd"
    }
}
