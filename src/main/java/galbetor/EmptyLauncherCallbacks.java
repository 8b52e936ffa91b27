/*
 * Gives a do-nothing body to each LauncherModel.Callbacks method shown, so the model can hold a
 * callbacks object that ignores every binding event. A subclass can override just the events it
 * cares about and inherit silence for the rest. No fields are kept, so each call is independent
 * and no order of calls matters.
 */
package galbetor;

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

/**
 * 空的Launcher3回调实现
 * <p>
 * 这个类提供了 LauncherModel.Callbacks 的空实现
 */
public class EmptyLauncherCallbacks implements LauncherModel.Callbacks {

    /**
     * The removed component names, broken components and user are dropped unread.
     */
    @Override
    public void bindWorkspaceComponentsRemoved(java.util.HashSet<String> components,
                                               java.util.HashSet<android.content.ComponentName> broken, UserHandleCompat user) {
    }

    @Override
    public void startBinding() {
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> appInfos) {
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
    }

    @Override
    public void bindAppWidget(LauncherAppWidgetInfo info) {
    }

    @Override
    public void bindRestoreItemsChange(java.util.HashSet<ItemInfo> updates) {
    }

    @Override
    public void finishBindingItems() {
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
    }

    /**
     * Always answers false and records nothing, because this class keeps no state to decide from.
     */
    @Override
    public boolean setLoadOnResume() {
        return false;
    }

    /**
     * Always reports screen index 0, since no workspace pages are tracked here.
     */
    @Override
    public int getCurrentWorkspaceScreen() {
        return 0;
    }

    @Override
    public void clearPendingBinds() {
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
    }

    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed,
                                     UserHandleCompat user) {
    }

    @Override
    public void bindWidgetsModel(WidgetsModel model) {
    }

    @Override
    public void bindDeepShortcutMap(MultiHashMap<ComponentKey, String> idMap) {
    }

    /**
     * The start and end indexes are never checked against infos, so any range is accepted without
     * error.
     */
    @Override
    public void bindItems(ArrayList<ItemInfo> infos, int start, int end, boolean forceAnimateIcons) {
    }

    @Override
    public void updateShortcutInDatabaseComplete(android.content.Context context) {
    }

    /**
     * The executor is neither run nor kept, so any work queued on it is not triggered by this
     * class.
     */
    @Override
    public void executeOnNextDraw(ViewOnDrawExecutor executor) {
    }

    @Override
    public void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> widgets) {
    }

    @Override
    public void notifyWidgetProvidersChanged() {
    }

    @Override
    public void onPageBoundSynchronously(int page) {
    }

    /**
     * Like executeOnNextDraw, the executor passed here is ignored.
     */
    @Override
    public void finishFirstPageBind(ViewOnDrawExecutor executor) {
    }
}
