/*
 * Supplies the hosting activity's ViewModelStore, so view models are scoped to the activity.
 */
package com.renrafen.velrevel.browser.ui.download

import kotlin.jvm.functions.Function0 as ValueSupplier
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) : ValueSupplier<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This throws when the fragment has no activity.
        val act = fragment.requireActivity()
        return act.viewModelStore
    }
}
