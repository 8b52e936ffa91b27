/*
 * Fragment base that creates a Glide RequestManager tied to this fragment in onCreate, so image
 * loads follow the fragment's lifecycle. glideRequestManager is lateinit and throws if it is read
 * before onCreate has run.
 */
package com.calculator.velrevel.browser.ui.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

abstract class BaseGlideFragment<T : ViewBinding> :
    BrowserBaseFragment<T>() {
    lateinit var glideRequestManager: RequestManager

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        glideRequestManager = Glide.with(this)
    }
}
