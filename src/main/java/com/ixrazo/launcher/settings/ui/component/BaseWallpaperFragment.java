/*
 * Base for settings fragments that preview the wallpaper behind their own content. Subclasses
 * supply the layout, the content setup and, optionally, a background view and effect container.
 * onCreateView records the screen and wallpaper sizes, inflates the layout and routes touches to a
 * double-tap detector. A double tap opens the wallpaper effect editor for the WALLPAPER item and
 * toggles zoom otherwise; the zoom state picks which zoom action the options menu shows.
 * refreshEffectView either hosts a live RendererSurfaceView, which follows the fragment's pause
 * and resume, or builds a wallpaper slice on a background thread and posts it to the background
 * view.
 */
package com.ixrazo.launcher.settings.ui.component;

import galbetor.ActionCallback;
import galbetor.AppSettings;
import galbetor.BackgroundExecutor;
import galbetor.LauncherPrefs2;
import galbetor.PermissionManager;
import galbetor.RendererSurfaceView;
import galbetor.SettingsBaseFragment;
import galbetor.StatisticsUtils;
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

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.wallpaper.WallpaperEffectActivity;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;

public abstract class BaseWallpaperFragment extends SettingsBaseFragment {

    /**
     * Argument key read in onCreate; the value decides the menu (effect or zoom) and what a double
     * tap does.
     */
    private static final String PARAM_PREFERENCE_ITEM = "preference_item";

    protected View rootView;
    private DeviceProfile deviceProfile;
    protected DoubleTapListener doubleTapListener;
    /**
     * Flipped only by zoomIn and zoomOut; read by the double-tap handler and by
     * onPrepareOptionsMenu.
     */
    private boolean isZoomedIn;
    /**
     * Intrinsic width of the wallpaper drawable, set in onCreateView and used as a divisor in
     * buildBackgroundDrawable, so refreshEffectView needs the view created first.
     */
    private int drawableWidth;
    protected GestureDetectorCompat gestureDetector;
    protected LauncherPrefs2 settings = AppSettings.getInstance(LauncherApplication.getAppContext()).getManager();
    private ActionCallback listener;
    public String preferenceItem;
    /**
     * Holds the surface view only while the effect is enabled and the wallpaper is the launcher's
     * own; set back to null when switching to a static background.
     */
    public RendererSurfaceView effectView;

    public abstract int getLayoutResId();

    /**
     * Returns null by default; clearBackground and refreshEffectView do nothing unless a subclass
     * returns both this container and a background view.
     */
    public ViewGroup getEffectContainer() {
        //noinspection ConstantConditions
        return null;
    }

    public Drawable getDefaultBackground() {
        return LauncherHelper.getCroppedWallpaper(getActivity(), 0, 0.75f, 0.5f, 0.15f, 1.0f);
    }

    public Drawable getDimmedBackground() {
        return LauncherHelper.getWallpaperSectionVertical(getActivity(), 0.25f, 0.5f, 0.4f);
    }

    public View getBackgroundView() {
        //noinspection ConstantConditions
        return null;
    }

    /**
     * Removes the effect views and the background only when both views exist.
     */
    public void clearBackground() {
        final View backgroundView = getBackgroundView();
        final ViewGroup effectContainer = getEffectContainer();
        if (backgroundView != null && effectContainer != null) {
            effectContainer.removeAllViews();
            backgroundView.setBackground(null);
        }
    }

    public abstract boolean shouldHaveOptionsMenu();

