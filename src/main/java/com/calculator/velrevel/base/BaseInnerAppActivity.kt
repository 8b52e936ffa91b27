/*
 * Adds an app-start ad loader to the base activity: it is shown over the binding root in onCreate,
 * dismissed silently when instance state is saved and released in onDestroy. Whether ads or
 * inserts are enabled comes from shouldShowAd, which subclasses can override.
 */
package com.calculator.velrevel.base

import galbetor.AdCallback
import galbetor.AdGroupWrapper
import galbetor.AppStartAdLoader
import galbetor.CoroutineScopes
import galbetor.DefaultConfigChooser
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

abstract class BaseInnerAppActivity<T : ViewBinding> : BaseActivity<T>(), AdCallback {

    /**
     * Created when the activity is constructed and may be null, so each use below is null-safe.
     */
    private val bannerManager: AppStartAdLoader? = AppStartAdLoader.create(this)

    override fun createAdGroup(): AdGroupWrapper {
        return DefaultConfigChooser()
    }

    /** Whether this screen shows the open-inner-app ad; screens narrow it by their ad flag. */
    open fun shouldShowAd(): Boolean = true

    override fun setEnableAdOrInsert(): Boolean = shouldShowAd()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bannerManager?.show(this, binding.root as ViewGroup, CoroutineScopes.createScope(lifecycleScope.coroutineContext))
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerManager?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bannerManager?.dismissSilently()
    }
}
