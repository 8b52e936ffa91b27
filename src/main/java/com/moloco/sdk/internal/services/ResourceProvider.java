/*
 * Supplies the orientation as an int, plus a ResourcesInfo.
 */
package com.moloco.sdk.internal.services;

public interface ResourceProvider {
    int getOrientation();

    ResourcesInfo getResources();
}
