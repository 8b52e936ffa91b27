/*
 * Returns the host activity's default ViewModel factory when invoked, so ViewModels can be scoped
 * to the activity.
 */
package com.calculator.velrevel.calculator2.ui.calculator

import galbetor.Invokable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Invokable {

    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
