/*
 * An abstract settings screen that shows a preview of the launcher over the wallpaper and lets the
 * user zoom the preview or open the wallpaper effect editor. onCreateView sets up the device
 * profile, the preference store and the gesture detector, then calls the subclass's setupContent,
 * so those fields are ready when subclasses use them. A double tap or a menu item either flips the
 * zoomedIn flag, which onPrepareOptionsMenu uses to pick the visible zoom item, or, on the
 * wallpaper screen, opens the effect editor after a storage permission request. refreshPreview
 * switches the preview between a live ParallaxGLView and a background drawable built on a
 * background thread, and the lifecycle callbacks pause, resume and reload that view.
 */
package com.ixrazo.launcher.settings.ui.component;

import galbetor.WallpaperUtils;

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

import com.renrafen.velrevel.base.model.utils.BackgroundExecutor;
import com.renrafen.parallax.ParallaxGLView;
import com.ixrazo.launcher.Analytics;
import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.PermissionHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.preference.GridPreferences;
import com.ixrazo.launcher.preference.LauncherPrefs;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.BaseSettingsFragment;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.adapter.OnPreviewReadyListener;
import com.ixrazo.launcher.settings.ui.wallpaper.WallpaperEffectActivity;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;

public abstract class ZoomWallpaperFragment extends BaseSettingsFragment {

    protected View contentView;
    protected GridPreferences preferences;
    /**
     * This holds a PreferenceItem constant name from the "preference_item" argument. WALLPAPER
     * selects the effect menu and double-tap editing, and any other value selects zooming.
     */
    public String preferenceItem;

    private boolean zoomedIn;
    protected GestureDetectorCompat gestureDetector;
    protected DoubleTapListener gestureListener;
    private OnPreviewReadyListener adapter;

    public ParallaxGLView parallaxView;

    private DeviceProfile deviceProfile;
    /**
     * This is the intrinsic width of the zoom drawable, used as the divisor of the scale factor in
     * createBackground.
     */
    private int drawableWidth;

    /**
     * This runs on the background executor from refreshPreview and depends on deviceProfile and
     * drawableWidth, which onCreateView sets.
     */
    private Drawable createBackground() {
        if (preferences.isScaledToWidth()) {
            // The scale stretches the drawable to the screen width. For example, 1080 available px
            // over a 1440px drawable gives 0.75.
            return LauncherUtils.createScaledDrawable(getActivity(), 0f, deviceProfile.availableWidthPx / (float) drawableWidth, 0.4f);
        }
        return LauncherUtils.createTintedDrawable(getActivity(), 0f, 1.0f, 0.4f);
    }

    private boolean handleTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void applyBackground(View previewView) {
        Drawable background = createBackground();
        // If the fragment was detached while the drawable was being built, this step is skipped;
        // otherwise the background is set by posting back to the view's thread.
        if (isAdded()) {
            previewView.post(() -> previewView.setBackground(background));
        }
    }

    public abstract int getLayoutId();

    public Drawable getZoomBackground() {
        return LauncherUtils.createGradientDrawable(getActivity(), 0f, 0.75f, 0.5f, 0.15f, 1.0f);
    }

    public Drawable getPreviewBackground() {
        return LauncherUtils.createTintedDrawable(getActivity(), 0.25f, 0.5f, 0.4f);
    }

    /**
     * Returns null by default, which makes clearPreview and refreshPreview do nothing. Subclasses
     * with a preview override both getContainer and getPreviewView.
     */
    public ViewGroup getContainer() {
        return null;
    }

    public View getPreviewView() {
        return null;
    }

    public abstract boolean shouldShowMenu();

    public void clearPreview() {
        View previewView = getPreviewView();
        ViewGroup container = getContainer();
        if (previewView != null && container != null) {
            container.removeAllViews();
            previewView.setBackground(null);
        }
    }

