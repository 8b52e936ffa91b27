/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels are kept with the
 * activity rather than the fragment.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.Invokable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : Invokable {

    override operator fun invoke(): ViewModelStore {
        // The fragment must be attached, or requireActivity throws.
        return fragment.requireActivity().viewModelStore
    }
}
