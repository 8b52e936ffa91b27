/*
 * Lazily supplies the host activity's ViewModelStore each time it is invoked.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is unattached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
