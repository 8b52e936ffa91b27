/*
 * Callbacks for moving an entry between two indices and removing one.
 */
package com.ixrazo.launcher.settings.ui.gesture.draglist;

public interface DragListener {
    boolean onItemMoved(int from, int to);
    void onItemRemoved(int index);
}
