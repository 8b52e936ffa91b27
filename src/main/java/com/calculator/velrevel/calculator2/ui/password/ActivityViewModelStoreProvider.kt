/*
 * Supplies the host activity's ViewModelStore as a no-argument function, so view models stored
 * there are scoped to the activity.
 */
package com.calculator.velrevel.calculator2.ui.password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
        Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore {
            // Throws IllegalStateException if invoked while the fragment is detached.
            val activity = fragment.requireActivity()
            return activity.viewModelStore
        }
    }
