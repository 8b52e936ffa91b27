/*
 * Do-nothing implementation of the launcher model's callbacks, so subclasses override only the
 * bind events they care about. Every bind, removal, update and draw hook here has an empty body
 * and ignores its arguments, so any event a subclass leaves alone is dropped without trace. The
 * two value-returning queries answer fixed values: screen 0, and false for load-on-resume. The
 * class is abstract, so it must be extended before the model can be given an instance.
 */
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

public abstract class AppsLoaderCallback implements LauncherModel.Callbacks {

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAllApplications(ArrayList<AppInfo> apps) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppInfosRemoved(ArrayList apps) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppWidget(LauncherAppWidgetInfo info) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppsAdded(ArrayList newScreens, ArrayList addNotAnimated, ArrayList addAnimated,
            ArrayList addedApps) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindAppsUpdated(ArrayList apps) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindDeepShortcutMap(MultiHashMap deepShortcutMap) {
    }

    /**
     * The start and end range and the animation flag are ignored along with the items themselves.
     */
    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindRestoreItemsChange(HashSet updates) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindScreens(ArrayList orderedScreenIds) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindShortcutsChanged(ArrayList updated, ArrayList removed, UserHandleCompat userHandle) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWidgetsModel(WidgetsModel widgetsModel) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWidgetsRestored(ArrayList widgets) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void bindWorkspaceComponentsRemoved(HashSet packageNames, HashSet components, UserHandleCompat userHandle) {
    }

    /**
     * This class queues nothing, so there is nothing here to clear.
     */
    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void clearPendingBinds() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public int getCurrentWorkspaceScreen() {
        // Always reports screen index 0, whatever has been bound, so callers get no real page
        // position unless a subclass overrides this.
        return 0;
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void notifyWidgetProvidersChanged() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void onPageBoundSynchronously(int page) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public boolean setLoadOnResume() {
        // Fixed false with no state kept behind it; a subclass must override this to give any
        // other answer.
        return false;
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void startBinding() {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void updateShortcutInDatabaseComplete(Context context) {
    }

    /**
     * The executor passed here is neither run nor stored.
     */
    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void executeOnNextDraw(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    /**
     * As with executeOnNextDraw, the executor is neither run nor stored, and no first-page work is
     * finished here.
     */
    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void finishFirstPageBind(ViewOnDrawExecutor viewOnDrawExecutor) {
    }

    @Override // com.android.launcher3.LauncherModel.Callbacks
    public void finishBindingItems() {
    }
}
