/*
 * Implements LauncherCallbacks with inert defaults: lifecycle and event callbacks have empty
 * bodies, boolean queries return false and object getters return null. Nothing here holds state,
 * so a launcher can use it as is or subclass it and override only the callbacks it needs.
 */
package galbetor;

import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherCallbacks;
import com.android.launcher3.allapps.AllAppsSearchBarController;
import com.android.launcher3.logging.UserEventDispatcher;
import com.android.launcher3.util.ComponentKey;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class DefaultLauncherCallbacks implements LauncherCallbacks {
    @Override

    public void bindAllApplications(ArrayList<AppInfo> apps) {
    }

    @Override
    public boolean hasSettings() {
        // Reports that no settings are available.
        return false;
    }

    @Override
    public void populateCustomContentContainer() {
    }

    @Override
    public boolean shouldShowDiscoveryBounce() {
        return false;
    }

    @Override
    public void onInteractionBegin() {
    }

    @Override

    public void onInteractionEnd() {
    }

    @Override

    public void onPause() {
    }

    @Override

    public void preOnResume() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override

    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override

    public void onHomeIntent() {
    }

    @Override

    public void onLauncherProviderChange() {
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onWorkspaceLockedChanged() {
    }

    @Override
    public boolean hasCustomContentToLeft() {
        // Reports no custom content to the left of the workspace.
        return false;
    }

    @Override
    public boolean startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData) {
        // Returns false without using the query or the bundle, reporting that no search was
        // started here.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean handleBackPressed() {
        // Returns false, leaving the back press for the caller to handle.
        return false;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public List<ComponentKey> getPredictedApps() {
        // Returns null rather than an empty list, so callers reading predictions must check for
        // null.
        return null;
    }

    @Override
    public boolean shouldMoveToDefaultScreenOnHomeIntent() {
        // Reports that a home intent should not move the launcher to the default screen.
        return false;
    }

    @Override
    public AllAppsSearchBarController getAllAppsSearchBarController() {
        // Null: no search bar controller is supplied, so callers must handle its absence.
        return null;
    }

    @Override
    public UserEventDispatcher getUserEventDispatcher() {
        // Null as well, so there is no event dispatcher to log through.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { }

    @Override
    public void onNewIntent(Intent intent) { }
}
