/*
 * Supplies the default ViewModel factory of the fragment's host activity as a no-argument
 * function, so view models can be scoped to that activity.
 */
package com.renrafen.velrevel.browser.ui.home

import kotlin.jvm.functions.Function0 as Invokable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : Invokable<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
