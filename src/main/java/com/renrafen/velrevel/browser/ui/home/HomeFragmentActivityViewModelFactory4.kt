/*
 * Hands out the host activity's default view-model factory on each call, for view models scoped to
 * that activity.
 */
package com.renrafen.velrevel.browser.ui.home

import kotlin.jvm.functions.Function0 as ValueSupplier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class HomeFragmentActivityViewModelFactory4(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), ValueSupplier<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