    /**
     * The editor opens and the event is logged only after both storage permissions are granted. A
     * denial does nothing.
     */
    public void editWallpaper(String from) {
        PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(String[] permissions) {
                        WallpaperEffectActivity.startEffectActivity(getActivity());
                        Analytics.logEvent("wallpaper_edit_pv", "from", from);
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public abstract <T> void updateSetting(String key, T value);

    public abstract <T> void updateDefault(String key, T value);

    public void refreshPreview() {
        View previewView = getPreviewView();
        ViewGroup container = getContainer();
        // Nothing is refreshed unless parallax is enabled.
        if (previewView != null && container != null && preferences.isParallaxEnabled()) {
            // For the app's own wallpaper, a new ParallaxGLView is placed at index 0 of the empty
            // container to fill it. It is resumed right away because onResume only resumes a view
            // that already existed.
            if (WallpaperUtils.isOwnWallpaper(getActivity())) {
                previewView.setBackgroundResource(R.color.transparent);
                container.removeAllViews();
                Activity activity = getActivity();
                if (activity != null) {
                    parallaxView = new ParallaxGLView(activity);
                    parallaxView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    container.addView(parallaxView, 0);
                    parallaxView.onResume();
                }
            } else {
                container.removeAllViews();
                // Otherwise any previous parallax view is told to reload and dropped, so the
                // pause, resume and destroy callbacks stop touching it.
                if (parallaxView != null) {
                    parallaxView.reloadWallpaper();
                    parallaxView = null;
                }

                BackgroundExecutor.executor.execute(() -> applyBackground(previewView));
            }
        }
    }

    public abstract <T> void recordValue(String key, T value);

    public void setAdapter(OnPreviewReadyListener adapter) {
        this.adapter = adapter;
    }

    public abstract void setupContent();

    protected void zoomIn() {
        zoomedIn = true;
        // This makes the menu be prepared again, so the visible zoom item follows zoomedIn.
        getActivity().invalidateOptionsMenu();
    }

    protected void zoomOut() {
        zoomedIn = false;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            preferenceItem = this.getArguments().getString("preference_item");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (PreferenceItem.WALLPAPER.name().equals(preferenceItem)) {
            inflater.inflate(R.menu.menu_effect, menu);
            MenuItem item = menu.getItem(0);
            // menu_effect's first item is disabled when another package owns the wallpaper or
            // parallax is off.
            if (WallpaperUtils.isWallpaperOtherPackage(getActivity()) || !preferences.isParallaxEnabled()) {
                item.setEnabled(false);
            }
        } else {
            inflater.inflate(R.menu.menu_zoom, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(shouldShowMenu());
        deviceProfile = LauncherAppState.getInstance().getDeviceProfile();
        // Stored for createBackground, which divides the available screen width by this value.
        drawableWidth = LauncherUtils.getZoomDrawable(getActivity()).getIntrinsicWidth();

        contentView = inflater.inflate(getLayoutId(), container, false);
        preferences = LauncherPrefs.getInstance(LauncherApplication.getAppContext()).getGeneralPrefs();
        gestureListener = new DoubleTapListener();
        gestureDetector = new GestureDetectorCompat(getActivity(), gestureListener);

        // Subclasses build their views here, after contentView, preferences and the gesture
        // detector exist.
        setupContent();

        // Every touch on the content view goes to the gesture detector, and its result decides
        // whether the touch is consumed.
        contentView.setOnTouchListener((View view, MotionEvent event) -> handleTouch(view, event));
        ((SettingsActivity) getActivity()).setBackButtonVisible(true);

        // The listener is notified once per view creation, after the content is set up.
        if (adapter != null) {
            adapter.onReady();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A live parallax view reloads the wallpaper when the fragment is destroyed.
        if (parallaxView != null) {
            parallaxView.reloadWallpaper();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_zoom_in) {
            zoomIn();
            return true;
        } else if (itemId == R.id.action_zoom_out) {
            zoomOut();
            return true;
        } else if (itemId == R.id.action_effect) {
            editWallpaper("effect");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (parallaxView != null) {
            parallaxView.onPause();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem zoomInItem = menu.findItem(R.id.action_zoom_in);
        if (zoomInItem != null) {
            zoomInItem.setVisible(!zoomedIn);
        }

        MenuItem zoomOutItem = menu.findItem(R.id.action_zoom_out);
        if (zoomOutItem != null) {
            zoomOutItem.setVisible(zoomedIn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (parallaxView != null) {
            parallaxView.onResume();
        }
    }

    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        DoubleTapListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // On the wallpaper screen a double tap opens the editor unless another package owns
            // the wallpaper. On other screens it toggles zoom.
            if (PreferenceItem.WALLPAPER.name().equals(preferenceItem)) {
                if (!WallpaperUtils.isWallpaperOtherPackage(getActivity())) {
                    editWallpaper("double_tap");
                }
            } else {
                if (zoomedIn) {
                    zoomOut();
                } else {
                    zoomIn();
                }
            }
            // The double tap is always reported as handled, even when nothing was done.
            return true;
        }
    }
}
