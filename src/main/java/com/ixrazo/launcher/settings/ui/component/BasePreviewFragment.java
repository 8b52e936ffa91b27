/*
 * Base fragment for settings screens that show a wallpaper-backed preview beside their controls.
 * onCreateView inflates the subclass layout, records the device profile and wallpaper width used
 * to crop the background, attaches a gesture detector to the root view and then calls the
 * subclass's initView. updatePreview paints the preview with an embedded parallax GL view when
 * this app's live wallpaper is active; otherwise it uses a wallpaper crop built on a pool thread.
 * The GL view's resume, pause and destroy calls follow the fragment's own lifecycle. The options
 * menu and a double tap either toggle a zoom flag or, on the wallpaper screen, open the wallpaper
 * editor after a storage permission request.
 */
package com.ixrazo.launcher.settings.ui.component;

import galbetor.AnalyticsLogger2;
import galbetor.AppContainer;
import galbetor.BaseSettingsFragment;
import galbetor.EventListener2;
import galbetor.LauncherPreferences;
import galbetor.PermissionManager;
import galbetor.SystemStateUtils;
import galbetor.ThreadPools;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.wallpaper.WallpaperEffectActivity;
import com.renrafen.parallax.ParallaxGLView;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;

public abstract class BasePreviewFragment extends BaseSettingsFragment {

    protected View rootView;

    /**
     * The name() of a PreferenceItem taken from the arguments. It stays null when no arguments
     * were given, which gives the zoom behaviour instead of the wallpaper one.
     */
    public String preferenceItemKey;
    /**
     * Read by onPrepareOptionsMenu to show exactly one of the zoom-in and zoom-out actions, and by
     * a double tap to choose which way to toggle.
     */
    private boolean zoomedIn;

    protected ZoomGestureListener gestureListener;
    protected GestureDetectorCompat gestureDetector;

    /**
     * Set in onCreateView. createBackground divides by drawableWidth, so it must only run after
     * the view has been created.
     */
    private DeviceProfile deviceProfile;
    private int drawableWidth;
    /**
     * Resolved from the application context when the fragment object is constructed, so it does
     * not depend on an attached activity.
     */
    protected LauncherPreferences featureManager = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();



    /**
     * Non-null only while the preview shows this app's live wallpaper. The fragment's lifecycle
     * callbacks forward to it.
     */
    public ParallaxGLView effectView;

    /**
     * Notified once, at the end of onCreateView. A listener set after that point is not called
     * until the view is created again.
     */
    private EventListener2 listener;

    public abstract int getLayoutId();

    public abstract boolean hasOptionsMenu();

    public Drawable getDimmedBackground() {
        return LauncherHelper.getWallpaperSection(getActivity(), 0.25f, 0.5f, 0.4f);
    }

    private Drawable createBackground() {
        float padding = 0.4f;

        // Example: availableWidthPx 1080 and a wallpaper 2160 wide give 0.5, so the section spans
        // 0 to 0.5 of the width. Without scrolling it spans the full 0 to 1.
        if (featureManager.isWallpaperScrolling()) {
            return LauncherHelper.getWallpaperSection(getActivity(), 0.0f, (float) deviceProfile.availableWidthPx / drawableWidth, padding);
        } else {
            return LauncherHelper.getWallpaperSection(getActivity(), 0, 1, padding);
        }
    }

    public Drawable getGradientBackground() {
        return LauncherHelper.getCroppedWallpaper(getActivity(), 0.0f, 0.75f, 0.5f, 0.15f, 1f);
    }

    /**
     * The default is null. With both this and getPreviewContainer returning null, updatePreview
     * and clearPreview do nothing, so a subclass that wants a preview must override both.
     */
    public View getPreviewView() {
        return null;
    }

    public ViewGroup getPreviewContainer() {
        return null;
    }

    public abstract void initView();

    public abstract void bindSetting(String key, Object defaultValue);

    public abstract void applySetting(String key, Object value);

    public abstract void onSettingChanged(String key, Object value);

    public void setListener(EventListener2 listener) {
        this.listener = listener;
    }

