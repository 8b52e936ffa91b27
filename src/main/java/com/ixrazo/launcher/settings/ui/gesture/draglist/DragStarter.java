/*
 * Asks the implementer to begin dragging the given RecyclerView row.
 */
package com.ixrazo.launcher.settings.ui.gesture.draglist;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStarter {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
