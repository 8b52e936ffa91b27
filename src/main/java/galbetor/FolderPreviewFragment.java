/*
 * Settings-screen fragment that shows a live preview of a launcher folder while folder preferences
 * are edited. Once the activity is created, it starts the launcher's app loader. The loader
 * callback sorts the apps and picks up to nine, preferring a fixed package list. It builds a
 * FolderInfo from them and shows the closed folder icon. On each preference change,
 * syncPreferences copies the settings into mLauncher.mPreference, and the preview then either
 * rebuilds the closed icon or swaps in an open demo Folder, animated open, closing any open one
 * first. mFolderOpen records which of the two views mFolderContainer holds. Both views are removed
 * before every rebuild.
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

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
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

public class FolderPreviewFragment extends BasePreviewFragment {
    /**
     * Holds the stored folder settings; syncPreferences copies them into mLauncher.mPreference,
     * which the rebuilt views are built against.
     */
    private LauncherPreferences settings;
    /**
     * Starts as an empty FolderInfo, so the null check in refreshFolderPreview passes even before
     * apps have loaded; replaced after loading and on each rebindFolderIcon.
     */
    private FolderInfo mFolderInfo = new FolderInfo();
    /**
     * True while the open demo Folder sits in mFolderContainer, false while the closed FolderIcon
     * does; every preference branch chooses between closing, opening or rebuilding by this flag.
     */
    private boolean mFolderOpen = false;

    private Folder mFolder;
    private FolderIcon mFolderIcon;
    private CustomBackGroundView mPreviewView;
    private ViewGroup mContainer;
    private ViewGroup mFolderContainer;
    private Launcher mLauncher;
    private ProgressDialog mProgressDialog;
    private IconCache mIconCache;
    private DeviceProfile mGrid;
    /**
     * Read once in initView; used as the duration of the scale-style open and of every close
     * animation.
     */
    private int mExpandDuration;
    /**
     * Null until the loader callback sets it; buildFolderInfo iterates it, so rebindFolderIcon
     * must not run before bindAllApplications.
     */
    private Set<AppInfo> mApps;
    /**
     * Packages the preview folder prefers; pickFolderApps takes installed apps from this list
     * first, up to nine.
     */
    private String[] listWanted = {"com.android.settings", "com.android.chrome", "com.google.android.deskclock",
            "com.google.android.calendar", "com.google.android.dialer", "com.google.android.gm",
            "com.google.android.googlequicksearchbox", "com.google.android.apps.maps",
            "com.google.android.apps.photos"};

    @Override
    public View getPreviewView() {
        return this.mPreviewView;
    }

    @Override
    public ViewGroup getPreviewContainer() {
        // Looks up the same fl_container view that initView stores in mFolderContainer.
        return (ViewGroup) this.rootView.findViewById(R.id.fl_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_folder_preview;
    }

    @Override
    public boolean shouldRegisterListener() {
        return false;
    }

    @Override
    public void onSettingChanged(String key, Object value) {
    }

    @Override
    public void bindSetting(final String key, final Object value) {
        // Alpha changes are shown on the open folder, so a closed preview is opened first and the
        // alpha is applied only when the open animation ends; value must be an Integer, or the
        // cast throws.
        if (!this.mFolderOpen) {
            refreshFolderPreview(new AnimationEndCallback() {
                @Override 
                public void onEnd() {
                    FolderPreviewFragment.this.onFolderAlphaChanged(key, (Integer) value);
                }
            });
        } else {
            onFolderAlphaChanged(key, (Integer) value);
        }
    }

    @Override
    public void applySetting(String key, Object value) {
    }

    @Override
    public void initView() {
        // mLauncher may be null here; onActivityCreated finishes the activity in that case, and
        // syncPreferences returns early on it.
        LauncherAppState instance = LauncherAppState.getInstance();
        this.mIconCache = instance.getIconCache();
        this.mLauncher = instance.mLauncher;
        this.mGrid = instance.getDeviceProfile(false);
        this.mExpandDuration = getResources().getInteger(R.integer.config_folderExpandDuration);
        this.mContainer = this.rootView.findViewById(R.id.container);
        this.mFolderContainer = this.rootView.findViewById(R.id.fl_container);
        this.settings = AppContainer.getComponent(LauncherApplication.getAppContext()).getLauncherPreferences();
        this.mPreviewView = this.rootView.findViewById(R.id.custom_grid_view);
        this.mPreviewView.setZoomFactor(2);
        updatePreview();
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);
        // Syncing first makes every rebuild below read the new values from mLauncher.mPreference.
        syncPreferences();
        // Preview style and icon background change the closed icon, so an open folder is animated
        // closed first and the icon is rebuilt only after the close ends.
        if (key.equals(getString(R.string.pref_folder_preview_key)) || key.equals(getString(R.string.pref_folder_icon_background_key)) || key.equals(getString(R.string.pref_folder_icon_background_timestamp_key))) {
            if (this.mFolderOpen) {
                animateFolderClose(this.mFolder, new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                        FolderPreviewFragment.this.rebindFolderIcon();
                    }
                });
            } else {
                rebindFolderIcon();
            }
        } else if (key.equals(getString(R.string.pref_folder_animation_key))) {
            // A new open animation can only be seen by opening again: close the current folder,
            // then reopen it with the animation just selected.
            if (this.mFolderOpen) {
                animateCloseCurrent(new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                        FolderPreviewFragment.this.refreshFolderPreview(null);
                    }
                });
            } else {
                refreshFolderPreview(null);
            }
        } else if (key.equals(getString(R.string.pref_folder_show_labels_key)) || key.equals(getString(R.string.pref_folder_label_color_key)) || key.equals(getString(R.string.pref_folder_label_shadow_key)) || key.equals(getString(R.string.pref_folder_label_shadow_color_key))) {
            // Label settings affect the open folder: rebuild it at once if open, otherwise open it
            // and rebuild when the opening animation ends.
            if (this.mFolderOpen) {
                rebuildDemoFolder();
            } else {
                refreshFolderPreview(new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                        FolderPreviewFragment.this.rebuildDemoFolder();
                    }
                });
            }
        } else if (key.equals(getString(R.string.pref_folder_background_style_key))) {
            // The default background style sets the label color to #666666; any other style sets
            // -1, which as an ARGB int is opaque white.
            if (sharedPreferences.getString(key, getString(R.string.pref_folder_background_style_default)).equalsIgnoreCase(getString(R.string.pref_folder_background_style_default))) {
            	 settings.setFolderLabelColor(Color.parseColor("#666666"));
            } else {
            	settings.setFolderLabelColor(-1);
            }
            if (this.mFolderOpen) {
            	rebuildDemoFolder();
            } else {
            	refreshFolderPreview(new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                    	rebuildDemoFolder();
                    }
                });
            }
        } else if (key.equals(getString(R.string.pref_hide_folder_name_key))) {
            // Hiding the folder name is visible only on the open folder, so it is handled like the
            // label settings.
            if (this.mFolderOpen) {
            	rebuildDemoFolder();
            } else {
            	refreshFolderPreview(new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                    	rebuildDemoFolder();
                    }
                });
            }
        } else if (key.equals(getString(R.string.pref_folder_label_font_key))) {
            // The theme is updated before the rebuild so the new folder views are created with the
            // chosen font.
            this.mLauncher.updateTheme();
            if (this.mFolderOpen) {
            	rebuildDemoFolder();
            } else {
            	refreshFolderPreview(new AnimationEndCallback() {
                    @Override
                    public void onEnd() {
                    	rebuildDemoFolder();
                    }
                });
            }
        }
        // Redraws the preview background for every key, including keys that match no branch.
        this.mPreviewView.invalidate();
    }

    @Override
    public boolean hasOptionsMenu() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog stays up while apps load; bindAllApplications dismisses it.
        this.mProgressDialog = new ProgressDialog(getActivity());
        this.mProgressDialog.setMessage(getString(R.string.loading));
        // Without a running launcher there is no model, icon cache or profile to build the preview
        // from, so the activity is closed.
        if (LauncherAppState.getInstance().mLauncher != null) {
            this.mProgressDialog.show();
            LauncherAppState.getInstance().setModelCallBack(this.appLoaderCallback).startLoader(0);
        } else {
            getActivity().finish();
        }
    }

    private void syncPreferences() {
        // Skipped when no launcher instance exists, since there is no mPreference to write.
        if (this.mLauncher == null) {
            return;
        }
        this.mLauncher.mPreference.folderPreviewStyle = this.settings.getFolderPreview();
        this.mLauncher.mPreference.folderBackground = this.settings.getFolderIconBackground();
        this.mLauncher.mPreference.folderAnimation = this.settings.getFolderAnimation();
        this.mLauncher.mPreference.folderBackgroundStyle = this.settings.getFolderBackgroundStyle();
        this.mLauncher.mPreference.folderBackgroundAlpha = this.settings.getFolderBackgroundAlpha();
        this.mLauncher.mPreference.hideFolderName = this.settings.isHideFolderName();
        // Icon scale and label size are stored as percentages and converted to factors: a stored
        // 85 becomes 0.85f.
        this.mLauncher.mPreference.folderIconScale = ((float) this.settings.getFolderIconScale()) / 100.0f;
        this.mLauncher.mPreference.folderShowLabels = this.settings.isFolderShowLabels();
        this.mLauncher.mPreference.folderLabelSize = ((float) this.settings.getFolderLabelSize()) / 100.0f;
        this.mLauncher.mPreference.folderLabelFont = this.settings.getFolderLabelFont();
        this.mLauncher.mPreference.folderLabelColor = this.settings.getFolderLabelColor();
        this.mLauncher.mPreference.folderLabelShadow = this.settings.isFolderLabelShadow();
        this.mLauncher.mPreference.folderLabelShadowColor = this.settings.getFolderLabelShadowColor();
        this.mLauncher.mPreference.autoMergeFolders = this.settings.isAutoMergeFolders();
    }

    private void rebindFolderIcon() {
        // The IOS preview style shows up to nine apps in the icon; any other style shows up to
        // four.
        if ("IOS".equals(this.settings.getFolderPreview())) {
            this.mFolderInfo = buildFolderInfo(this.mApps, 9);
        } else {
            this.mFolderInfo = buildFolderInfo(this.mApps, 4);
        }
        // Both old views are detached first, so the container never holds more than one preview
        // view.
        this.mFolderContainer.removeView(this.mFolderIcon);
        this.mFolderContainer.removeView(this.mFolder);
        if (this.mFolderIcon == null) {
            this.mFolderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.mLauncher, this.mContainer, this.mFolderInfo, this.mIconCache, true);
            this.mFolderIcon.setClickable(false);
            // Width is the folder icon size; height adds the preview padding and room for two
            // lines of label text, e.g. 120 + 8 + 2 × 30 = 188 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.mGrid.folderIconSizePx, this.mGrid.folderIconSizePx + this.mGrid.folderIconPreviewPadding + (this.mGrid.baseIconTextSizePx * 2));
            // Top margin follows the preview zoom: a scale factor of 1.5 gives 300 px.
            layoutParams.topMargin = (int) (this.mPreviewView.getScaleFactor() * 200.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.mFolderIcon.setLayoutParams(layoutParams);
            // Negative top padding lifts the icon content by the folder background offset.
            this.mFolderIcon.setPadding(0, -this.mGrid.folderBackgroundOffset, 0, 0);
            this.mFolderContainer.addView(this.mFolderIcon);
        } else {
            this.mFolderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.mLauncher, this.mContainer, this.mFolderInfo, this.mIconCache, true);
            this.mFolderIcon.setClickable(false);

            FrameLayout.LayoutParams folderIconLayoutParams = new FrameLayout.LayoutParams(this.mGrid.folderIconSizePx, this.mGrid.folderIconSizePx + this.mGrid.folderIconPreviewPadding + (this.mGrid.baseIconTextSizePx * 2));
            folderIconLayoutParams.topMargin = (int) (this.mPreviewView.getScaleFactor() * 200.0f);
            folderIconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.mFolderIcon.setLayoutParams(folderIconLayoutParams);
            this.mFolderIcon.setPadding(0, -this.mGrid.folderBackgroundOffset, 0, 0);
            this.mFolderContainer.addView(this.mFolderIcon);
        }
        // The icon is now the only view shown, so the preview counts as closed.
        this.mFolderOpen = false;
    }

    private void rebuildDemoFolder() {
        // Shows the open folder straight away with no animation; used when the folder is already
        // open or has just finished opening.
        this.mFolderContainer.removeView(this.mFolderIcon);
        this.mFolderContainer.removeView(this.mFolder);
        // A fresh icon is made only to obtain a Folder built from the current settings; the icon
        // itself is never added to the container.
        this.mFolderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.mLauncher, this.mContainer, this.mFolderInfo, this.mIconCache, Boolean.valueOf(true));
        this.mFolder = this.mFolderIcon.getFolder();
        this.mFolder.setDemo(true);
        // A view can have only one parent, and addView below throws if the Folder is still
        // attached elsewhere.
        if (this.mFolder.getParent() != null) {
            ((ViewGroup) this.mFolder.getParent()).removeView(this.mFolder);
        }
        // Sized from the Folder's measured dimensions and centred horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.mFolder.getMeasuredWidth(), this.mFolder.getMeasuredHeight());
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.mFolder.setLayoutParams(layoutParams);
        this.mFolderContainer.addView(this.mFolder);
        // Sets the flag at once, because no animation runs here.
        this.mFolderOpen = true;
    }

    private FolderInfo buildFolderInfo(Set<AppInfo> apps, int maxCount) {
        FolderInfo folderInfo = new FolderInfo();
        // Walks the set in its own iteration order, skips null entries, and turns each app into a
        // 1×1 shortcut.
        for (AppInfo appInfo : apps) {
            if (appInfo != null) {
                ShortcutInfo shortcut = appInfo.makeShortcut();
                shortcut.spanX = 1;
                shortcut.spanY = 1;
                // Marks each shortcut's intent with the app name under extra_preview_shortcut.
                shortcut.intent.putExtra("extra_preview_shortcut", appInfo.getName());
                folderInfo.add(shortcut, false);
                // Checked after each add, so with twelve apps and maxCount 4 the folder holds
                // exactly the first four.
                if (folderInfo.contents.size() >= maxCount) {
                    break;
                }
            }
        }
        // Title comes from the shared folder string resource, whatever apps are inside.
        folderInfo.title = LauncherAppState.getInstance().getContext().getString(R.string.folder);
        return folderInfo;
    }

    /**
     * Runs when the launcher model delivers the app list: picks apps, builds a nine-app
     * FolderInfo, dismisses the progress dialog and shows the closed icon.
     */
    private AppsLoaderCallback appLoaderCallback = new AppsLoaderCallback() {
        @Override
        public void bindAllApplications(ArrayList<AppInfo> apps) {
            // Hidden apps are filtered out and the result is sorted with the drawer's sorting
            // setting.
            Collections.sort(LauncherHelper.filterHiddenApps(FolderPreviewFragment.this.getActivity(), apps), LauncherAppState.getAppComparator(FolderPreviewFragment.this.settings.getDrawerAppsSorting()));
            FolderPreviewFragment.this.mApps = FolderPreviewFragment.this.pickFolderApps(apps);
            // rebindFolderIcon right below replaces this FolderInfo with one sized for the current
            // preview style.
            FolderPreviewFragment.this.mFolderInfo = FolderPreviewFragment.this.buildFolderInfo(FolderPreviewFragment.this.mApps, 9);
            if (FolderPreviewFragment.this.mProgressDialog != null) {
                FolderPreviewFragment.this.mProgressDialog.dismiss();
            }
            FolderPreviewFragment.this.rebindFolderIcon();
        }
    };

    /** Picks up to nine apps, preferring the packages in {@link #listWanted}. */
    private Set<AppInfo> pickFolderApps(List<AppInfo> list) {
        // A TreeSet orders apps by AppInfo's natural ordering rather than list order, and drops
        // apps it already holds.
        TreeSet<AppInfo> treeSet = new TreeSet<AppInfo>();
        List<String> asList = Arrays.asList(listWanted);
        // First pass: apps from listWanted only, stopping at nine.
        for (AppInfo appInfo : list) {
            if (asList.contains(appInfo.componentName.getPackageName())) {
                treeSet.add(appInfo);
                if (treeSet.size() >= 9) {
                    break;
                }
            }
        }
        // one pass adds every remaining app, so repeating it cannot add more
        if (treeSet.size() < 9) {
            for (AppInfo appInfo2 : list) {
                // Filler pass in list order; a wanted app already taken is a duplicate, so it is
                // not added again. Example: three wanted apps found, then six more are added; with
                // fewer than nine distinct apps the set stays smaller.
                treeSet.add(appInfo2);
                if (treeSet.size() >= 9) {
                    break;
                }
            }
        }
        // Up to nine apps, in TreeSet order.
        return treeSet;
    }
    
    private void refreshFolderPreview(final AnimationEndCallback callback) {
        // Does nothing without a launcher or FolderInfo, and the callback is then never called.
        if (this.mLauncher != null && this.mFolderInfo != null) {
            this.mFolderContainer.removeView(this.mFolderIcon);
            this.mFolderContainer.removeView(this.mFolder);
            // A new icon supplies a Folder built from the current mFolderInfo and preferences.
            this.mFolderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.mLauncher, this.mContainer, this.mFolderInfo, this.mIconCache, true);
            final Folder folder = this.mFolderIcon.getFolder();
            // Marks the folder's info as opened, since it is shown in its open state without being
            // opened from the icon.
            folder.mInfo.opened = true;
            this.mFolder = this.mFolderIcon.getFolder();
            this.mFolder.setDemo(true);
            // Detach before addView, because a view can have only one parent.
            if (this.mFolder.getParent() != null) {
                ((ViewGroup) this.mFolder.getParent()).removeView(this.mFolder);
            }
            // The demo folder's name field must not take clicks or focus in the preview.
            disableFolderNameClicks();
            // Measured size is used because the Folder has not been laid out in this container
            // yet.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.mFolder.getMeasuredWidth(), this.mFolder.getMeasuredHeight());
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.mFolder.setLayoutParams(layoutParams);
            this.mFolderContainer.addView(this.mFolder);
            // Waits for one layout pass so the pivot can come from the real measured size before
            // animating.
            this.mFolderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first, so the animation starts once per refresh and not on
                    // every later layout.
                    FolderPreviewFragment.this.mFolderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Pivot at the centre: a 600×400 folder pivots at (300, 200), which the reveal
                    // circle and translation use.
                    FolderPreviewFragment.this.mFolder.setPivotX((float) (FolderPreviewFragment.this.mFolder.getMeasuredWidth() / 2));
                    FolderPreviewFragment.this.mFolder.setPivotY((float) (FolderPreviewFragment.this.mFolder.getMeasuredHeight() / 2));
                    FolderPreviewFragment.this.animateFolderOpen(folder, callback);
                    // Set when the animation starts; the callback runs only when it ends.
                    FolderPreviewFragment.this.mFolderOpen = true;
                }
            });
        }
    }

    private void disableFolderNameClicks() {
        // Keeps the folder name from taking clicks or focus in the preview.
        this.mFolder.mFolderName.setClickable(false);
        this.mFolder.mFolderName.setFocusable(false);
    }

    private void resetFolderScale() {
        // Start state for the reveal style: full size and fully opaque.
        this.mFolderIcon.getFolder().setScaleX(1.0f);
        this.mFolderIcon.getFolder().setScaleY(1.0f);
        this.mFolderIcon.getFolder().setAlpha(1.0f);
    }

    private void shrinkFolderScale() {
        // Start state for the scale style: 80% size and invisible; animateFolderOpen grows and
        // fades it in.
        this.mFolderIcon.getFolder().setScaleX(0.8f);
        this.mFolderIcon.getFolder().setScaleY(0.8f);
        this.mFolderIcon.getFolder().setAlpha(0.0f);
    }

    private void animateFolderOpen(Folder folder, AnimationEndCallback callback) {
        AnimatorSet anim;
        // Any folderAnimation value other than SCALE, including null, picks the reveal branch.
        if (!"SCALE".equals(this.mLauncher.mPreference.folderAnimation)) {
            // circular reveal with fade-in
            resetFolderScale();
            Resources res = getResources();
            res.getInteger(R.integer.config_materialFolderExpandDuration);
            res.getInteger(R.integer.config_materialFolderExpandStagger);
            anim = LauncherAnimUtils.createAnimatorSet();
            
            // Width includes the horizontal padding, height does not; both set the translation
            // start and the reveal radius.
            int width = folder.getPaddingLeft() + folder.getPaddingRight() + folder.getWidth();
            int height = folder.getHeight();
            // Start offset is 7.5% of the pivot's distance from the centre, reversed: width 400
            // and pivotX 100 give (200 − 100) × −0.075 = −7.5.
            float translateXStart = ((width/2) - folder.getPivotX()) * -0.075f;
            float translateYStart = ((height/2) - folder.getPivotY()) * -0.075f;
            folder.setTranslationX(translateXStart);
            folder.setTranslationY(translateYStart);
            
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(folder, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateXStart, 0), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateYStart, 0));
            // With zero duration and delay, the translation snaps from the offset back to 0 as the
            // set starts.
            animator.setDuration(0);
            animator.setStartDelay(0);
            animator.setInterpolator(new LogDecelerateInterpolator(100, 0));
            
            // Per axis, the radius is the pivot's distance to the farther edge, clamped at 0:
            // width 400 and pivotX 100 give 300.
            int radiusX = (int) Math.max(Math.max((float) width - folder.getPivotX(), 0.0f), folder.getPivotX());
            int radiusY = (int) Math.max(Math.max((float) height - folder.getPivotY(), 0.0f), folder.getPivotY());
            // The hypotenuse reaches the farthest corner, so the circle ends up covering the whole
            // folder: radii 300 and 150 give about 335.4.
            Animator revealAnim = new CircleRevealOutlineProvider((int) folder.getPivotX(), (int) folder.getPivotY(), 0.0f, (float) Math.hypot((double) radiusX, (double) radiusY)).createRevealAnimator(folder);
            revealAnim.setDuration(500);
            revealAnim.setInterpolator(new LogDecelerateInterpolator(100, 0));
            
            // Alpha is zeroed before the set starts so the folder fades in rather than showing
            // before the reveal.
            folder.setAlpha(0.0f);
            Animator alphaAnim = ObjectAnimator.ofFloat(folder, "alpha", new float[] { 0.0f, 1.0f });
            alphaAnim.setDuration(100);
            // The fade takes 100 ms after a 10 ms delay, well inside the 500 ms reveal.
            alphaAnim.setStartDelay(10);
            alphaAnim.setInterpolator(new AccelerateInterpolator(1.5f));
            
            anim.play(animator);
            anim.play(alphaAnim);
            anim.play(revealAnim);
        } else {
            // scale up from the shrunk state
            shrinkFolderScale();
            // Scale branch, after shrinkFolderScale: same zero-duration translation reset, then
            // grows and fades to full over mExpandDuration.
            anim = LauncherAnimUtils.createAnimatorSet();
            
            int width = folder.getPaddingLeft() + folder.getPaddingRight() + folder.getWidth();
            int height = folder.getHeight();
            float translateXStart = ((width / 2) - folder.getPivotX()) * -0.075f;
            float translateYStart = ((height / 2) - folder.getPivotY()) * -0.075f;
            folder.setTranslationX(translateXStart);
            folder.setTranslationY(translateYStart);
            
            Animator animator = ObjectAnimator.ofPropertyValuesHolder(folder, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateXStart, 0), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateYStart, 0));
            animator.setDuration(0);
            animator.setStartDelay(0);
            animator.setInterpolator(new LogDecelerateInterpolator(100, 0));
            // Animates alpha and both scales to 1 over the configured folder expand duration.
            ObjectAnimator oa = LauncherAnimUtils.ofViewAlphaAndScale(folder, 1.0f, 1.0f, 1.0f);
            oa.setDuration(this.mExpandDuration);
            anim.play(animator);
            anim.play(oa);
            // A hardware layer is used for the animation only when the launcher enables it.
            if (mLauncher != null && mLauncher.useHardwareAccelerated)
            {
            	folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        // Both branches share one listener, so the optional callback runs once, after the whole
        // set ends.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            	if (callback != null)
            	{
            		callback.onEnd();
            	}
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        // Starts all animators of the chosen branch together.
        anim.start();
    }

    public void animateFolderClose(final Folder folder, final AnimationEndCallback callback) {
        
    	// Animates the folder to alpha 0 and 0.9 scale; the views stay in the container until a
    	// callback rebuilds them.
    	ObjectAnimator oa = LauncherAnimUtils.ofViewAlphaAndScale(folder, 0.0f, 0.9f, 0.9f);

        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            	// Announces the close to accessibility services as soon as the animation begins.
            	Utilities.sendCustomAccessibilityEvent(
                folder,
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                getActivity().getString(R.string.folder_closed));
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            	// Drops the hardware layer set below.
            	folder.setLayerType(View.LAYER_TYPE_NONE, null);
            	if (callback != null)
            	{
            		callback.onEnd();
            	}
            }
        });
        // Closing takes as long as the scale-style opening.
        oa.setDuration(mExpandDuration);
        // Hardware layer only when the launcher enables it; it is turned off again when the
        // animation ends.
        if (mLauncher != null && mLauncher.useHardwareAccelerated)
        {
        	folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        oa.start();
    }

    private void animateCloseCurrent(final AnimationEndCallback end) {
        // Closes whatever Folder was last opened or built; requires mFolder to be set, which holds
        // whenever mFolderOpen is true.
        animateFolderClose(this.mFolder, end);
    }

    /**
     * Called once after an open or close animation ends, so the next step runs on a settled view.
     */
    interface AnimationEndCallback {
        void onEnd();
    }

    private void onFolderAlphaChanged(String key, Integer value) {
        int intValue = value;
        // Any other key is ignored; a null value would fail on unboxing above.
        if (key.equals(getString(R.string.pref_folder_background_alpha_key))) {
            this.mLauncher.mPreference.folderBackgroundAlpha = intValue;
            // Before any folder was opened, mFolder is still null, so it is taken from the current
            // icon.
            if (this.mFolder == null) {
                this.mFolder = this.mFolderIcon.getFolder();
            }
            this.mFolder.mContent.setFolderBackground();
        }
    }
}
