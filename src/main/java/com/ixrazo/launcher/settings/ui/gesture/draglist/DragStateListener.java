/*
 * Pair of callbacks reporting when a drag begins and ends.
 */
package com.ixrazo.launcher.settings.ui.gesture.draglist;

public interface DragStateListener {
    void onDragStarted();
    void onDragEnded();
}
