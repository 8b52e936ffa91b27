/*
 * Calls the owner producer on every invocation and returns that fragment's current view model
 * store.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {

        return ownerProducer.invoke().viewModelStore
    }
}
