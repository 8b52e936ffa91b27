/*
 * Implements every launcher model callback with an empty body, so a model can deliver binding
 * events to it and nothing happens. The two methods that must return a value give fixed answers:
 * setLoadOnResume returns false and getCurrentWorkspaceScreen returns 0. No state is kept, so one
 * instance can serve any number of calls in any order.
 */
package com.ixrazo.launcher.settings.ui.adapter;

import android.content.ComponentName;
import android.content.Context;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.model.WidgetsModel;
import com.android.launcher3.util.ComponentKey;
import com.android.launcher3.util.MultiHashMap;
import com.android.launcher3.util.ViewOnDrawExecutor;

import java.util.ArrayList;
import java.util.HashSet;

public class NoOpLauncherCallbacks implements LauncherModel.Callbacks {
    @Override
    public void startBinding() {
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> arrayList, int i, int i1, boolean b) {
    }

    @Override
    public void executeOnNextDraw(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    @Override
    public void bindScreens(ArrayList<Long> arrayList) {
    }

    @Override
    public void finishBindingItems() {
    }

    @Override
    public void finishFirstPageBind(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> arrayList) {
    }

    /**
     * Always false, whatever the model is doing.
     */
    @Override
    public boolean setLoadOnResume() {
        return false;
    }

    /**
     * Always reports the first screen, index 0, since no workspace exists to ask.
     */
    @Override
    public int getCurrentWorkspaceScreen() {
        return 0;
    }

    @Override
    public void clearPendingBinds() {
    }

    @Override
    public void notifyWidgetProvidersChanged() {
    }

    @Override
    public void bindRestoreItemsChange(HashSet<ItemInfo> arrayList) {
    }

    @Override
    public void bindWorkspaceComponentsRemoved(HashSet<String> hashSet, HashSet<ComponentName> hashSet1, UserHandleCompat user) {
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> arrayList, ArrayList<ItemInfo> arrayList1, ArrayList<ItemInfo> arrayList2, ArrayList<AppInfo> arrayList3) {
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> arrayList) {
    }

    @Override
    public void bindAppWidget(LauncherAppWidgetInfo launcherAppWidgetInfo) {
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> arrayList) {
    }

    @Override
    public void onPageBoundSynchronously(int i) {
    }

    @Override
    public void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> arrayList) {
    }

    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> arrayList, ArrayList<ShortcutInfo> arrayList1, UserHandleCompat user) {
    }

    @Override
    public void bindWidgetsModel(WidgetsModel widgetsModel) {
    }

    @Override
    public void updateShortcutInDatabaseComplete(Context context) {
    }

    @Override
    public void bindDeepShortcutMap(MultiHashMap<ComponentKey, String> multiHashMap) {
    }
}
