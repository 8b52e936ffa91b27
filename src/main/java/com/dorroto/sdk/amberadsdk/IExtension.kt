/*
 * Declares how an extension gives MoPub its adapter configuration class name and a list of
 * renderers built for a view binder.
 */
package com.dorroto.sdk.amberadsdk

import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder

interface IExtension {
    /**
     * MoPub所需的MoPubAdapterConfiguration对应的类名
     */
    fun getMoPubAdapterConfigurationClass(): String?

    fun getMoPubAdRenderers(viewBinder: AmberViewBinder): MutableList<Any>?
}
