package com.ixrazo.launcher.drawer;

import android.view.View;

/**
 * Exposes drawer geometry: columns, the bounds of each column, pages and an anchor view.
 */
public interface DrawerController {

	public int getColumnCount();
	
	public int[] getColumnBounds(int column);
	
	public int getPageCount();
	
	public View getAnchorView();
	
}
