/*
 * Base for browser screens built on BackPressDispatcherFragment. On first access it looks up a
 * BrowserDelegate through findCallbackTarget. In onCreate it creates a Glide request manager tied
 * to this fragment, and it makes the root view clickable. mGlideRequestManager is lateinit, so
 * reading it before onCreate throws.
 */
package com.renrafen.velrevel.browser.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.renrafen.velrevel.browser.BrowserDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

abstract class BaseBrowserFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {

    /**
     * Kotlin's lazy caches its first result, null included, so a lookup that finds no delegate is
     * not retried.
     */
    protected open val browserController: BrowserDelegate? by lazy {
        createBrowserController(this)
    }

    lateinit var mGlideRequestManager: RequestManager

    override fun onBackPressed(): Boolean {
        val controller = browserController
        controller?.isFullscreen()
        // The back decision comes only from the superclass; the fullscreen check above does not
        // change what is returned.
        return super.onBackPressed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide.with(fragment) ties requests to this fragment's lifecycle, pausing and clearing
        // them with it.
        mGlideRequestManager = Glide.with(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = super.onCreateView(inflater, container, savedInstanceState)
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // underneath.
        inflate.isClickable = true
        return inflate
    }

    private fun createBrowserController(fragment: BaseBrowserFragment<T>): BrowserDelegate? {
        return fragment.findCallbackTarget(BrowserDelegate::class.java) as BrowserDelegate?
    }
}
