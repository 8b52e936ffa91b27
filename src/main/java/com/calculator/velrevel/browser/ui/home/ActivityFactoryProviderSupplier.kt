/*
 * Returns the host activity's default ViewModel factory, looked up on each invoke rather than at
 * construction.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderSupplier(fragment: Fragment): Callback2<ViewModelProvider.Factory> {
    private val fragment = fragment
    /**
     * requireActivity throws if the fragment is detached at call time.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
