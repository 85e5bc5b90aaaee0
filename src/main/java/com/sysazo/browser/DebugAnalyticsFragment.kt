/*
 * Shows a debug screen from its view binding and holds two helpers: one pops the navigation back
 * stack, the other flips a boolean flag named needShowEventsToast. The flag lives in a private
 * SharedPreferences file that has the same name as its key.
 */
package com.sysazo.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sysazo.browser.databinding.FragmentDebugAnalyticsBinding

class DebugAnalyticsFragment : Fragment() {
    /**
     * Set only in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: FragmentDebugAnalyticsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent, so the root comes back unattached for the fragment manager to
        // add.
        binding = FragmentDebugAnalyticsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun popBack(view: View) {
        findNavController().popBackStack()
    }
    private fun toggleEventsToast(@Suppress("UNUSED_PARAMETER") view: View) {
        with(requireContext()) {
            val sp = getSharedPreferences("needShowEventsToast", Context.MODE_PRIVATE)
            // A missing key reads as false, so the first toggle stores true.
            val toastStatus = sp.getBoolean("needShowEventsToast", false)
            // apply writes the inverted value asynchronously, so an immediate second read may
            // still see the old value.
            getSharedPreferences("needShowEventsToast", Context.MODE_PRIVATE).edit().putBoolean("needShowEventsToast", !toastStatus).apply()
        }
    }
}
