package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.ixrazo.launcher.preference.DrawerFolderPreferences;

import galbetor.LaunchConfig;
import galbetor.NotifierManager;

import java.util.ArrayList;

/**
 * The home-screen activity of launcher mode. It takes the launcher's shared state from
 * LauncherAppState, binds itself to the model as its callbacks and holds the apps the model bound.
 */
public class Launcher extends Activity implements LauncherModel.Callbacks, LauncherProviderChangeListener {

    /** The settings snapshot the launcher's views read. */
    public LaunchConfig mPreference;
    /** Drawer folders and the custom order of the drawer's apps. */
    public DrawerFolderPreferences mDrawerGroups;
    public NotifierManager mNotifierManager;

    private LauncherAppState mApp;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private boolean mPaused = true;
    private boolean mLoadOnResume;

    /** The launcher activity a context belongs to (through any wrappers), or null. */
    public static Launcher getLauncher(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Launcher) {
                return (Launcher) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = LauncherAppState.getInstance();
        mPreference = mApp.getPreferenceCache();
        mPreference.setLauncher(this);
        mDrawerGroups = new DrawerFolderPreferences(this, ";");
        mDeviceProfile = mApp.getDeviceProfile();
        mModel = mApp.setLauncher(this);
        mModel.startLoader(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        if (mLoadOnResume) {
            mLoadOnResume = false;
            mModel.startLoader(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mApp.mLauncher == this) {
            mApp.setLauncher(null);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    /** The apps last bound by the model, in the model's order. */
    public ArrayList<AppInfo> getApps() {
        return new ArrayList<>(mApps);
    }

    @Override
    public void startBinding() {
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
        for (AppInfo updated : apps) {
            for (int i = 0; i < mApps.size(); i++) {
                if (mApps.get(i).componentName.equals(updated.componentName)) {
                    mApps.set(i, updated);
                }
            }
        }
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> apps) {
        mApps.removeAll(apps);
    }

    @Override
    public void finishBindingItems() {
    }

    /** While paused, a load is kept for the next resume and this answers true. */
    @Override
    public boolean setLoadOnResume() {
        if (mPaused) {
            mLoadOnResume = true;
            return true;
        }
        return false;
    }

    @Override
    public void onLauncherProviderChange() {
        mModel.startLoaderFromBackground();
    }

    @Override
    public void onExtractedColorsChanged() {
    }
}
