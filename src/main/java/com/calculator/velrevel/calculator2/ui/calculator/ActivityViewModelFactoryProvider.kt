package com.calculator.velrevel.calculator2.ui.calculator

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ActivityViewModelFactoryProvider
 * Supplies the hosting activity's default ViewModelProvider.Factory for a fragment.
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    
    /**
     * Uses the activity's default factory to match the activity-scoped store; requireActivity
     * throws when the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
