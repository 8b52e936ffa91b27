/*
 * Supplies the host activity's default view model factory on each call; requireActivity throws if
 * the fragment is detached.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
