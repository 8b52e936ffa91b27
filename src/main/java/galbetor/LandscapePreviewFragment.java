/*
 * Drives a landscape preview of the app drawer: preference values are pushed into drawerView, the
 * search bar and overflow icon are resized to the view's scale once layout has run, and container
 * sizes switch between a zoomed-in full-size state and a zoomed-out framed state. setupContent
 * seeds rows and columns, then calls adjustPreviewLayout, while onPrefChanged applies single edits
 * and redraws. The views it touches, such as drawerView, searchLayout, searchText and
 * rootContainer, are fields of DrawerPreviewFragment.
 */
package galbetor;

import com.ixrazo.launcher.R;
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

import com.ixrazo.launcher.LauncherHelper;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

public class LandscapePreviewFragment extends DrawerPreviewFragment {

    @Override
    public void onPrefChanged(SharedPreferences prefs, String key) {
        super.onPrefChanged(prefs, key);
        if (key.equals(getString(R.string.pref_drawer_landscape_grid_rows_key))) {
            // An absent value defaults to 5 here, unlike setupContent, which substitutes 4 only
            // when the stored count is zero or negative.
            int rows = prefs.getInt(key, 5);
            drawerView.setNumberOfRows(rows);
        } else if (key.equals(getString(R.string.pref_drawer_landscape_grid_columns_key))) {
            int columns = prefs.getInt(key, 5);
            drawerView.setNumberOfColumns(columns);
        } else if (key.equals(getString(R.string.pref_drawer_horizontal_margin_key))) {
            // Margins are stored as strings, and the resource default string goes to the setter
            // unparsed.
            String marginString = prefs.getString(key, getResources().getString(
                    R.string.pref_drawer_horizontal_margin_default));
            drawerView.setHorizontalMargin(marginString);
        } else if (key.equals(getString(R.string.pref_drawer_vertical_margin_key))) {
            String marginString = prefs.getString(key, getResources().getString(
                    R.string.pref_drawer_vertical_margin_default));
            drawerView.setVerticalMargin(marginString);
        }

        // Runs for every key, matched or not, so each preference change forces a redraw.
        drawerView.invalidate();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_drawer_layout_landscape_preview;
    }

    /**
     * Sizing waits for the next global layout pass so the scale factor is read from a laid-out
     * view; each call adds a fresh listener.
     */
    protected void adjustPreviewLayout() {
        drawerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity activity = getActivity();
                // Returning here skips the removal below, so the listener stays attached and tries
                // again on the next layout pass.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Resources r = activity.getResources();

                // Removing the listener before sizing makes it one-shot; without this, setting
                // layout params below would trigger further layout passes and rerun it.
                drawerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Height is the search bar dimension times the scale, truncated by the int cast;
                // for example 48 px at scale 0.5 gives 24 px.
                int height = (int) (r.getDimensionPixelSize(R.dimen.all_apps_search_bar_height)
                        * drawerView.getScaleFactor());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                searchLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams vrParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                vrParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                vrParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // The end margin is scaled the same way, so the icon's inset shrinks with the
                // preview.
                vrParams.setMarginEnd((int) (r.getDimensionPixelSize(R.dimen.text_margin_small)
                        * drawerView.getScaleFactor()));
                // overflowIcon can be null, in which case vrParams is built but never applied.
                if (overflowIcon != null) {
                    overflowIcon.setScaleX(drawerView.getScaleFactor());
                    overflowIcon.setScaleY(drawerView.getScaleFactor());
                    overflowIcon.setLayoutParams(vrParams);
                }
            }
        });
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Setup the preview properties
        AppSettings settings = AppSettings.getInstance(LauncherApplication.getAppContext());
        DrawerPrefs prefs = settings.getManager();
        // The dimmed background is used only when the wallpaper is not the app's own and the
        // device uses a tablet layout.
        if (!WallpaperUtils.isOwnWallpaper(getActivity()) && deviceProfile.isTabletLayout()) {
            wallpaperLayout.setBackground(getDimmedBackground());
        }
        rootContainer.setBackgroundResource(R.color.transparent);
        // Row and column counts of zero or less fall back to 4, so the grid never gets a
        // non-positive size.
        drawerView.setNumberOfRows(prefs.getNumberOfRows() <= 0 ? 4
                : prefs.getNumberOfRows());
        drawerView.setNumberOfColumns(prefs.getNumberOfColumns() <= 0 ? 4
                : prefs.getNumberOfColumns());
        drawerView.invalidate();
        // Called last so the listener reads the scale after the new grid has been set.
        adjustPreviewLayout();
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
        drawerView.setZoomFactor(2);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        searchText.setLayoutParams(textParams);
        textParams.setMargins(getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchText.requestLayout();

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.text_margin),
                getResources().getDimensionPixelSize(R.dimen.text_margin));
        searchIcon.setLayoutParams(iconParams);

        // One MATCH_PARENT params object is shared by the three containers, since none needs its
        // own size or margins in this state.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootContainer.setLayoutParams(layoutParams);
        rootContainer.requestLayout();
        backdropLayout.setLayoutParams(layoutParams);
        backdropLayout.requestLayout();
        wallpaperLayout.setLayoutParams(layoutParams);
        wallpaperLayout.requestLayout();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
        drawerView.setZoomFactor(1);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny),
                getResources().getDimensionPixelSize(R.dimen.text_margin_tiny));
        searchText.setLayoutParams(textParams);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        searchText.requestLayout();

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.text_margin_small),
                getResources().getDimensionPixelSize(R.dimen.text_margin_small));
        searchIcon.setLayoutParams(iconParams);

        // rootContainer becomes a 190 dp high, horizontally centred frame inset by 32 dp at each
        // end.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utilities.pxFromDp(getActivity(), 190));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int margins = LauncherHelper.dpToPx(32);
        layoutParams.setMarginStart(margins);
        layoutParams.setMarginEnd(margins);
        rootContainer.setLayoutParams(layoutParams);
        rootContainer.requestLayout();

        // A new params object is built without the 32 dp margins, so backdrop and wallpaper span
        // the full width behind the inset root container.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utilities.pxFromDp(getActivity(), 190));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        backdropLayout.setLayoutParams(layoutParams);
        backdropLayout.requestLayout();
        wallpaperLayout.setLayoutParams(layoutParams);
        wallpaperLayout.requestLayout();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_drawer_landscape, menu);
    }
}
