/*
 * Shows the third onboarding page and logs that it was shown. Once the view exists, the fragment
 * injects its preferences, finds the activity's ViewPager2 and shows either a static image or an
 * animation, depending on the OS version. The host activity must implement BrowserRouter, and the
 * fragment holds that reference only between attach and detach.
 */
package com.sysazo.browser.onboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.sysazo.browser.R
import com.sysazo.browser.browser.BrowserRouter
import com.sysazo.browser.browser.di.Injector
import com.sysazo.browser.databinding.FragmentOnboarding3Binding
import com.sysazo.browser.preference.UserPreferences
import com.sysazo.browser.utils.AnalyticUtils
import javax.inject.Inject

class Onboarding3Fragment : Fragment() {

    private lateinit var binding: FragmentOnboarding3Binding
    private var browserRouter: BrowserRouter? = null

    @Inject
    lateinit var userPreferences: UserPreferences

    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent container, so the container's layout params are not applied to
        // the root.
        binding = FragmentOnboarding3Binding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onAttach, so userPreferences is unset until the
        // view is created.
        Injector.getInjector(this).inject(this)
        // The pager lives in the activity's layout, not this fragment's, so it is looked up
        // through the activity.
        viewPager = requireActivity().findViewById(R.id.view_pager)
        AnalyticUtils.sendEvent("Onboarding_3 screen: show")
        checkLottieAnimation()
    }

    // Below Android O a static image is shown instead of the Lottie animation.
    private fun checkLottieAnimation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.lowAndroidImageOnboard.visibility = View.VISIBLE
        } else {
            binding.anim.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails fast when the host activity does not implement BrowserRouter, naming the
            // context in the message.
            browserRouter = context as BrowserRouter?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BrowserRouter")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity after detach.
        browserRouter = null
    }

    companion object {
        private const val TAG = "Onboarding3Fragment"
    }
}