    /**
     * The editor opens and the event is logged only after both storage permissions are granted;
     * the from tag ("double_tap" or "effect") records the trigger, and a denial does nothing.
     */
    public void editWallpaperEffect(final String from) {
        PermissionManager.requestPermissions(getActivity(),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(final String[] permissions) {
                        WallpaperEffectActivity.start(getActivity());
                        StatisticsUtils.logEvent("wallpaper_edit_pv", "from", from);
                    }

                    @Override
                    public void onDenied(final String[] permissions) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public abstract <T> void putValue(String key, T value);

    public abstract void setupContent();

    public abstract <T> void putExtra(String key, T value);

    public abstract <T> void putSetting(String key, T value);

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void refreshEffectView() {
        final View backgroundView = getBackgroundView();
        final ViewGroup effectContainer = getEffectContainer();
        if (backgroundView == null || effectContainer == null) {
            return;
        }
        // With the effect setting off, neither branch runs and the current background stays.
        if (settings.isWallpaperEffectEnabled()) {
            if (WallpaperUtils.isOwnWallpaper(getActivity())) {
                // Transparent background lets the surface view added at index 0 show through;
                // removeAllViews first drops any earlier effect view so only one renders.
                backgroundView.setBackgroundResource(R.color.transparent);
                effectContainer.removeAllViews();
                Activity activity = getActivity();
                if (activity != null) {
                    effectView = new RendererSurfaceView(activity);
                    effectView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    effectContainer.addView(effectView, 0);
                    effectView.onResume();
                }
            } else {
                // Tears down the live effect before switching to a static wallpaper slice.
                effectContainer.removeAllViews();
                if (effectView != null) {
                    effectView.refreshRender();
                    effectView = null;
                }
                // Building the drawable runs off the main thread; applyBackground posts the result
                // back.
                BackgroundExecutor.executor.execute(() -> {
                    applyBackground(backgroundView);
                });
            }
        }
    }

    private void applyBackground(final View backgroundView) {
        final Drawable backgroundDrawable = buildBackgroundDrawable();
        // Skips posting once the fragment is detached, because the slice finishes after an unknown
        // delay.
        if (isAdded()) {
            backgroundView.post(() -> setViewBackground(backgroundView, backgroundDrawable));
        }
    }

    private Drawable buildBackgroundDrawable() {
        final Drawable backgroundDrawable;
        if (settings.isWallpaperScrolling()) {
            // With scrolling on, the slice width is the screen-to-wallpaper ratio, e.g.
            // availableWidthPx 1080 and drawableWidth 2160 give 0.5.
            backgroundDrawable = LauncherHelper.getWallpaperSection(getActivity(), 0.0f,
                    deviceProfile.availableWidthPx / (float) drawableWidth,
                    0.4f
            );
        } else {
            backgroundDrawable = LauncherHelper.getWallpaperSectionVertical(getActivity(), 0.0f, 1.0f, 0.4f);
        }
        return backgroundDrawable;
    }

    private static void setViewBackground(final View backgroundView, final Drawable backgroundDrawable) {
        backgroundView.setBackground(backgroundDrawable);
    }

    /**
     * Bound to the gesture detector in onCreateView; it reads the fragment's preferenceItem and
     * zoom state.
     */
    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        DoubleTapListener() {
        }

        /**
         * Returns true for every double tap, so each one is consumed even when a third-party
         * wallpaper blocks the editor.
         */
        public boolean onDoubleTap(MotionEvent e) {
            if (PreferenceItem.WALLPAPER.name().equals(preferenceItem)) {
                if (!WallpaperUtils.isThirdPartyWallpaper(getActivity())) {
                    editWallpaperEffect("double_tap");
                }
            } else if (isZoomedIn) {
                zoomOut();
            } else {
                zoomIn();
            }
            return true;
        }
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, which swaps the zoom-in action
     * for zoom-out.
     */
    protected void zoomIn() {
        isZoomedIn = true;
        getActivity().invalidateOptionsMenu();
    }

    protected void zoomOut() {
        isZoomedIn = false;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments preferenceItem stays null, so the zoom menu and zoom toggling apply.
        if (getArguments() != null) {
            preferenceItem = getArguments().getString(PARAM_PREFERENCE_ITEM);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (PreferenceItem.WALLPAPER.name().equals(preferenceItem)) {
            inflater.inflate(R.menu.menu_effect, menu);
            // The effect action is taken as the first item of menu_effect; it is disabled for
            // third-party wallpapers or when the effect setting is off.
            MenuItem item = menu.getItem(0);
            if (WallpaperUtils.isThirdPartyWallpaper(getActivity()) || !settings.isWallpaperEffectEnabled()) {
                item.setEnabled(false);
            }
        } else {
            inflater.inflate(R.menu.menu_zoom, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to be called before the menu is built, so each subclass decides whether a menu
        // appears at all.
        setHasOptionsMenu(shouldHaveOptionsMenu());

        deviceProfile = LauncherAppState.getInstance().getDeviceProfile();
        drawableWidth = LauncherHelper.getWallpaperDrawable(getActivity()).getIntrinsicWidth();
        rootView = inflater.inflate(getLayoutResId(), container, false);
        doubleTapListener = new DoubleTapListener();
        gestureDetector = new GestureDetectorCompat(getActivity(), doubleTapListener);
        // Runs after the root view and gesture detector exist, so subclass setup can use both.
        setupContent();

        rootView.setOnTouchListener((v, event) -> {
            return handleTouch(v, event);
        });
        ((SettingsActivity) getActivity()).setMainPage(false);
        // The callback fires on each view creation, after the content is set up.
        if (listener != null) {
            listener.invoke();
        }
        return rootView;
    }

    private boolean handleTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the renderer if a live effect was created.
        if (effectView != null) {
            effectView.refreshRender();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_zoom_in) {
            zoomIn();
            return true;
        } else if (id == R.id.action_zoom_out) {
            zoomOut();
            return true;
        } else if (id == R.id.action_effect) {
            editWallpaperEffect("effect");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the surface view renders only while the fragment is
        // visible.
        if (effectView != null) {
            effectView.onPause();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem zoomIn = menu.findItem(R.id.action_zoom_in);
        if (zoomIn != null) {
            // Exactly one of the two zoom actions is visible, matching the current zoom state.
            zoomIn.setVisible(!isZoomedIn);
        }
        MenuItem zoomOut = menu.findItem(R.id.action_zoom_out);
        if (zoomOut != null) {
            zoomOut.setVisible(isZoomedIn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (effectView != null) {
            effectView.onResume();
        }
    }
}
