/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels kept there outlive the
 * fragment; throws if detached.
 */
package com.renrafen.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
        override operator fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