    public void updatePreview() {
        View view = getPreviewView();
        ViewGroup container = getPreviewContainer();
        if (view != null && container != null) {
            // When the wallpaper is hidden nothing is changed, so the preview keeps whatever
            // background it already had.
            if (featureManager.isShowWallpaper()) {
                if (SystemStateUtils.isLiveWallpaperOfThisApp(getActivity())) {
                    // Made transparent so the GL view placed in the container shows through.
                    view.setBackgroundResource(R.color.transparent);
                    container.removeAllViews();
                    Activity activity = getActivity();
                    if (activity != null) {
                        effectView = new ParallaxGLView(activity);
                        effectView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Inserted as the first child, so anything the container gets later draws
                        // over it.
                        container.addView(effectView, 0);
                        // Resumed right away because the fragment's own onResume may already have
                        // run and will not forward to this new view.
                        effectView.onResume();
                    }
                } else {
                    container.removeAllViews();
                    if (effectView != null) {
                        // The old GL view is handed reloadWallpaper and then dropped, so the later
                        // lifecycle callbacks no longer reach it.
                        effectView.reloadWallpaper();
                        effectView = null;
                    }

                    // The wallpaper crop is built off the main thread. isAdded is checked on the
                    // worker once the drawable is ready, and post moves setBackground back onto
                    // the view's UI thread.
                    ThreadPools.threadPool.execute(() -> {
                        Drawable drawable = createBackground();
                        if (isAdded()) {
                            view.post(() -> view.setBackground(drawable));
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes any GL view or other children and clears the background. Unlike updatePreview, it
     * does not call reloadWallpaper or reset effectView.
     */
    public void clearPreview() {
        View view = getPreviewView();
        ViewGroup container = getPreviewContainer();
        if (view != null && container != null) {
            container.removeAllViews();
            view.setBackground(null);
        }
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, which swaps the visible zoom
     * action. getActivity must be non-null here.
     */
    protected void zoomIn() {
        zoomedIn = true;
        getActivity().invalidateOptionsMenu();
    }

    protected void zoomOut() {
        zoomedIn = false;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without a bundle, and the key then
        // stays null.
        if (getArguments() != null) {
            preferenceItemKey = getArguments().getString(PreferenceItem.EXTRA_PREFERENCE_ITEM);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The zoom actions are looked up null-safely because the wallpaper screen inflates
        // menu_effect instead of menu_zoom.
        MenuItem zoomIn = menu.findItem(R.id.action_zoom_in);
        if (zoomIn != null) {
            zoomIn.setVisible(!zoomedIn);
        }
        MenuItem zoomOut = menu.findItem(R.id.action_zoom_out);
        if (zoomOut != null) {
            zoomOut.setVisible(zoomedIn);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (PreferenceItem.WALLPAPER.name().equals(preferenceItemKey)) {
            // menu_effect
            inflater.inflate(R.menu.menu_effect, menu);
            // Takes the first item of menu_effect as the effect action. It is disabled while
            // another app's live wallpaper is set or the wallpaper is hidden.
            MenuItem effectItem = menu.getItem(0);
            if (SystemStateUtils.isLiveWallpaperOfOtherApp(getActivity()) || !featureManager.isShowWallpaper()) {
                effectItem.setEnabled(false);
            }
        } else {
            inflater.inflate(R.menu.menu_zoom, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs first because the menu callbacks only fire once the fragment has declared an
        // options menu.
        setHasOptionsMenu(hasOptionsMenu());

        deviceProfile = LauncherAppState.getInstance().getDeviceProfile();
        // The intrinsic width of the current wallpaper drawable is the divisor used by
        // createBackground.
        drawableWidth = LauncherHelper.getWallpaperDrawable(getActivity()).getIntrinsicWidth();
        rootView = inflater.inflate(getLayoutId(), container, false);

        // The detector is built before initView so that subclasses can route their own views'
        // touches to it.
        gestureListener = new ZoomGestureListener();
        gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);
        initView();
        // The root view's touch events go to the detector, and its result says whether each event
        // was consumed.
        rootView.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));

        // The host activity must be a SettingsActivity or this cast fails; it is told to leave
        // list mode while this screen is shown.
        SettingsActivity settingsActivity = (SettingsActivity) getActivity();
        settingsActivity.setListMode(false);

        if (listener != null) {
            listener.onEvent();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The GL view is handed reloadWallpaper when the fragment is destroyed, matching what
        // updatePreview does before discarding one.
        if (effectView != null) {
            effectView.reloadWallpaper();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_zoom_in) {
            zoomIn();
            return true;
        }
        if (id == R.id.action_zoom_out) {
            zoomOut();
            return true;
        }
        // action_effect exists only in menu_effect, so only the wallpaper screen reaches this
        // branch.
        if (id == R.id.action_effect) {
            openWallpaperEditor("effect");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (effectView != null) {
            effectView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (effectView != null) {
            effectView.onPause();
        }
    }



    public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

        ZoomGestureListener() {}

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // On the wallpaper screen a double tap opens the editor unless another app's live
            // wallpaper is active; elsewhere it toggles the zoom. It always reports the tap as
            // handled.
            if (PreferenceItem.WALLPAPER.name().equals(preferenceItemKey)) {
                if (!SystemStateUtils.isLiveWallpaperOfOtherApp(getActivity())) {
                    openWallpaperEditor("double_tap");
                }
            } else {
                if (zoomedIn) {
                    zoomOut();
                } else {
                    zoomIn();
                }
            }
            return true;
        }

    }

    /**
     * The source string is logged under "from" as "effect" from the menu or "double_tap" from the
     * gesture. The editor opens and the event is logged only after both storage permissions are
     * granted, and a denial does nothing.
     */
    public void openWallpaperEditor(String source) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionManager.request(getActivity(), permissions, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                WallpaperEffectActivity.start(getActivity());
                AnalyticsLogger2.logKeyValueEvent("wallpaper_edit_pv", "from", source);
            }

            @Override
            public void onDenied(String[] permissions) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
