/*
 * Gives a fragment's ViewModels the activity's store, so they are shared with the activity and
 * outlive the fragment.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
