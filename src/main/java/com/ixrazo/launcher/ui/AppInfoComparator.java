/*
 * Shared stateless Comparator that casts both arguments to AppInfo and delegates the ordering.
 */
package com.ixrazo.launcher.ui;

import com.android.launcher3.AppInfo;

import java.util.Comparator;

public final class AppInfoComparator implements Comparator {

	public static final AppInfoComparator INSTANCE = new AppInfoComparator();

	private AppInfoComparator() {
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		// Arguments that are not AppInfo throw ClassCastException here.
		return DrawerFolderConfigActivity.access$16900((AppInfo) obj, (AppInfo) obj2);
	}
}
