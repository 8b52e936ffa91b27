package com.ixrazo.launcher.drawer;

import android.view.View;

/**
 * Exposes a grid and cell's position in widget.
 */
public interface DrawerGridProvider {

    /**
     * The number of columns
     */
    int getColumnCount();

    /**
     * The number of rows.
     */
    int getRowCount();

    /**
     * The position of the cell at index in grid dimensions.
     */
    int[] getCellPosition(int index);

    /**
     * The view used to host grid content.
     */
    View getHostView();
}
