/*
 * Yields the host activity's default ViewModel factory at each call; requireActivity throws while
 * the fragment is unattached.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
