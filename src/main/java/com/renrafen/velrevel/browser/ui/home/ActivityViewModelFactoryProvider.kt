/*
 * Returns the host activity's default ViewModel factory each time it is invoked, so ViewModels
 * built with it are scoped to the activity.
 */
package com.renrafen.velrevel.browser.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
        /**
         * requireActivity throws if the fragment is not attached when this is called.
         */
        override operator fun invoke(): ViewModelProvider.Factory = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
