/*
 * Calls the owner producer at each invocation and returns that owner's ViewModelStore.
 */
package com.calculator.velrevel.browser.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer:()-> ViewModelStoreOwner):()->ViewModelStore{
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
