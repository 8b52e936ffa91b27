package galbetor;

import android.content.Context;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;

import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.compat.UserHandleCompat;
import com.android.launcher3.model.WidgetsModel;
import com.android.launcher3.util.MultiHashMap;
import com.android.launcher3.util.ViewOnDrawExecutor;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * No-op implementation of every LauncherModel.Callbacks method. Subclasses override only the
 * callbacks they care about; every other bind or notification is silently dropped. It is abstract
 * so it can only be used through a subclass.
 */
public abstract class AppsLoaderCallback implements LauncherModel.Callbacks {

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAllApplications(ArrayList<AppInfo> arrayList) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppInfosRemoved(ArrayList arrayList) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppWidget(LauncherAppWidgetInfo launcherAppWidgetInfo) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppsAdded(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3,
            ArrayList arrayList4) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppsUpdated(ArrayList arrayList) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindDeepShortcutMap(MultiHashMap multiHashMap) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindItems(ArrayList<ItemInfo> arrayList, int i, int i2, boolean z) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindRestoreItemsChange(HashSet hashSet) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindScreens(ArrayList arrayList) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindShortcutsChanged(ArrayList arrayList, ArrayList arrayList2, UserHandleCompat userHandle) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWidgetsModel(WidgetsModel widgetsModel) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWidgetsRestored(ArrayList arrayList) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWorkspaceComponentsRemoved(HashSet hashSet, HashSet hashSet2, UserHandleCompat userHandle) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void clearPendingBinds() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public int getCurrentWorkspaceScreen() {
        // Always reports screen 0 unless a subclass overrides it. Override this if a subclass
        // needs the real current page.
        return 0;
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void notifyWidgetProvidersChanged() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void onPageBoundSynchronously(int i) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public boolean setLoadOnResume() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void startBinding() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void updateShortcutInDatabaseComplete(Context context) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void executeOnNextDraw(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void finishFirstPageBind(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void finishBindingItems() {
    }
}
