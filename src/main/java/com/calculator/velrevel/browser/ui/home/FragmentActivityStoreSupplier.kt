/*
 * Returns the host activity's ViewModelStore; the fragment must be attached when invoke runs, or
 * requireActivity throws.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreSupplier(fragment: Fragment) : Callback2<ViewModelStore> {
    private val fragment = fragment
    override fun invoke() = fragment.requireActivity().viewModelStore
}
