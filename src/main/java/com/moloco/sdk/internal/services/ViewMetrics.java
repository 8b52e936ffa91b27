/*
 * Reports a view's width, its height and whether it is fullscreen.
 */
package com.moloco.sdk.internal.services;

public interface ViewMetrics {
    int getHeight();

    int getWidth();

    boolean isFullscreen();
}
