/*
 * Lets IExtension implementers inherit null defaults for the MoPub ad renderers and the adapter
 * configuration class name.
 */
package com.dorroto.sdk.amberadsdk

import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder

abstract class AbsExtension : IExtension {
    override fun getMoPubAdRenderers(viewBinder: AmberViewBinder): MutableList<Any>? {
        return null
    }

    override fun getMoPubAdapterConfigurationClass(): String? {
        return null
    }
}
