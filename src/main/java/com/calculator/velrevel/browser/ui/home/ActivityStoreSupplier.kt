/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels kept there outlive this
 * fragment.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplier(fragment: Fragment) : Callback2<ViewModelStore> {
    private val fragment = fragment
    /**
     * Throws if detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
