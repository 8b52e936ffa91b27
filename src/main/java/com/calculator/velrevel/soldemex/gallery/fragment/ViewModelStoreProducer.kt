package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.Invokable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Reads the view model store on each call, not at construction.
 */
class ViewModelStoreProducer(
    private val ownerProducer: Invokable<Fragment>
) : Invokable<ViewModelStore> {

    override fun invoke(): ViewModelStore {

        return ownerProducer.invoke().viewModelStore
    }
}
