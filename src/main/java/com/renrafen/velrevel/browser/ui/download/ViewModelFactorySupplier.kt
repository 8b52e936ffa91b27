/*
 * Supplies the hosting activity's default ViewModel factory on demand.
 */
package com.renrafen.velrevel.browser.ui.download

import kotlin.jvm.functions.Function0 as ValueSupplier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: Fragment) : ValueSupplier<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke only after attachment.
        val act = fragment.requireActivity()
        return act.defaultViewModelProviderFactory
    }
}
