/*
 * Gives each LauncherCallbacks method shown here a do-nothing body, so a subclass overrides only
 * the callbacks it needs. The lifecycle, window, permission, binding and interaction callbacks do
 * nothing. The boolean queries return false, and the object getters return null.
 */
package galbetor;

import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.LauncherCallbacks;
import com.android.launcher3.allapps.AllAppsSearchBarController;
import com.android.launcher3.logging.UserEventDispatcher;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public abstract class LauncherCallbacksAdapter implements LauncherCallbacks {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void bindAllApplications(ArrayList apps) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Returns false without using the query or the search data.
     */
    @Override
    public boolean startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData) {
        return false;
    }

    @Override
    public boolean hasCustomContentToLeft() {
        return false;
    }

    @Override
    public void populateCustomContentContainer() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Returns false, so this class takes no action on a back press.
     */
    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onWorkspaceLockedChanged() {
    }

    @Override
    public void onInteractionBegin() {
    }

    @Override
    public void onInteractionEnd() {
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
    }

    @Override
    public void onLauncherProviderChange() {
    }

    @Override
    public void onHomeIntent() { }

    /**
     * Returns null; a subclass must override it to supply a dispatcher.
     */
    @Override
    public UserEventDispatcher getUserEventDispatcher() {
        return null;
    }

    @Override
    public AllAppsSearchBarController getAllAppsSearchBarController() {
        return null;
    }

    @Override
    public boolean hasSettings() {
        return false;
    }

    @Override
    public boolean shouldShowDiscoveryBounce() {
        return false;
    }

    /**
     * Returns null rather than an empty list, so any caller needs its own null check.
     */
    @Override
    public List getPredictedApps() {
        return null;
    }

    @Override
    public boolean shouldMoveToDefaultScreenOnHomeIntent() {
        return false;
    }

    @Override
    public void preOnResume() {}

    /**
     * The callbacks argument is ignored.
     */
    @Override
    public void setLauncherSearchCallback(Object callbacks) { }

}
