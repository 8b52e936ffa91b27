/*
 * Shows a live preview of a home-screen folder in a settings screen, built from the launcher's app
 * list and redrawn as folder preferences change. After the activity is created the launcher model
 * is loaded; its bindAllApplications callback picks up to nine apps, builds a FolderInfo and puts
 * a closed FolderIcon into the container. Preference changes first copy the stored values into
 * launcher.mPreference, then either rebuild the closed icon or open, close or rebuild the expanded
 * demo folder. The demoShown flag tracks which of the two is on screen, and close and open
 * animations chain the next step through a Callback2 run when they end.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;
import com.ixrazo.launcher.settings.ui.component.CustomBackGroundView;
import com.android.launcher3.AppInfo;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAnimUtils;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LogDecelerateInterpolator;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.util.CircleRevealOutlineProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HomeFolderPreview extends BaseWallpaperFragment {

    /**
     * Shared objects taken from LauncherAppState in setupContent; methods that build views expect
     * setupContent to have run first.
     */
    private IconCache iconCache;
    private Launcher launcher;
    private DeviceProfile deviceProfile2;
    private ViewGroup container;
    private CustomBackGroundView customGridView;
    private ViewGroup folderContainer;
    private FolderIcon folderIcon;
    private Folder folder;
    private FolderInfo folderInfo;
    private int folderExpandDuration;
    /**
     * True while the expanded demo folder is on screen and false while only the closed icon is;
     * most preference handlers branch on it.
     */
    private boolean demoShown = false;
    private ProgressDialog progressDialog;

    private LauncherPrefs2 prefs;

    /**
     * Apps chosen by selectPreviewApps; null until the model binds, so the folder builders cannot
     * run before then.
     */
    private Set<AppInfo> apps;

    /**
     * Packages preferred for the preview; apps from these fill the set first, and other apps only
     * make up any shortfall below nine.
     */
    private String[] defaultPackages =
            new String[] { "com.android.settings", "com.android.chrome", "com.google.android.deskclock",
                    "com.google.android.calendar", "com.google.android.dialer", "com.google.android.gm",
                    "com.google.android.googlequicksearchbox", "com.google.android.apps.maps", "com.google.android.apps.photos" };

    /**
     * Model callback that receives the full app list once the loader started in onActivityCreated
     * finishes.
     */
    private EmptyLauncherCallbacks appsCallback = new EmptyLauncherCallbacks() {
        @Override
        public void bindAllApplications(ArrayList<AppInfo> apps) {
            // Sorts the list returned by filterHiddenApps with the launcher's app comparator;
            // selection below reads the bound list.
            Collections.sort(
                    LauncherHelper.filterHiddenApps(getActivity(), apps),
                    LauncherAppState.getAppComparator(prefs.shouldShowHomeUp()));
            HomeFolderPreview.this.apps = selectPreviewApps(apps);
            // The nine-item folder built here is replaced by recreatePreviewFolder, which applies
            // the current preview style.
            folderInfo = buildPreviewFolder(HomeFolderPreview.this.apps, 9);
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            recreatePreviewFolder();
        }
    };

    /**
     * Plays the open animation on the given folder and calls callback.onDone once the whole
     * AnimatorSet ends; the style comes from launcher.mPreference.folderAnimation, which
     * syncPreferences fills.
     */
    private void animateFolderOpen(final Folder folder, final Callback2 callback) {
        Animator oa;
        AnimatorSet anim;
        // Any value other than "SCALE" uses a circular reveal with a short fade; "SCALE" grows the
        // folder from 0.8 to full size.
        if (!"SCALE".equals(launcher.mPreference.folderAnimation)) {
            // Resets scale and alpha to 1 in case an earlier SCALE run left the folder shrunk or
            // transparent.
            resetFolderScale();
            Resources res = getResources();
            res.getInteger(R.integer.config_materialFolderExpandDuration);
            res.getInteger(R.integer.config_materialFolderExpandStagger);
            anim = LauncherAnimUtils.createAnimatorSet();

            // Push the folder out of the way
            int width = folder.getPaddingLeft() + folder.getPaddingRight() + folder.getWidth();
            int height = folder.getHeight();
            // Offset is 7.5 percent of the distance from the pivot to the centre, in the opposite
            // direction; for width 400 and pivotX 100 it is (200 - 100) * -0.075 = -7.5 px.
            float toTranslationX = (width / 2 - folder.getPivotX()) * -0.075f;
            float toTranslationY = (height / 2 - folder.getPivotY()) * -0.075f;
            folder.setTranslationX(toTranslationX);
            folder.setTranslationY(toTranslationY);
            PropertyValuesHolder tx = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                    toTranslationX, 0);
            PropertyValuesHolder ty = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                    toTranslationY, 0);
            oa = ObjectAnimator.ofPropertyValuesHolder(folder, tx, ty);
            // With zero duration the translation returns to 0 as soon as the set starts.
            oa.setDuration(0);
            oa.setStartDelay(0);
            oa.setInterpolator(new LogDecelerateInterpolator(100, 0));

            // Radius reaches the farthest corner from the pivot so the reveal uncovers the whole
            // folder; for 400 x 600 with the pivot at (200, 300) it is hypot(200, 300), about
            // 360.6.
            float radius = (float)
                    Math.hypot((int) Math.max(Math.max(width - folder.getPivotX(), 0), folder.getPivotX()),
                            (int) Math.max(Math.max(height - folder.getPivotY(), 0), folder.getPivotY()));
            Animator reveal = new CircleRevealOutlineProvider((int) folder.getPivotX(),
                    (int) folder.getPivotY(), 0, radius).createRevealAnimator(folder);

            reveal.setDuration(500);
            reveal.setInterpolator(new LogDecelerateInterpolator(100, 0));

            // Alpha starts at 0 so nothing shows before the fade begins 10 ms in.
            folder.setAlpha(0f);
            Animator fadeIn = ObjectAnimator.ofFloat(folder, "alpha", 0f, 1f);
            fadeIn.setDuration(100);
            fadeIn.setStartDelay(10);
            fadeIn.setInterpolator(new AccelerateInterpolator(1.5f));

            // The three animators run together, so the set ends when the 500 ms reveal ends.
            anim.play(oa);
            anim.play(fadeIn);
            anim.play(reveal);
        } else {
            // Starts at 0.8 scale and 0 alpha so the alpha-and-scale animator below grows and
            // fades it to full over folderExpandDuration.
            shrinkFolderForAnimation();
            anim = LauncherAnimUtils.createAnimatorSet();

            // Push the folder out of the way
            int width = folder.getPaddingLeft() + folder.getPaddingRight() + folder.getWidth();
            int height = folder.getHeight();
            float toTranslationX = (width / 2 - folder.getPivotX()) * -0.075f;
            float toTranslationY = (height / 2 - folder.getPivotY()) * -0.075f;
            folder.setTranslationX(toTranslationX);
            folder.setTranslationY(toTranslationY);
            PropertyValuesHolder tx = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                    toTranslationX, 0);
            PropertyValuesHolder ty = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                    toTranslationY, 0);
            oa = ObjectAnimator.ofPropertyValuesHolder(folder, tx, ty);
            oa.setDuration(0);
            oa.setStartDelay(0);
            oa.setInterpolator(new LogDecelerateInterpolator(100, 0));

            Animator openFolderAnim = LauncherAnimUtils.ofViewAlphaAndScale(folder, 1, 1, 1);
            openFolderAnim.setDuration(folderExpandDuration);

            anim.play(oa);
            anim.play(openFolderAnim);

            // A hardware layer is used during the scale animation only when the launcher runs
            // hardware accelerated.
            if (launcher != null && launcher.useHardwareAccelerated) {
                folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
        anim.start();
    }

    /**
     * Closes whichever folder is currently held in the folder field.
     */
    private void animateDemoFolderClose(final Callback2 callback) {
        animateFolderClose(folder, callback);
    }

    /**
     * Turns each non-null app into a 1x1 shortcut and stops once the folder holds width items;
     * with 9 apps and width 4 only the first four in set order are added.
     */
    private FolderInfo buildPreviewFolder(Set<AppInfo> apps, int width) {
        FolderInfo fInfo = new FolderInfo();
        for (AppInfo appInfo : apps) {
            if (appInfo == null) {
                continue;
            }
            ShortcutInfo si = appInfo.makeShortcut();
            si.spanX = 1;
            si.spanY = 1;
            // Tags the shortcut intent with the app name under the preview extra key.
            si.intent.putExtra("extra_preview_shortcut", appInfo.getName());
            fInfo.add(si, false);
            if (fInfo.contents.size() >= width) {
                break;
            }
        }
        // Title comes from the folder string resource, not from any app.
        fInfo.title = LauncherAppState.getInstance().getContext().getString(R.string.folder);
        return fInfo;
    }

    /**
     * Stops the folder name field from taking clicks or focus so the demo title cannot be edited.
     */
    private void disableFolderName() {
        folder.mFolderName.setClickable(false);
        folder.mFolderName.setFocusable(false);
    }

    /**
     * Rebuilds the open folder from the current folderInfo without animation, so style changes
     * show at once; the closed icon is not re-added.
     */
    private void recreateDemoFolder() {
        folderContainer.removeView(folderIcon);
        folderContainer.removeView(folder);
        folderIcon =
                FolderIcon.fromXml(
                        R.layout.folder_icon, launcher, container, folderInfo, iconCache, true);
        folder = folderIcon.getFolder();
        folder.setDemo(true);
        // A view can have only one parent, so the folder is detached before addView, which would
        // otherwise throw IllegalStateException.
        if (folder.getParent() != null) {
            ((ViewGroup) folder.getParent()).removeView(folder);
        }
        // Sized from the folder's measured dimensions and centred horizontally in the container.
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        folder.getMeasuredWidth(), folder.getMeasuredHeight());
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        folder.setLayoutParams(lp);
        folderContainer.addView(folder);
        demoShown = true;
    }

    /**
     * Rebuilds the closed icon with nine items for the "IOS" preview style and four for any other
     * style, replacing whatever icon or open folder was shown.
     */
    private void recreatePreviewFolder() {
        if ("IOS".equals(prefs.getFolderPreviewStyle())) {
            folderInfo = buildPreviewFolder(apps, 9);
        } else {
            folderInfo = buildPreviewFolder(apps, 4);
        }
        folderContainer.removeView(folderIcon);
        folderContainer.removeView(folder);
        if (folderIcon == null) {
            folderIcon =
                    FolderIcon.fromXml(
                            R.layout.folder_icon, launcher, container, folderInfo, iconCache, true);
            folderIcon.setClickable(false);
            FrameLayout.LayoutParams flp =
                       new FrameLayout.LayoutParams(
                                 deviceProfile2.folderIconSizePx,
                                        deviceProfile2.folderIconSizePx + deviceProfile2.folderIconPreviewPadding + deviceProfile2.baseIconTextSizePx * 2);
                       // Top margin follows the grid view's scale; a scale factor of 0.5 gives 100
                       // px.
                       flp.topMargin = (int)(customGridView.getScaleFactor() * 200);
                       flp.gravity = Gravity.CENTER_HORIZONTAL;
            folderIcon.setLayoutParams(flp);
            // Negative top padding moves the content up by the folder background offset.
            folderIcon.setPadding(0, -deviceProfile2.folderBackgroundOffset, 0, 0);
            folderContainer.addView(folderIcon);
        } else {
            folderIcon =
                    FolderIcon.fromXml(
                            R.layout.folder_icon, launcher, container, folderInfo, iconCache, true);
            folderIcon.setClickable(false);
            FrameLayout.LayoutParams flp =
                    new FrameLayout.LayoutParams(
                            deviceProfile2.folderIconSizePx,
                            deviceProfile2.folderIconSizePx + deviceProfile2.folderIconPreviewPadding + deviceProfile2.baseIconTextSizePx * 2);
            flp.topMargin = (int) (customGridView.getScaleFactor() * 200);
            flp.gravity = Gravity.CENTER_HORIZONTAL;
            folderIcon.setLayoutParams(flp);
            folderIcon.setPadding(0, -deviceProfile2.folderBackgroundOffset, 0, 0);
            folderContainer.addView(folderIcon);
        }

        // Only the closed icon is now showing.
        demoShown = false;
    }

    @NonNull
    private Set<AppInfo> selectPreviewApps(List<AppInfo> apps) {
        final int size = 9;
        Set<AppInfo> set = new TreeSet<>();
        for (AppInfo app : apps) {
            List<String> all = Arrays.asList(defaultPackages);
            if (!all.contains(app.componentName.getPackageName())) {
                continue;
            }
            set.add(app);
            if (set.size() >= size) {
                break;
            }
        }

        // Each pass offers every app again; with only five distinct apps the first pass adds all
        // of them and the next adds none, so the loop stops at five instead of spinning.
        while (set.size() < size) {
            int before = set.size();
            for (AppInfo app : apps) {
                set.add(app);
                if (set.size() >= size) {
                    break;
                }
            }
            // No further distinct app can be added
            if (set.size() == before) {
                break;
            }
        }
        return set;
    }

    /**
     * Replaces the shown view with the expanded folder and animates it open; does nothing before
     * the apps are bound, since folderInfo is null until then.
     */
    private void openDemoFolder(final Callback2 callback) {
        if (launcher == null || folderInfo == null) {
            return;
        }
        folderContainer.removeView(folderIcon);
        folderContainer.removeView(folder);
        folderIcon =
                FolderIcon.fromXml(
                        R.layout.folder_icon, launcher, container, folderInfo, iconCache, true);
        final Folder folder = folderIcon.getFolder();
        // Marks the folder info as opened before the folder is laid out and animated.
        folder.mInfo.opened = true;
        this.folder = folderIcon.getFolder();
        this.folder.setDemo(true);
        if (this.folder.getParent() != null) {
            ((ViewGroup) this.folder.getParent()).removeView(this.folder);
        }
        disableFolderName();
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        this.folder.getMeasuredWidth(), this.folder.getMeasuredHeight());
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        this.folder.setLayoutParams(lp);
        folderContainer.addView(this.folder);
        // Waits for the next layout so measured sizes are known, then centres the pivot and starts
        // the open animation.
        folderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs only once, not on every later layout pass.
                folderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HomeFolderPreview.this.folder.setPivotX(HomeFolderPreview.this.folder.getMeasuredWidth() / 2);
                HomeFolderPreview.this.folder.setPivotY(HomeFolderPreview.this.folder.getMeasuredHeight() / 2);
                animateFolderOpen(folder, callback);
                // Set when the animation starts, not when it ends.
                demoShown = true;
            }
        });
    }

    /**
     * Copies the stored folder settings into the launcher's preferences used by the preview folder.
     */
    private void syncPreferences() {
        if (launcher == null) {
           return;
        }
        launcher.mPreference.folderPreviewStyle = prefs.getFolderPreviewStyle();
        launcher.mPreference.folderIconBackground = prefs.getFolderIconBackground();
        launcher.mPreference.folderAnimation = prefs.getFolderAnimation();
        launcher.mPreference.folderBackgroundColor = prefs.getFolderBackgroundColor();
        launcher.mPreference.folderBackgroundAlpha = prefs.getFolderBackgroundAlpha();
        launcher.mPreference.folderShowLabels = prefs.getFolderShowLabels();
        // Icon and label scales are stored as percentages; a stored 85 becomes 0.85.
        launcher.mPreference.folderIconScale = prefs.getFolderIconScale() / 100f;
        launcher.mPreference.folderLabelColor = prefs.getFolderLabelColor();
        launcher.mPreference.folderLabelScale = prefs.getFolderLabelScale() / 100f;
        launcher.mPreference.folderLabelShadow = prefs.getFolderLabelShadow();
        launcher.mPreference.folderLabelShadowColor = prefs.getFolderLabelShadowColor();
        launcher.mPreference.folderLabelFont = prefs.getFolderLabelFont();
        launcher.mPreference.hideFolderName = prefs.getHideFolderName();
        launcher.mPreference.folderBackgroundStyle = prefs.getFolderBackgroundStyle();
    }

    @Override
    public boolean shouldRegisterPrefListener() {
        // Returns false so the base fragment does not register a preference listener.
        return false;
    }

    @Override
    public void onPrefChanged(SharedPreferences sharedPreferences, String key) {
        super.onPrefChanged(sharedPreferences, key);

        syncPreferences();

        // Preview-style and icon-background keys change the closed icon, so an open demo folder is
        // closed first and the icon rebuilt once the close animation ends.
        if (key.equals(getString(R.string.pref_folder_preview_key))
                || key.equals(getString(R.string.pref_folder_icon_background_key))
                || key.equals(getString(R.string.pref_folder_icon_background_timestamp_key))) {
            // For the icon style, we recreate a folder
            if (demoShown) {
                animateDemoFolderClose(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                recreatePreviewFolder();
                            }
                        });
            } else {
                recreatePreviewFolder();
            }
        } else if (key.equals(getString(R.string.pref_folder_animation_key))) {
            if (demoShown) {
                animateDemoFolderClose(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                openDemoFolder(null);
                            }
                        });
            } else {
                openDemoFolder(null);
            }
        } else if (key.equals(getString(R.string.pref_folder_show_labels_key))
                || key.equals(getString(R.string.pref_folder_label_color_key))
                || key.equals(getString(R.string.pref_folder_label_shadow_key))
                || key.equals(getString(R.string.pref_folder_label_shadow_color_key))) {
            // Label settings are shown on the open folder: an open one is rebuilt at once, a
            // closed one is opened and then rebuilt when its animation ends.
            if (demoShown) {
                recreateDemoFolder();
            } else {
                openDemoFolder(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                recreateDemoFolder();
                            }
                        });
            }
        } else if (key.equals(getString(R.string.pref_folder_background_style_key))) {
            // The default background style sets the stored background colour to #666666 and any
            // other style sets white; syncPreferences runs again because the colour changed after
            // the first sync.
            int default_value = R.string.pref_folder_background_style_default;
            String value = sharedPreferences.getString(key, getString(default_value));
            if (value.equalsIgnoreCase(getString(default_value))) {
                prefs.setFolderBackgroundColor(Color.parseColor("#666666"));
            } else {
                prefs.setFolderBackgroundColor(Color.WHITE);
            }
            syncPreferences();
            if (demoShown) {
                recreateDemoFolder();
            } else {
                openDemoFolder(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                recreateDemoFolder();
                            }
                        });
            }
        } else if (key.equals(getString(R.string.pref_hide_folder_name_key))) {
            if (demoShown) {
                recreateDemoFolder();
            } else {
                openDemoFolder(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                recreateDemoFolder();
                            }
                        });
            }
        } else if (key.equals(getString(R.string.pref_folder_label_font_key))) {
            // The theme is updated before the rebuild so the new font is in place when the folder
            // is built.
            launcher.updateTheme();
            if (demoShown) {
                recreateDemoFolder();
            } else {
                openDemoFolder(
                        new Callback2() {
                            @Override
                            public void onDone() {
                                recreateDemoFolder();
                            }
                        });
            }
        }
        // Redraws the grid view after every change, including keys no branch handles.
        customGridView.invalidate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_folder_preview;
    }

    @Override
    public ViewGroup getEffectContainer() {
        // Same view as folderContainer, so effects apply to the container that holds the icon and
        // folder.
        return rootView.findViewById(R.id.fl_container);
    }

    @Override
    public View getEffectView() {
        return customGridView;
    }

    @Override
    public boolean shouldHaveOptionsMenu() {
        return false;
    }

    @Override
    public void setupContent() {
        LauncherAppState app = LauncherAppState.getInstance();
        iconCache = app.getIconCache();
        launcher = app.mLauncher;
        deviceProfile2 = app.getDeviceProfile(false);
        folderExpandDuration = getResources().getInteger(R.integer.config_folderExpandDuration);
        container = rootView.findViewById(R.id.container);
        folderContainer = rootView.findViewById(R.id.fl_container);
        prefs = AppPreferenceStore.getInstance(LauncherApplication.getAppContext()).getManager();
        customGridView = rootView.findViewById(R.id.custom_grid_view);
        // Grid view is drawn at a zoom factor of 2 before the effect view is refreshed.
        customGridView.setZoomFactor(2);
        refreshEffectView();
    }

    @Override
    public <T> void putValue(String key, T value) {}

    @Override
    public <T> void putExtra(String key, T value) {}

    @Override
    public <T> void putSetting(String key, final T value) {
        if (!demoShown) {
            openDemoFolder(
                    new Callback2() {
                        @Override
                        public void onDone() {
                            applyIntPreference(key, (Integer) value);
                        }
                    });
        } else {
            applyIntPreference(key, (Integer) value);
        }
    }

    /**
     * Acts only on the background alpha key, storing the value in the launcher preferences and
     * redrawing the open folder's background; other keys are ignored.
     */
    private <T> void applyIntPreference(String key, Integer value) {
        int alpha = value.intValue();
        if (key.equals(getString(R.string.pref_folder_background_alpha_key))) {
            launcher.mPreference.folderBackgroundAlpha = alpha;
            // Falls back to the folder of the current icon when none has been stored yet.
            if (folder == null) {
                folder = folderIcon.getFolder();
            }
            folder.mContent.setFolderBackground();
        }
    }

    /**
     * Puts the folder in the starting state of the SCALE open animation.
     */
    private void shrinkFolderForAnimation() {
        folderIcon.getFolder().setScaleX(0.8f);
        folderIcon.getFolder().setScaleY(0.8f);
        folderIcon.getFolder().setAlpha(0f);
    }

    private void resetFolderScale() {
        folderIcon.getFolder().setScaleX(1f);
        folderIcon.getFolder().setScaleY(1f);
        folderIcon.getFolder().setAlpha(1f);
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
    }

    /**
     * Step to run after an open or close animation ends; every caller may pass null.
     */
    interface Callback2 {

        void onDone();
    }

    /**
     * Fades the folder to 0 alpha and 0.9 scale over folderExpandDuration, then clears its
     * hardware layer and runs the callback; the faded folder stays in the container until
     * something replaces it.
     */
    public void animateFolderClose(final Folder folder, final Callback2 callback) {
        Animator oa = LauncherAnimUtils.ofViewAlphaAndScale(folder, 0f, 0.9f, 0.9f);
        oa.addListener(
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Announces the closed state through accessibility as the animation
                        // starts.
                        Utilities.sendCustomAccessibilityEvent(
                                folder,
                                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                                getActivity().getString(R.string.folder_closed));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        folder.setLayerType(View.LAYER_TYPE_NONE, null);
                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                });
        oa.setDuration(folderExpandDuration);
        if (launcher != null && launcher.useHardwareAccelerated) {
            folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        oa.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        LauncherAppState appState = LauncherAppState.getInstance();
        if (appState.mLauncher != null) {
            progressDialog.show();
            appState.setModelCallBack(appsCallback).startLoader(0);
        } else {
            getActivity().finish();
        }
    }
}
