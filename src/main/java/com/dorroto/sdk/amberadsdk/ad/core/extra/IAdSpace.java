package com.dorroto.sdk.amberadsdk.ad.core.extra;

/**
 * A place in the app that asks for ads (a manager); listeners learn of it when its waterfall
 * starts.
 */
public interface IAdSpace {
}
