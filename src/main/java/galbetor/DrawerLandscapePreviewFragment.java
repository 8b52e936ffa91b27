/*
 * Drives the landscape preview of the app drawer on top of the shared DrawerPreviewFragment
 * behavior. Changes to the landscape rows, columns and the two margin preferences are pushed into
 * drawerView. initView seeds the grid from stored preferences and sets the backgrounds. zoomIn and
 * zoomOut resize the search bar and the three stacked layouts for the large and small preview. A
 * layout listener then scales the search bar height and overflow icon by the drawer view's scale
 * factor after layout.
 */
package galbetor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

public class DrawerLandscapePreviewFragment extends DrawerPreviewFragment {
    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The parent handles its own keys first; this method adds handling for the
        // landscape-specific ones.
        super.onPreferenceChanged(sharedPreferences, key);

        // key is dereferenced here, so it must be non-null; an unmatched key still reaches the
        // invalidate call below.
        if (key.equals(getString(R.string.pref_drawer_landscape_grid_rows_key))) {
            // 5 is used only when the preference has no stored value.
            int rows = sharedPreferences.getInt(key, 5);
            drawerView.setNumberOfRows(rows);
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            int columns = sharedPreferences.getInt(key, 5);
            drawerView.setNumberOfColumns(columns);
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // Margins are kept as strings and handed to drawerView unparsed, with the default
            // string taken from resources.
            String margin = sharedPreferences.getString(key, getResources().getString(R.string.pref_drawer_horizontal_margin_default));
            drawerView.setHorizontalMargin(margin);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String margin = sharedPreferences.getString(key, getResources().getString(R.string.pref_drawer_vertical_margin_default));
            drawerView.setVerticalMargin(margin);
        }

        // Redraws after every change, including keys that only the parent handles.
        drawerView.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drawer_layout_landscape_preview;
    }

        @Override
    public void initView() {
        // The parent setup runs first, before this method touches drawerView, wallpaperLayout and
        // container.
        super.initView();
        LauncherPreferences appPrefs = AppContainer.from(LauncherApplication.getAppContext()).getLauncherPreferences();
        // The dimmed wallpaper background is set only when the current live wallpaper is not this
        // app's own and the feature manager enables showing the wallpaper.
        if (!SystemStateUtils.isLiveWallpaperOfThisApp(getActivity()) && featureManager.isShowWallpaper()) {
            wallpaperLayout.setBackground(getDimmedBackground());
        }
        container.setBackgroundResource(R.color.transparent);

        // Stored counts of zero or less fall back to 4, so a stored 0 gives 4 rows. This differs
        // from the 5 that onPreferenceChanged uses for a missing key.
        drawerView.setNumberOfRows(appPrefs.getDrawerLandscapeGridRows() > 0 ? appPrefs.getDrawerLandscapeGridRows() : 4);
        drawerView.setNumberOfColumns(appPrefs.getDrawerLandscapeGridColumns() > 0 ? appPrefs.getDrawerLandscapeGridColumns() : 4);
        drawerView.invalidate();

        addLayoutListener();
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
        // Large preview: zoom factor 2 with 16 sp search text, against factor 1 and 8 sp in
        // zoomOut.
        drawerView.setZoomFactor(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        searchText.setLayoutParams(layoutParams);
        // These margins go onto the params object already attached to searchText, so they take
        // effect through the requestLayout call below.
        layoutParams.setMargins(
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchText.requestLayout();

        layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.text_margin),
                getResources().getDimensionPixelSize(R.dimen.text_margin));
        searchIcon.setLayoutParams(layoutParams);

        // One params instance is shared by all three layouts, making each fill its parent.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(frameLayoutParams);
        container.requestLayout();
        backdropLayout.setLayoutParams(frameLayoutParams);
        backdropLayout.requestLayout();
        wallpaperLayout.setLayoutParams(frameLayoutParams);
        wallpaperLayout.requestLayout();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
        drawerView.setZoomFactor(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Here the margins are set before the params are attached, with all four sides using the
        // tiny dimension.
        layoutParams.setMargins(
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny));

        searchText.setLayoutParams(layoutParams);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        searchText.requestLayout();

        layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small));
        searchIcon.setLayoutParams(layoutParams);

        // The small preview is 190 dp tall and horizontally centered, and only the container gets
        // 32 dp start and end margins.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Utilities.pxFromDp(getActivity(), 190));
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        final int horizontalMarginInPx = LauncherUtils.dpToPx(32);
        frameLayoutParams.setMarginStart(horizontalMarginInPx);
        frameLayoutParams.setMarginEnd(horizontalMarginInPx);
        container.setLayoutParams(frameLayoutParams);
        container.requestLayout();

        // A separate params instance keeps the container's margins off the backdrop and wallpaper
        // layouts, which share this one.
        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Utilities.pxFromDp(getActivity(), 190));
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        backdropLayout.setLayoutParams(frameLayoutParams);
        backdropLayout.requestLayout();
        wallpaperLayout.setLayoutParams(frameLayoutParams);
        wallpaperLayout.requestLayout();
    }

    protected void addLayoutListener() {
        drawerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Activity activity = DrawerLandscapePreviewFragment.this.getActivity();
                // Returning here leaves the listener registered, so it tries again on the next
                // layout pass.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                Resources resources = activity.getResources();
                // The listener removes itself before resizing, so the resizing runs only once.
                DrawerLandscapePreviewFragment.this.drawerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The height scales with drawerView's scale factor and is truncated to int. A 48
                // px bar becomes 24 px at factor 0.5 and 15 px at 0.33.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (resources.getDimensionPixelSize(R.dimen.all_apps_search_bar_height) * drawerView.getScaleFactor()));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                searchLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayoutParams.setMarginEnd((int) (resources.getDimensionPixelSize(R.dimen.text_margin_small) * drawerView.getScaleFactor()));
                DrawerPreviewFragment me = DrawerLandscapePreviewFragment.this;
                // Without an overflow icon, the scaled params built above go unused.
                if (me.overflowIcon != null) {
                    me.overflowIcon.setScaleX(DrawerLandscapePreviewFragment.this.drawerView.getScaleFactor());
                    me.overflowIcon.setScaleY(DrawerLandscapePreviewFragment.this.drawerView.getScaleFactor());
                    me.overflowIcon.setLayoutParams(relativeLayoutParams);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the landscape menu into the given menu without calling the parent method.
        inflater.inflate(R.menu.menu_drawer_landscape, menu);
    }
}
