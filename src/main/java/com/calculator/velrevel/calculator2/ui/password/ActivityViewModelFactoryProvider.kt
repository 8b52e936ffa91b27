/*
 * Supplies the host activity's default ViewModel factory as a no-argument function, read each time
 * it is invoked.
 */
package com.calculator.velrevel.calculator2.ui.password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
        Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            val activity = fragment.requireActivity()
            return activity.defaultViewModelProviderFactory
        }
    }
