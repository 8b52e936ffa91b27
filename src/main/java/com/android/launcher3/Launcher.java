package com.android.launcher3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.android.launcher3.dragndrop.DragController;
import com.android.launcher3.folder.DrawerFolder;
import com.android.launcher3.folder.DrawerFolderIcon;
import com.ixrazo.launcher.customscreen.CustomScreenPage;
import com.ixrazo.launcher.preference.DrawerFolderPreferences;
import com.ixrazo.launcher.search.ui.SearchActivity;
import com.ixrazo.launcher.settings.ui.SettingsActivity;

import galbetor.LaunchConfig;
import galbetor.LauncherBadgeDrawer;
import galbetor.NotifierManager;
import galbetor.ThemeResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * The home-screen activity of launcher mode. It takes the launcher's shared state from
 * LauncherAppState, binds itself to the model as its callbacks, and shows the bound apps on the
 * desktop pages, in the dock (the phone, SMS and e-mail apps chosen in the settings) and in the
 * app drawer. A tap on an app starts it and counts the click.
 */
public class Launcher extends Activity implements LauncherModel.Callbacks, LauncherProviderChangeListener,
        View.OnClickListener {

    /** The settings snapshot the launcher's views read. */
    public LaunchConfig mPreference;
    /** Drawer folders and the custom order of the drawer's apps. */
    public DrawerFolderPreferences mDrawerGroups;
    public NotifierManager mNotifierManager;
    /** Label typefaces and icon hooks of the launcher theme. */
    public ThemeResources mThemeManager;
    /** Whether the window draws with hardware acceleration (animations may then use layers). */
    public boolean useHardwareAccelerated;
    /** Raises an icon a little while it has the keyboard focus. */
    public final View.OnFocusChangeListener mFocusHandler = (v, hasFocus) ->
            v.animate().scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).setDuration(150).start();

    private LauncherAppState mApp;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private boolean mPaused = true;
    private boolean mLoadOnResume;

    private FrameLayout mDragLayer;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private FrameLayout mDropTargetBar;
    private RecyclerView mAppsView;
    private final AppsAdapter mAppsAdapter = new AppsAdapter();
    private LauncherBadgeDrawer mBadgePainter;
    private final DragController mDragController = new DragController();
    private DrawerFolder mOpenFolder;
    /** Where the touch that may become a vertical swipe on the desktop went down, or NaN. */
    private float mTouchDownY = Float.NaN;
    /** Follows the "allow rotation" switch of the launcher settings. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mRotationPrefListener = (prefs, key) -> {
        if (Utilities.ALLOW_ROTATION_PREFERENCE_KEY.equals(key)) {
            setOrientation();
        }
    };

    /** A page shown left of the desktop (the custom screen), told when it shows and hides. */
    public interface CustomContentCallbacks {
        void onShow(boolean fromResume);

        void onHide();

        void onScrollProgressChanged(float progress);

        boolean isScrollingAllowed();
    }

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
        mThemeManager = new ThemeResources(this, mPreference);
        useHardwareAccelerated = (getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
        mDrawerGroups = new DrawerFolderPreferences(this, ";");
        mDeviceProfile = mApp.getDeviceProfile();
        mNotifierManager = new NotifierManager(this);
        mBadgePainter = new LauncherBadgeDrawer(this);

        setupViews();
        // The custom screen setting puts the custom screen in as the page left of the desktop.
        if (mPreference.showCustomScreen) {
            CustomScreenPage.getInstance().attach(this);
        }
        checkHideNotificationBar();
        checkTransparentDrawerBackground();
        setOrientation();
        Utilities.getPrefs(this).registerOnSharedPreferenceChangeListener(mRotationPrefListener);

        mModel = mApp.setLauncher(this);
        mModel.startLoader(0);
        handleLauncherAction(getIntent());
    }

    /** The HOME intent brings the launcher back; an intent of LauncherActions runs its action. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLauncherAction(intent);
    }

    private void handleLauncherAction(Intent intent) {
        if (intent != null && "com.ixrazo.launcher.ACTION".equals(intent.getAction())) {
            runLauncherAction(intent.getStringExtra("LAUNCHER_ACTION"));
        }
    }

    /**
     * Runs one of the launcher actions (the names of galbetor.LauncherActions) that a gesture or
     * an action shortcut stands for.
     */
    public void runLauncherAction(String action) {
        if (action == null) {
            return;
        }
        switch (action) {
            case "APP_DRAWER":
                showAppsView();
                break;
            case "GOTO_DEFAULT_SCREEN":
                mWorkspace.setDefaultPage();
                break;
            case "SEARCH":
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case "APEX_SETTINGS":
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case "TOGGLE_DOCK":
                mHotseat.setVisibility(mHotseat.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * A vertical swipe over the desktop (a fifth of the screen's height or more) runs the swipe-up
     * or swipe-down action of the gesture settings.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !Float.isNaN(mTouchDownY)) {
            float dy = ev.getY() - mTouchDownY;
            mTouchDownY = Float.NaN;
            if (mOpenFolder == null && !isAppsViewVisible()
                    && Math.abs(dy) >= getResources().getDisplayMetrics().heightPixels / 5f) {
                runLauncherAction(dy < 0 ? mPreference.swipeUpAction : mPreference.swipeDownAction);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Rotation follows the sensor when the device allows it or the launcher setting is on. */
    private void setOrientation() {
        boolean allowRotation = getResources().getBoolean(R.bool.allow_rotation)
                || Utilities.isAllowRotationPrefEnabled(this);
        setRequestedOrientation(allowRotation ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    private void setupViews() {
        mDragLayer = new FrameLayout(this);

        mWorkspace = new Workspace(this);
        mWorkspace.setId(R.id.workspace);
        mWorkspace.mInfiniteScrolling = mPreference.workspaceInfiniteScrolling;
        mWorkspace.mOverscrollEffect = mPreference.workspaceOverscrollEffect;
        mWorkspace.mScrollSpeed = mPreference.workspaceScrollSpeed;
        mWorkspace.mTransitionEffect = mPreference.workspaceTransitionEffect;
        mWorkspace.setElasticScrolling(mPreference.workspaceElasticScrolling);
        // A long press on the desktop opens the launcher's settings.
        mWorkspace.setOnLongClickListener(v -> {
            runLauncherAction("APEX_SETTINGS");
            return true;
        });
        mDragLayer.addView(mWorkspace, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDropTargetBar = new FrameLayout(this);
        mDragLayer.addView(mDropTargetBar, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        mHotseat = new Hotseat(this);
        mHotseat.setId(R.id.hotseat);
        mHotseat.mInfiniteScrolling = mPreference.dockInfiniteScrolling;
        mHotseat.mScrollSpeed = mPreference.dockScrollSpeed;
        mHotseat.setElasticScrolling(mPreference.dockElasticScrolling);
        mHotseat.setVisibility(mPreference.showDock ? View.VISIBLE : View.GONE);
        mDragLayer.addView(mHotseat, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mAppsView = new RecyclerView(this);
        mAppsView.setId(R.id.apps_view);
        mAppsView.setLayoutManager(new GridLayoutManager(this, Math.max(1, mDeviceProfile.allAppsNumCols)));
        mAppsView.setAdapter(mAppsAdapter);
        mAppsView.setVisibility(View.GONE);
        mDragLayer.addView(mAppsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(mDragLayer);
        mDeviceProfile.layout(this, false);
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
    public void onBackPressed() {
        if (mOpenFolder != null) {
            closeFolder();
        } else if (isAppsViewVisible()) {
            showWorkspace();
        } else if (mPreference.homeKeyToDefaultScreen) {
            mWorkspace.setDefaultPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utilities.getPrefs(this).unregisterOnSharedPreferenceChangeListener(mRotationPrefListener);
        mPreference.setLauncher(null);
        if (mApp.mLauncher == this) {
            mApp.setLauncher(null);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public View getDropTargetBar() {
        return mDropTargetBar;
    }

    /** The launcher has no search bar container of its own on the desktop. */
    public View getQsbContainer() {
        return null;
    }

    public RecyclerView getAppsView() {
        return mAppsView;
    }

    public boolean isAppsViewVisible() {
        return mAppsView.getVisibility() == View.VISIBLE;
    }

    public void showAppsView() {
        mAppsView.setVisibility(View.VISIBLE);
    }

    public void showWorkspace() {
        mAppsView.setVisibility(View.GONE);
    }

    /** The apps last bound by the model, in the model's order. */
    public ArrayList<AppInfo> getApps() {
        return new ArrayList<>(mApps);
    }

    /** Takes the theme (label typefaces, icon hooks) from the settings again. */
    public void updateTheme() {
        mThemeManager = new ThemeResources(this, mPreference);
    }

    /** The apps started most often, at most count of them (the drawer's predicted row). */
    public ArrayList<AppInfo> getPredictedApps(int count) {
        ArrayList<AppInfo> apps = new ArrayList<>(mApps);
        Collections.sort(apps, LauncherAppState.APP_CLICKS_COMPARATOR);
        return new ArrayList<>(apps.subList(0, Math.min(count, apps.size())));
    }

    /** Loads the app list again, e.g. after the hidden apps changed. */
    public void refreshAppList() {
        mModel.resetLoadedState(true, false);
        mModel.startLoader(mWorkspace.getCurrentPage());
    }

    /** Dark status bar icons over a light page (the custom screen), light ones over the wallpaper. */
    public void activateLightStatusBar(boolean activate) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(activate ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Hides or shows the status bar as the setting says. */
    public void checkHideNotificationBar() {
        if (mPreference.hideNotificationBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Paints the drawer with the set colour at the set opacity (0 to 100). */
    public void checkTransparentDrawerBackground() {
        int alpha = Math.round(Math.max(0, Math.min(100, mPreference.drawerBackgroundAlpha)) * 255 / 100f);
        int color = mPreference.drawerBackgroundColor;
        mAppsView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void startBinding() {
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mApps.clear();
        Set<?> hidden = mPreference.hiddenApps;
        for (AppInfo app : apps) {
            if (hidden == null || !hidden.contains(app.componentName.flattenToString())) {
                mApps.add(app);
            }
        }
        rebindViews();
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
        rebindViews();
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> apps) {
        mApps.removeAll(apps);
        rebindViews();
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

    /** Lays the apps out again: desktop pages of the grid's size, the dock and the drawer. */
    private void rebindViews() {
        int page = mWorkspace.getCurrentPage();
        InvariantDeviceProfile inv = mApp.getInvariantDeviceProfile();
        int columns = Math.max(1, inv.numColumns);
        int rows = Math.max(1, inv.numRows);
        mWorkspace.removeAllViews();
        CellLayout cellLayout = null;
        for (int i = 0; i < mApps.size(); i++) {
            int cell = i % (columns * rows);
            if (cell == 0) {
                cellLayout = new CellLayout(this);
                cellLayout.setGridSize(columns, rows);
                mWorkspace.addView(cellLayout);
            }
            ShortcutInfo shortcut = new ShortcutInfo(mApps.get(i));
            shortcut.screenId = mWorkspace.getPageCount() - 1;
            shortcut.cellX = cell % columns;
            shortcut.cellY = cell / columns;
            cellLayout.addViewToCellLayout(createShortcut(shortcut, mPreference.showAppLabels),
                    shortcut.cellX, shortcut.cellY, 1, 1);
        }
        mWorkspace.setCurrentPage(page);

        mHotseat.removeAllViews();
        CellLayout dock = new CellLayout(this);
        dock.setGridSize(Math.max(1, inv.numHotseatIcons), 1);
        int x = 0;
        for (String flattened : new String[]{mPreference.phoneApp, mPreference.smsApp, mPreference.emailApp}) {
            AppInfo app = findApp(flattened);
            if (app != null && x < dock.getCountX()) {
                ShortcutInfo shortcut = new ShortcutInfo(app);
                shortcut.cellX = x;
                dock.addViewToCellLayout(createShortcut(shortcut, mPreference.dockLabels), x++, 0, 1, 1);
            }
        }
        mHotseat.addView(dock);

        mAppsAdapter.notifyDataSetChanged();
    }

    private AppInfo findApp(String flattenedComponent) {
        if (TextUtils.isEmpty(flattenedComponent)) {
            return null;
        }
        ComponentName component = ComponentName.unflattenFromString(flattenedComponent);
        for (AppInfo app : mApps) {
            if (app.componentName.equals(component)) {
                return app;
            }
        }
        return null;
    }

    private BubbleTextView createShortcut(final ShortcutInfo info, boolean showLabel) {
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromShortcutInfo(info, mDeviceProfile, showLabel);
        view.setOnClickListener(v -> startShortcut(info));
        return view;
    }

    private BubbleTextView createAppView(final AppInfo app, boolean showLabel) {
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromApplicationInfo(app, mDeviceProfile, showLabel);
        view.setOnClickListener(v -> startShortcut(new ShortcutInfo(app)));
        return view;
    }

    public FastBitmapDrawable createIconDrawable(Bitmap icon) {
        FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
        drawable.setFilterBitmap(true);
        return drawable;
    }

    /** Starts the item's app and counts the launch for the most-used sort order. */
    public boolean startShortcut(ShortcutInfo info) {
        boolean started = Utilities.startActivitySafely(this, info.intent, android.R.string.unknownName);
        ComponentName component = info.getTargetComponent();
        if (started && component != null && mApp.mAppClicks != null) {
            String key = component.getPackageName();
            mApp.mAppClicks.putIntPref(key, mApp.mAppClicks.getIntPref(key) + 1);
            for (AppInfo app : mApps) {
                if (app.componentName.equals(component)) {
                    app.clicks++;
                }
            }
        }
        if (started && mPreference.drawerCloseOnLaunch && isAppsViewVisible()) {
            showWorkspace();
        }
        return started;
    }

    public DragController getDragController() {
        return mDragController;
    }

    /** The launcher's icons use the platform's accessibility behaviour. */
    public AccessibilityDelegateCompat getAccessibilityDelegate() {
        return null;
    }

    /** A tap on a drawer folder's icon opens the folder over the drawer. */
    @Override
    public void onClick(View v) {
        if (v instanceof DrawerFolderIcon && ((DrawerFolderIcon) v).getFolder() != null) {
            openFolder(((DrawerFolderIcon) v).getFolder());
        }
    }

    public void openFolder(DrawerFolder folder) {
        closeFolder();
        if (folder.getParent() instanceof ViewGroup) {
            ((ViewGroup) folder.getParent()).removeView(folder);
        }
        mOpenFolder = folder;
        mDragLayer.addView(folder, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closeFolder() {
        if (mOpenFolder != null) {
            mDragLayer.removeView(mOpenFolder);
            mOpenFolder = null;
        }
    }

    public LauncherBadgeDrawer getBadgePainter() {
        return mBadgePainter;
    }

    /** The drawer's list: every shown app with its icon and label. */
    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(holderView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            container.addView(createAppView(mApps.get(position), mPreference.drawerShowLabels));
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }
    }
}
