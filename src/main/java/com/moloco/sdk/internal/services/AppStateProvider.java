/*
 * Supplies the current app state as an AdDataState.
 */
package com.moloco.sdk.internal.services;

public interface AppStateProvider {
    AdDataState getAppState();
}
