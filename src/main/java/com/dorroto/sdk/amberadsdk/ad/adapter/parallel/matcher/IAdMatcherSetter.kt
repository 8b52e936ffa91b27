/*
 * Lets a component be handed the IAdMatcher it should consult.
 */
package com.dorroto.sdk.amberadsdk.ad.adapter.parallel.matcher

interface IAdMatcherSetter {
    fun setAdMatcher(matcher: IAdMatcher)
}
