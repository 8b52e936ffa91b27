/*
 * Holds no state: the constructor keeps none of its three arguments.
 */
package com.android.billingclient.api;

import galbetor.SettingsMarker;

public final class oo000o {
    oo000o(boolean oneTimeProductsSupported, boolean subscriptionsSupported, SettingsMarker pendingPurchaseSettingsParams) {
    }
}
