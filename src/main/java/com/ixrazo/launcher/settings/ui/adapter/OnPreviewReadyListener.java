/*
 * Signals that a preview has finished preparing its content.
 */
package com.ixrazo.launcher.settings.ui.adapter;

public interface OnPreviewReadyListener {
    void onReady();
}
