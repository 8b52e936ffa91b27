package com.calculator.velrevel.calculator2.ui.calculator

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ActivityViewModelStoreProvider
 * Supplies the hosting activity's ViewModelStore for a fragment.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    
    /**
     * Returns the activity's store, so ViewModels are shared across its fragments; throws when the
     * fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
