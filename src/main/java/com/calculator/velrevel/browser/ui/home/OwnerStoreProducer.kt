/*
 * Calls the owner supplier on every invocation and returns that owner's ViewModelStore, so the
 * owner is resolved lazily.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
