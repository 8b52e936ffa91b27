/*
 * Supplies the host activity's view-model store, so view models kept there outlive the fragment;
 * fails if the fragment is detached.
 */
package com.renrafen.velrevel.browser.ui.home

import kotlin.jvm.functions.Function0 as ValueSupplier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class HomeFragmentActivityViewModelStore1(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), ValueSupplier<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
