/*
 * Reads the file type from the arguments, then creates a Glide request manager bound to this
 * fragment and finally the subclass's adapter; both lateinit fields exist only after onCreate.
 */
package com.calculator.velrevel.filemgr.base

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

abstract class BaseSelectFragment<Binding : ViewBinding, T, Item : ViewBinding, Adapter : BaseSelectAdapter<T, Item>> :
    FilemgrBaseFragment<Binding>() {
    lateinit var selectAdapter: Adapter
    lateinit var glideRequestManager: RequestManager

    var fileType2: Int = 11
        private set

    abstract fun createAdapter(): Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 11 applies only when arguments are null; a bundle without this key yields 0.
        fileType2 = arguments?.getInt("com.calculator.velrevel.file_type") ?: 11
        glideRequestManager = Glide.with(this)
        // The adapter is created after `glideRequestManager`, so `createAdapter` can use it.
        selectAdapter = createAdapter()
    }

    companion object
}
