/*
 * Returns the host activity's ViewModelStore on each call, as ActivityViewModelStoreProvider does;
 * requireActivity throws if detached.
 */
package com.renrafen.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProviderAlt(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
