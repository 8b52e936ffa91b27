/*
 * Drives a settings preview of the app drawer, built from launcher preferences rather than the
 * live drawer. initView finds the views, styles the backdrop and search bar, pushes every stored
 * drawer preference into drawerView, and starts the app loader, whose callback fills the grid with
 * sorted, filtered apps. After that, onPreferenceChanged, onSettingChanged, bindSetting and
 * applySetting each push a single changed value into drawerView. Each of them returns early until
 * the fragment is visible and initView has set drawerView. zoomIn and zoomOut switch drawerView
 * between zoom factors 2 and 1 and resize the surrounding views; relayoutAfterMeasure sizes the
 * wallpaper and container to drawerView's measured width after the next layout pass.
 */
package galbetor;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.CustomDrawerView;
import com.ixrazo.launcher.settings.ui.component.CustomNestScrollView;
import com.ixrazo.launcher.settings.ui.component.CustomTouchLinearLayout;
import com.android.launcher3.AppInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawerPreviewFragment extends BasePreviewFragment {

    /**
     * The icon grid that every update method writes to; while it is null, before initView runs,
     * all setting callbacks return without doing anything.
     */
    protected CustomDrawerView                      drawerView;
    protected ViewGroup                             flContainer;
    protected TextView                              searchText;
    protected LinearLayout                          container;
    protected ImageView                             searchIcon;
    protected ImageView                             overflowIcon;
    /**
     * Holds the grid; only when it is a CustomNestScrollView does it get the gesture listener and
     * have its scrolling switched by updateScrollable.
     */
    protected NestedScrollView                      appContainer;
    /**
     * Returned both as the preview view and the preview container; its width is set to
     * drawerView's measured width in relayoutAfterMeasure, or to match parent in zoomIn.
     */
    protected FrameLayout                           wallpaperLayout;
    /**
     * Painted with the drawer background colour and faded by the drawer background alpha in
     * initView.
     */
    protected FrameLayout                           backdropLayout;
    /**
     * Search bar row; hidden with GONE when the search bar preference is off, and its height is
     * reset in zoomIn and relayoutAfterMeasure.
     */
    protected ViewGroup                             searchLayout;

    /**
     * Handles a stored preference change: the key is matched against each drawer key in turn, and
     * only the first match reads its value from prefs, with its own default for a missing entry.
     * The key must be non-null, since key.equals is called on it. Once the guard passes,
     * invalidate runs even when no branch matched.
     */
    @Override
    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        super.onPreferenceChanged(prefs, key);
        if (!isVisible() || drawerView == null) {
            return;
        }
        // Labels are shown by default when the key has no stored value.
        if (key.equals(getString(R.string.pref_drawer_label_icons_key))) {
            boolean show_labels =
                    prefs.getBoolean(key, true);
            drawerView.setShowLabel(show_labels);
        } else if (key.equals(getString(R.string.pref_drawer_label_font_key))) {
            // The font is read through featureManager rather than from prefs, so the value shown
            // is whatever featureManager reports for the drawer label font.
            String drawerLabelFont = featureManager.getDrawerLabelFont();
            drawerView.setLabelFont(drawerLabelFont);
        } else if (key.equals(getString(R.string.pref_drawer_label_color_key))) {
            int color = prefs.getInt(key, getResources().getColor(R.color.quantum_panel_text_color));
            drawerView.setLabelColor(color);
        } else if (key.equals(getString(R.string.pref_drawer_label_shadows_key))) {
            boolean showShadow = prefs.getBoolean(key, false);
            drawerView.setShowLabelShadow(showShadow);
        } else if (key.equals(getString(R.string.pref_drawer_label_shadows_color_key))) {
            int shadowColor = prefs.getInt(key, getResources().getColor(R.color.bubble_text_color));
            drawerView.setShowLabelShadowColor(shadowColor);
        } else if (key.equals(getString(R.string.pref_drawer_portrait_grid_rows_key))) {
            // Rows and columns default to 5 only when the key is absent; a stored value is passed
            // through as it is.
            int numberOfRows = prefs.getInt(key, 5);
            drawerView.setNumberOfRows(numberOfRows);
        } else if (key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
            int numberOfColumns = prefs.getInt(key, 5);
            drawerView.setNumberOfColumns(numberOfColumns);
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // Margins are stored and passed here as strings; bindSetting passes an int for the
            // same keys.
            String hMargin = prefs.getString(key, getResources().getString(R.string.pref_drawer_horizontal_margin_default));
            drawerView.setHorizontalMargin(hMargin);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String vMargin = prefs.getString(key, getResources().getString(R.string.pref_drawer_vertical_margin_default));
            drawerView.setVerticalMargin(vMargin);
        } else if (key.equals(getString(R.string.pref_drawer_icon_scale_key))) {
            // The default is a string resource parsed with Integer.valueOf; it is evaluated before
            // getInt runs, even when a stored value exists, so a non-numeric resource throws
            // NumberFormatException.
            drawerView.setIconSize(prefs.getInt(key, Integer.valueOf(getResources().getString(R.string.pref_drawer_icon_scale_default))));
        } else if (key.equals(getString(R.string.pref_drawer_icon_text_size_key))) {
            // The label size default comes from the general icon text size resource and is parsed
            // the same way.
            int iconTextSize = Integer.valueOf(getResources().getString(R.string.pref_icon_text_size_default));
            drawerView.setIconLabelSize(prefs.getInt(key, iconTextSize));
        }
        drawerView.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drawer_layout_preview;
    }

    @Override
    public boolean hasOptionsMenu() {
        return true;
    }

    @Override
    public View getPreviewView() {
        return wallpaperLayout;
    }

    @Override
    public ViewGroup getPreviewContainer() {
        return wallpaperLayout;
    }

    /**
     * Applies an intermediate value for a setting. The cast to Integer runs before any key is
     * checked, so data must be an Integer for every key: other types throw ClassCastException, and
     * null throws NullPointerException on unboxing. For margin keys the value is ignored and the
     * grid is only re-laid out. No invalidate follows here.
     */
    @Override
    public void onSettingChanged(String key, Object data) {
        if (!isVisible() || drawerView == null) {
            return;
        }
        int drawerValue = (Integer) data;
        if (key.equals(getString(R.string.pref_drawer_vertical_margin_key)) ||
                key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            drawerView.refreshLayout();
        } else if (key.equals(getString(R.string.pref_drawer_icon_scale_key))) {
            drawerView.setIconSize(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_icon_text_size_key))) {
            drawerView.setIconLabelSize(drawerValue);
        }
    }

    /**
     * Pushes an integer value for grid size, icon scale, label size or a margin into drawerView,
     * with the same Integer cast rule as onSettingChanged. Landscape rows and columns call the
     * same setters as portrait ones, so the grid shows whichever of the two was bound last.
     */
    @Override
    public void bindSetting(String key, Object data) {
        if (!isVisible() || drawerView == null) {
            return;
        }
        int drawerValue = (Integer) data;
        if (key.equals(getString(R.string.pref_drawer_portrait_grid_rows_key))) {
            drawerView.setNumberOfRows(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key))) {
            drawerView.setNumberOfColumns(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_rows_key))) {
            drawerView.setNumberOfRows(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            drawerView.setNumberOfColumns(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_icon_scale_key))) {
            drawerView.setIconSize(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_icon_text_size_key))) {
            drawerView.setIconLabelSize(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            drawerView.setVerticalMargin(drawerValue);
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            drawerView.setHorizontalMargin(drawerValue);
        }
        drawerView.invalidate();
    }

    /**
     * Ignores data and only re-lays out the grid for the portrait grid and margin keys; every
     * other key does nothing.
     */
    @Override
    public void applySetting(String key, Object data) {
        if (!isVisible() || drawerView == null) {
            return;
        }
        if (key.equals(getString(R.string.pref_drawer_portrait_grid_rows_key)) ||
                key.equals(getString(R.string.pref_drawer_portrait_grid_columns_key)) ||
                key.equals(getString(R.string.pref_drawer_vertical_margin_key)) ||
                key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            drawerView.refreshLayout();
        }
    }

    /**
     * Registered with the loader in initView; once the apps arrive, this callback fills drawerView
     * and redraws it.
     */
    private AppsLoaderCallback appsCallback = new AppsLoaderCallback() {

        @Override
        public void bindAllApplications(ArrayList apps) {
            // Hidden apps are filtered out before sorting, so they never reach the grid; the
            // comparator follows the drawer sorting preference.
            List<AppInfo> infos = LauncherHelper.filterHiddenApps(getActivity(), apps);
            Collections.sort(infos, LauncherAppState.getAppComparator(featureManager.getDrawerAppsSorting()));
            drawerView.setAppInfoList(infos);
            // Predicted apps are loaded only when a launcher instance exists; without one, the
            // grid keeps whatever predicted list it already had.
            if (LauncherAppState.getInstance().mLauncher != null) {

                // Requests up to 12 predicted apps, which are then filtered for hidden apps like
                // the main list.
                List<AppInfo> mPredictedAppInfo = LauncherAppState
                        .getInstance().mLauncher.getPredictedApps(12);
                List<AppInfo> predictedInfos = LauncherHelper.filterHiddenApps(getActivity(), mPredictedAppInfo);
                drawerView.setPredictAppInfoList(predictedInfos);

            }

            drawerView.invalidate();
        }
    };

    /**
     * Order matters here: every view field is looked up first, because the styling, the preference
     * pushes, the loader callback and relayoutAfterMeasure all use these fields.
     */
    @Override
    public void initView() {
        searchText = rootView.findViewById(R.id.tv_search);
        searchIcon = rootView.findViewById(R.id.iv_search);
        overflowIcon = rootView.findViewById(R.id.iv_overflow);
        wallpaperLayout = rootView.findViewById(R.id.fl_wallpaper);
        backdropLayout = rootView.findViewById(R.id.fl_backdrop);
        appContainer = rootView.findViewById(R.id.ns_app_container);
        drawerView = rootView.findViewById(R.id.custom_grid_view);
        container = rootView.findViewById(R.id.container);
        flContainer = rootView.findViewById(R.id.fl_container);
        searchLayout = rootView.findViewById(R.id.ll_search);
        // From here on, this method reads from this local instance, while updateScrollable and the
        // other methods read the featureManager field.
        LauncherPreferences featureManager = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        updateScrollable();

        int backdropColor = featureManager.getDrawerBackgroundColor();
        backdropLayout.setBackgroundColor(backdropColor);
        // A near-white backdrop gets a black search bar tint at alpha 153 of 255 (127 + 26); any
        // other backdrop gets a white tint at alpha 127.
        if (Utilities.isNearWhite(backdropColor)) {
            searchLayout.setBackgroundTintList(ColorStateList.valueOf(Color.argb(127 + 26, 0, 0, 0)));
        } else {
            searchLayout.setBackgroundTintList(ColorStateList.valueOf(Color.argb(127, 255, 255, 255)));
        }
        int alpha = featureManager.getDrawerBackgroundAlpha();
        // The alpha preference is a percentage, mapped to a view alpha from 0 to 1; for example,
        // 60 becomes 0.6.
        backdropLayout.setAlpha((float) alpha / 100f);
        // Clearing the container background lets the tinted backdrop show through behind the grid.
        container.setBackground(null);
        updatePreview();
        // The gesture listener is attached only to views that are the custom touch subclasses;
        // plain layouts get none.
        if (container instanceof CustomTouchLinearLayout) {
            ((CustomTouchLinearLayout) container).setGestureListener(gestureListener);
        }
        if (appContainer instanceof CustomNestScrollView) {
            ((CustomNestScrollView) appContainer).setGestureListener(gestureListener);
        }
        int portraitGridRows = featureManager.getDrawerPortraitGridRows();
        // A non-positive stored row count falls back to 4, so a stored 0 gives 4 rows; columns use
        // the same rule below.
        if (portraitGridRows <= 0) {
            portraitGridRows = 4;
        }
        drawerView.setNumberOfRows(portraitGridRows);

        int portraitGridColumns = featureManager.getDrawerPortraitGridColumns();
        if (portraitGridColumns <= 0) {
            portraitGridColumns = 4;
        }
        drawerView.setNumberOfColumns(portraitGridColumns);

        String hMargin = featureManager.getDrawerHorizontalMargin();
        drawerView.setHorizontalMargin(hMargin);
        String vMargin = featureManager.getDrawerVerticalMargin();
        drawerView.setVerticalMargin(vMargin);
        int drawerIconSize = featureManager.getDrawerIconScale();
        drawerView.setIconSize(drawerIconSize);
        boolean isDrawerLabelIcons = featureManager.isDrawerLabelIcons();
        drawerView.setShowLabel(isDrawerLabelIcons);
        int drawerIconLabelSize = featureManager.getDrawerIconTextSize();
        drawerView.setIconLabelSize(drawerIconLabelSize);
        int drawerLabelColor = featureManager.getDrawerLabelColor();
        drawerView.setLabelColor(drawerLabelColor);
        String drawerLabelFont = featureManager.getDrawerLabelFont();
        drawerView.setLabelFont(drawerLabelFont);
        boolean isDrawerLabelShadows = featureManager.isDrawerLabelShadows();
        drawerView.setShowLabelShadow(isDrawerLabelShadows);
        int drawerLabelShadowsColor = featureManager.getDrawerLabelShadowsColor();
        drawerView.setShowLabelShadowColor(drawerLabelShadowsColor);

        // GONE rather than INVISIBLE, so a hidden search bar takes up no space in the layout.
        boolean isShowSearchBar = featureManager.isDrawerShowSearchBar();
        searchLayout.setVisibility(isShowSearchBar ? View.VISIBLE : View.GONE);
        // One colour is used for the search text, the tint of the search icon and the overflow
        // icon's filter.
        int searchTextColor = featureManager.getDrawerSearchTextColor();
        searchText.setTextColor(searchTextColor);
        DrawableCompat.setTint(searchIcon.getDrawable(), searchTextColor);
        overflowIcon.setColorFilter(searchTextColor);

        // Apps can only be loaded through a running launcher; without one, the hosting activity is
        // finished instead of showing an empty preview.
        if (LauncherAppState.getInstance().mLauncher != null){
            LauncherAppState.getInstance().setModelCallBack(appsCallback).startLoader(0);
        }else {
            getActivity().finish();
        }

        appContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    if (drawerView.getZoomFactor() == 2) {
                        linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.pxFromDp(getActivity(), 1.0F));
                    }
                    linearParams.setMarginStart(0);
                    linearParams.setMarginEnd(0);
                } else {
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    if (drawerView.getZoomFactor() == 2) {
                        linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.pxFromDp(getActivity(), 1.0F));
                    }
                    linearParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.text_margin_small) * drawerView.getZoomFactor());
                    linearParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.text_margin_small) * drawerView.getZoomFactor());
                }
            }
        });
        // Passing false leaves the search bar height from the layout file; only the wallpaper, the
        // container and the overflow icon are resized after the first layout pass.
        relayoutAfterMeasure(false);
    }

    /**
     * Runs the base zoom first, then sets zoom factor 2. The wallpaper and container get fresh
     * match-parent params, which drop the width and centre gravity set by relayoutAfterMeasure.
     * The search bar gets the unscaled bar height, the text 16sp and the icon its large size.
     */
    @Override
    protected void zoomIn() {
        super.zoomIn();
        drawerView.setZoomFactor(2);
        Resources res = getResources();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wallpaperLayout.setLayoutParams(params1);
        wallpaperLayout.requestLayout();
        flContainer.setLayoutParams(params);
        flContainer.requestLayout();
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                res.getDimensionPixelSize(R.dimen.all_apps_search_bar_height));
        params2.gravity = Gravity.CENTER_VERTICAL;
        searchLayout.setLayoutParams(params2);
        // Twice the 8sp that zoomOut sets.
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchText.requestLayout();
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.drawer_preview_search_icon_size_large),
                res.getDimensionPixelSize(R.dimen.drawer_preview_search_icon_size_large));
        searchIcon.setLayoutParams(params3);

        RelativeLayout.LayoutParams paramsOverflow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsOverflow.addRule(RelativeLayout.ALIGN_PARENT_END);
        paramsOverflow.addRule(RelativeLayout.CENTER_VERTICAL);
        // The end margin is text_margin_small times the drawer's scale factor, truncated to int;
        // for example, 8 px with a factor of 1.5 gives 12 px.
        paramsOverflow.setMarginEnd((int) (getResources().getDimensionPixelSize(R.dimen.text_margin_small) * drawerView.getScaleFactor()));
        // The overflow icon is scaled as a whole, not resized, and only when the view exists.
        if (overflowIcon != null) {
            overflowIcon.setScaleX(drawerView.getScaleFactor());
            overflowIcon.setScaleY(drawerView.getScaleFactor());
            overflowIcon.setLayoutParams(paramsOverflow);
        }

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.pxFromDp(getActivity(), 1.0F));
        linearParams.setMarginStart(appContainer.getScrollY() == 0 ? res.getDimensionPixelSize(R.dimen.text_margin) : 0);
        linearParams.setMarginEnd(appContainer.getScrollY() == 0 ? res.getDimensionPixelSize(R.dimen.text_margin) : 0);
    }

    /**
     * Sets zoom factor 1 and restores the small text and icon sizes at once. The width and search
     * bar sizing is deferred to the next layout pass, so it uses drawerView's size after the zoom
     * change.
     */
    @Override
    protected void zoomOut() {
        super.zoomOut();
        drawerView.setZoomFactor(1);
        Resources res = getResources();
        // True makes the deferred pass also scale the search bar height by drawerView's scale
        // factor.
        relayoutAfterMeasure(true);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.drawer_preview_search_icon_size_small),
                res.getDimensionPixelSize(R.dimen.drawer_preview_search_icon_size_small));
        searchIcon.setLayoutParams(params3);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        linearParams.setMarginStart(appContainer.getScrollY() == 0 ? res.getDimensionPixelSize(R.dimen.text_margin_small) : 0);
        linearParams.setMarginEnd(appContainer.getScrollY() == 0 ? res.getDimensionPixelSize(R.dimen.text_margin_small) : 0);
    }

    /**
     * Horizontal paging turns off scrolling of the scroll view; any other direction, including
     * null, leaves it scrollable, because equals on the resource string returns false for those.
     */
    public void updateScrollable() {
        if (appContainer instanceof CustomNestScrollView) {
            CustomNestScrollView scrollableView = (CustomNestScrollView) appContainer;
            String drawerPaginatedDirection = featureManager.getDrawerPaginatedDirection();
            if (getString(R.string.pref_drawer_paginated_hor).equals(drawerPaginatedDirection)) {
                scrollableView.setScrollable(false);
            } else {
                scrollableView.setScrollable(true);
            }
        }
    }

    /**
     * Returns early while flContainer is unset, which is before initView has looked up the views.
     * Each call adds one listener that fires once. When it fires, it gives the wallpaper and
     * container drawerView's measured width, centred horizontally and full height, each with its
     * own params instance.
     */
    protected void relayoutAfterMeasure(boolean resizeSearch) {
        if (flContainer == null) {
            return; // not fully initialized (yet)
        }
        drawerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the layout passes triggered by the
                // requestLayout calls below do not run it again.
                drawerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(drawerView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                params1.gravity = Gravity.CENTER_HORIZONTAL;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(drawerView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                wallpaperLayout.setLayoutParams(params);
                wallpaperLayout.requestLayout();
                flContainer.setLayoutParams(params1);
                flContainer.requestLayout();
                // Only zoomOut asks for this; the bar height is the standard bar height times the
                // scale factor, truncated to int.
                if (resizeSearch) {
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (getResources().getDimensionPixelSize(R.dimen.all_apps_search_bar_height) * drawerView.getScaleFactor()));
                    params2.gravity = Gravity.CENTER_VERTICAL;
                    searchLayout.setLayoutParams(params2);
                }
                // Same overflow placement as in zoomIn: end-aligned, vertically centred, with its
                // margin and scale taken from the current scale factor.
                RelativeLayout.LayoutParams paramsOverflow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                paramsOverflow.addRule(RelativeLayout.ALIGN_PARENT_END);
                paramsOverflow.addRule(RelativeLayout.CENTER_VERTICAL);
                paramsOverflow.setMarginEnd((int) (getResources().getDimensionPixelSize(R.dimen.text_margin_small) * drawerView.getScaleFactor()));
                if (overflowIcon != null) {
                    overflowIcon.setScaleX(drawerView.getScaleFactor());
                    overflowIcon.setScaleY(drawerView.getScaleFactor());
                    overflowIcon.setLayoutParams(paramsOverflow);
                }
            }
        });
    }

    /**
     * Supplies the zoom menu; it is shown because hasOptionsMenu returns true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_drawer_zoom, menu);
    }
}
