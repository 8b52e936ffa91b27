/*
 * Receives a call on pause and another on resume.
 */
package com.moloco.sdk.internal.services;

public interface ForegroundObserver {
    void onPause();

    void onResume();
}
