/*
 * Picks, from the SDK's initial config, the listener that matches an internal listener's runtime
 * type.
 */
package com.lanbelor.ads;

import galbetor.AdCallbacks;
import galbetor.AdEventListener3;
import galbetor.AdInterface;
import galbetor.AdListenerCompat;
import galbetor.AdProvider;
import galbetor.AdSource;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfigResolver {

    /**
     * Checks the types in a fixed order and returns the first match, so a listener that is both an
     * AdSource and an AdProvider gets adSourceConfig, not adProviderConfig.
     */
    public static AdEventListener3 resolveConfig(@NonNull AdEventListener3 interialListener) {
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        if (initialConfig != null) {
            if (interialListener instanceof AdInterface) {
                return initialConfig.adInterfaceConfig;
            }
            if (interialListener instanceof AdSource) {
                return initialConfig.adSourceConfig;
            }
            if (interialListener instanceof AdCallbacks) {
                return initialConfig.adCallbacksConfig;
            }
            if (interialListener instanceof AdProvider) {
                return initialConfig.adProviderConfig;
            }
            if (interialListener instanceof AdListenerCompat) {
                return initialConfig.adListenerCompatConfig;
            }
        }
        // Reached when no initial config is set or the listener matches none of the five types.
        return null;
    }

}
