/*
 * Supplies the host activity's default ViewModel factory on demand, as a function object usable
 * wherever a factory-producing lambda is expected.
 */
package com.sysazo.browser.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
    /**
     * The [Fragment.requireActivity]'s default view model provider factory
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
