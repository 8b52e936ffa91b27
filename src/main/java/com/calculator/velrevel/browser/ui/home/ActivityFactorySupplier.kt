/*
 * Returns the host activity's default ViewModel factory, looked up only when invoked.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplier(fragment: Fragment) : Callback2<ViewModelProvider.Factory> {
    private val fragment = fragment
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
