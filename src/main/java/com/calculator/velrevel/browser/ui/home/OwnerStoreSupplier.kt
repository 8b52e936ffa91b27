/*
 * On each invoke, calls the owner producer and returns its ViewModelStore; a result that is not a
 * ViewModelStoreOwner fails the cast.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.Function0 as Callback2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier(ownerProducer: Callback2<*>) : Callback2<ViewModelStore> {
    private val ownerProducer = ownerProducer
    override fun invoke() = ownerProducer.invoke().let {
        (it as ViewModelStoreOwner).viewModelStore
    }
}
