package com.android.launcher3;

import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.allapps.AllAppsSearchBarController;
import com.android.launcher3.logging.UserEventDispatcher;
import com.android.launcher3.util.ComponentKey;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Hooks that let another component plug into the Launcher activity's lifecycle, input, search and
 * state-saving flows. Methods that return boolean report a decision back to Launcher.
 */
public interface LauncherCallbacks {
    /**
     * Called when Launcher is trying to handle onCreate(), but hasn't finished setting up yet.
     */
    void preOnCreate();

    /**
     * Called when Launcher is just setting up.
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Called when launcher provider data changes.
     */
    void onLauncherProviderChange();

    /**
     * Called when Launcher is done loading its internal state (possibly asynchronously).
     */
    void finishBindingItems(boolean upgradePathWasDetected);

    /**
     * Deprecated; new code should not depend on this callback.
     */
    @Deprecated
    void onWorkspaceLockedChanged();

    /**
     * Receives the full list of apps to bind.
     */
    void bindAllApplications(ArrayList<AppInfo> apps);

    /**
     * Reports whether custom content sits to the left of the workspace.
     * populateCustomContentContainer fills that content.
     */
    boolean hasCustomContentToLeft();

    void populateCustomContentContainer();

    /**
     * onInteractionBegin and onInteractionEnd bracket a user interaction.
     */
    void onInteractionBegin();

    void onInteractionEnd();

    /**
     * Starts a search dialog with a prefilled query.
     */
    boolean startSearch(String initialQuery, boolean selectInitialQuery,
            Bundle appSearchData);

    /**
     * Called before onResume.
     */
    void preOnResume();

    boolean shouldShowDiscoveryBounce();

    /**
     * Called whenever the Launcher activity resumes.
     */
    void onResume();

    /**
     * Called whenever the Launcher activity starts.
     */
    void onStart();

    /**
     * Called whenever the Launcher activity stops.
     */
    void onStop();

    /**
     * Called whenever the Launcher activity pauses.
     */
    void onPause();

    /**
     * Returns the user event dispatcher for the current launcher UI.
     */
    UserEventDispatcher getUserEventDispatcher();

    /**
     * Called when the home key is pressed.
     */
    void onHomeIntent();

    /**
     * The returned boolean tells Launcher how the back press was handled.
     */
    boolean handleBackPressed();

    void onPostCreate(Bundle savedInstanceState);

    /**
     * Supplies the apps to present as predicted.
     */
    List<ComponentKey> getPredictedApps();

    /**
     * Handles the onSaveInstanceState flow.
     */
    void onSaveInstanceState(Bundle outState);

    void onNewIntent(Intent intent);

    AllAppsSearchBarController getAllAppsSearchBarController();

    /**
     * Returns true if the settings is enabled, false otherwise.
     */
    boolean hasSettings();

    void onWindowFocusChanged(boolean hasFocus);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    /**
     * Dumps information about Launcher's state.
     */
    void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args);

    /**
     * Decides whether a home intent moves to the default screen.
     */
    boolean shouldMoveToDefaultScreenOnHomeIntent();

    /**
     * Called when request permissions is completed.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults);

    /**
     * Called when the system memory may be constrained, giving the application a chance
     * to reduce resource memory overheads
     */
    void onTrimMemory(int level);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
