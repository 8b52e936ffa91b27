/*
 * Supplies the host activity's view model store, so view models kept there are scoped to the
 * activity, not the fragment.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when called while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
