/*
 * Shows a live preview of the home screen grid in a settings screen. initView fills a
 * CustomGridLineView from the launcher preferences and observes the dock background. It then
 * starts the launcher loader with modelCallback, which sorts loaded items into dock and home
 * screen lists. A delayed check closes the activity if the loader has not answered within
 * timeoutMillis. Settings changes arrive through four key-routed methods that either push a value
 * into the view or ask it to refresh its grid. onDestroyView detaches the dock background
 * observer.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.DockBackgroundViewModel;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.ixrazo.launcher.widget.SearchWidget;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenPreviewFragment extends BasePreviewFragment {

    /**
     * Assigned in initView; only onPreferenceChanged checks it for null, so the other setting
     * callbacks assume initView has already run.
     */
    protected CustomGridLineView gridLineView;
    /**
     * Grows across bindItems batches and is cleared in initView before each loader start, so the
     * view always gets the full set loaded so far.
     */
    private List homeScreenItems = new ArrayList<>();
    private List dockItems = new ArrayList<>();
    /**
     * Acts as a pending flag: nonzero from loader start until bindItems runs, and the timeout
     * runnable tests only whether it is zero.
     */
    private long lastLoadTime;
    private DockBackgroundViewModel dockBackgroundViewModel;
    /**
     * Kept so onDestroyView can remove exactly the observer that initView registered.
     */
    private Observer<Drawable> dockBackgroundObserver;

    private AppsLoaderCallback modelCallback = new AppsLoaderCallback() {
        @Override
        public void bindAppWidget(LauncherAppWidgetInfo item) {
            // Only a widget whose provider class is SearchWidget turns on the search bar; any
            // other widget is ignored.
            if (SearchWidget.class.getName().equals(item.providerName.getClassName())) {
                gridLineView.setShowSearchBar(true);
                gridLineView.setLauncherAppWidgetInfo(item);
            }
        }

        @Override
        public void bindItems(ArrayList items, int start, int end, boolean forceAnimateIcons) {
            // Reset before the empty check so the load counts as answered either way, and the
            // timeout runnable never finishes the activity a second time.
            lastLoadTime = 0;
            Log.w("Apex", "reset shortcut start " + lastLoadTime);
            // An empty or null batch is treated as a loader that is not ready: the user is told
            // and the settings activity closes.
            if (items == null || items.size() == 0) {
                Toast.makeText(getActivity(), "Shortcut init not ready, please restart settings.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            }

            ItemInfo item;
            long container;
            // Walks the half-open range [start, end), so end must not exceed items.size(); items
            // in any other container are skipped.
            for (int i = start; i < end; i++) {
                item = (ItemInfo) items.get(i);
                container = item.container;
                // -101: dock container, -100: home screen container
                if (container == -101L) {
                    dockItems.add(item);
                } else if (container == -100L && item.itemType != 2) {
                    homeScreenItems.add(item);
                }
            }

            // Hands over the whole accumulated lists, not just this batch, so each call redraws
            // everything bound so far.
            gridLineView.setDockItems(dockItems);
            gridLineView.setHomeScreenItems(homeScreenItems);
        }
    };

    /**
     * Gives the loader 500 ms before initView's delayed check closes the activity.
     */
    private long timeoutMillis = 500L;

    @Override
    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        super.onPreferenceChanged(prefs, key);
        if (gridLineView == null)
            return;

        Resources resources = getResources();
        if (key.equals(getString(R.string.pref_home_screen_show_labels_key))) {
            boolean isShowIconLabel = prefs.getBoolean(key, resources.getBoolean(R.bool.pref_home_screen_show_labels_default));
            gridLineView.setShowLabel(isShowIconLabel);
        } else if (key.equals(getString(R.string.pref_home_screen_label_font_key))) {
            String font = prefs.getString(key, getString(R.string.pref_icon_font_default));
            gridLineView.setLabelFont(font);
        } else if (key.equals(getString(R.string.pref_home_screen_label_color_key))) {
            int color = prefs.getInt(key, resources.getColor(R.color.bubble_text_color));
            gridLineView.setLabelColor(color);
        } else if (key.equals(getString(R.string.pref_home_screen_label_shadow_key))) {
            boolean shadowVisible = prefs.getBoolean(key, resources.getBoolean(R.bool.pref_home_screen_label_shadow_default));
            gridLineView.setShowLabelShadow(shadowVisible);
        } else if (key.equals(getString(R.string.pref_home_screen_label_shadow_color_key))) {
            int shadowColor = prefs.getInt(key, resources.getColor(R.color.bubble_shadow_color));
            gridLineView.setShowLabelShadowColor(shadowColor);
        } else if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            int rows = prefs.getInt(key, 5);
            gridLineView.setNumberOfRows(rows);
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            int columns = prefs.getInt(key, 5);
            gridLineView.setNumberOfColumns(columns);
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            String horizonMargin = prefs.getString(key, resources.getString(R.string.pref_home_screen_horizontal_margin_default));
            gridLineView.setHorizontalMargin(horizonMargin);
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            String verticalMargin = prefs.getString(key, resources.getString(R.string.pref_home_screen_vertical_margin_default));
            gridLineView.setVerticalMargin(verticalMargin);
        } else if (key.equals(getString(R.string.pref_home_screen_icon_size_key))) {
            int currentValue = prefs.getInt(key, getResources().getInteger(R.integer.pref_icon_size_default));
            gridLineView.setIconSize(currentValue);
        } else if (key.equals(getString(R.string.pref_home_screen_label_size_key))) {
            int currentValue = prefs.getInt(key, getResources().getInteger(R.integer.pref_icon_label_size_default));
            gridLineView.setIconLabelSize(currentValue);
        }
        gridLineView.invalidate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout_preview;
    }

    @Override
    public boolean hasOptionsMenu() {
        return true;
    }

    @Override
    public View getPreviewView() {
        return gridLineView;
    }

    @Override
    public ViewGroup getPreviewContainer() {
        return rootView != null ? (ViewGroup) rootView.findViewById(R.id.container) : null;
    }

    /**
     * The cast runs before any key test, so a null newValue, or one that is not an Integer, throws
     * even for the grid keys that only refresh.
     */
    @Override
    public void onSettingChanged(String key, Object newValue) {
        int value = (Integer) newValue;
        // Rows, columns and margins only trigger refreshGrid here; the two size keys apply the new
        // value directly.
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_icon_size_key))) {
            gridLineView.setIconSize(value);
        } else if (key.equals(getString(R.string.pref_home_screen_label_size_key))) {
            gridLineView.setIconLabelSize(value);
        }
    }

    @Override
    public void bindSetting(String key, Object defaultValue) {
        int value = (Integer) defaultValue;
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            gridLineView.setNumberOfRows(value);
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            gridLineView.setNumberOfColumns(value);
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            gridLineView.setHorizontalMargin(value);
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            gridLineView.setVerticalMargin(value);
        } else if (key.equals(getString(R.string.pref_home_screen_icon_size_key))) {
            gridLineView.setIconSize(value);
        } else if (key.equals(getString(R.string.pref_home_screen_label_size_key))) {
            gridLineView.setIconLabelSize(value);
        }
        gridLineView.invalidate();
    }

    @Override
    public void applySetting(String key, Object newValue) {
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_horizontal_margin_key))) {
            gridLineView.refreshGrid();
        } else if (key.equals(getString(R.string.pref_home_screen_vertical_margin_key))) {
            gridLineView.refreshGrid();
        }
    }

    @Override
    public void initView() {
        Context context = LauncherApplication.getAppContext();
        AppContainer appContainer = AppContainer.getInstance(context);
        LauncherPreferences preferences = appContainer.getLauncherPreferences();
        gridLineView = rootView.findViewById(R.id.custom_grid_view);
        gridLineView.setNumberOfRows(preferences.getHomeScreenGridRows());
        gridLineView.setNumberOfColumns(preferences.getHomeScreenGridColumns());
        gridLineView.setHorizontalMargin(preferences.getHomeScreenHorizontalMargin());
        gridLineView.setVerticalMargin(preferences.getHomeScreenVerticalMargin());
        gridLineView.setIconSize(preferences.getHomeScreenIconSize());
        gridLineView.setShowLabel(preferences.isHomeScreenShowLabels());
        gridLineView.setIconLabelSize(preferences.getHomeScreenLabelSize());
        gridLineView.setLabelFont(preferences.getHomeScreenLabelFont());
        gridLineView.setLabelColor(preferences.getHomeScreenLabelColor());
        gridLineView.setShowLabelShadow(preferences.isHomeScreenLabelShadow());
        gridLineView.setShowLabelShadowColor(preferences.getHomeScreenLabelShadowColor());
        gridLineView.setNumOfDockIcons(preferences.getNumberOfDockIcons());
        gridLineView.applyDockOption(preferences.isShowDock());
        gridLineView.setDockHorizontalMargin(preferences.getDockHorizontalMargin());

        // The host must be a SettingsActivity. The observer is tied to the activity's lifecycle,
        // so onDestroyView removes it with the fragment's view.
        dockBackgroundViewModel = ViewModelProviders.of((SettingsActivity) getActivity()).get(DockBackgroundViewModel.class);
        dockBackgroundViewModel.getDockBackground().observe(((LifecycleOwner) getActivity()), dockBackgroundObserver = new Observer<Drawable>() {
            @Override
            public void onChanged(Drawable drawable) {
                // Invalidate is needed so the new dock drawable is redrawn at once.
                gridLineView.setDockBackground(drawable);
                gridLineView.invalidate();
            }
        });

        updatePreview();

        gridLineView.setShowIndicator(preferences.isShowHomeScreenIndicator());
        gridLineView.setIndicatorType(preferences.getIndicatorStyle());
        gridLineView.invalidate();

        // Cleared before startLoader so a repeated initView does not duplicate items in the lists.
        homeScreenItems.clear();
        dockItems.clear();

        // Without a running launcher there is nothing to load, so the activity closes and no
        // callback or timeout is set up.
        if (LauncherAppState.getInstance().mLauncher == null) {
            getActivity().finish();
            return;
        }

        // Any nonzero value marks the load as pending; the timestamp itself is only logged.
        lastLoadTime = System.currentTimeMillis();
        Log.w("Apex", "init shortcut start " + lastLoadTime);
        // Registers modelCallback so the loader's bindItems and bindAppWidget calls reach this
        // fragment.
        LauncherAppState.getInstance()
                .setModelCallBack(modelCallback)
                .startLoader(0);

        // The Handler is bound to the calling thread's looper; getActivity can be null by the time
        // it fires, hence the check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, if bindItems ran at 300 ms, lastLoadTime is 0 and nothing happens;
                // if it has not run by 500 ms, the activity is finished.
                if (lastLoadTime != 0) {
                    Log.w("Apex", "Shortcut loading timeout, please try again.");
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }, timeoutMillis);
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();
        // Doubles the preview scale to match the base class zoom; zoomOut restores it to 1.
        gridLineView.setZoomFactor(2);
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();
        gridLineView.setZoomFactor(1);
    }

    @Override
    public void onDestroyView() {
        // The null check skips removal when initView never reached the view model lookup.
        if (dockBackgroundViewModel != null) {
            dockBackgroundViewModel.getDockBackground().removeObserver(dockBackgroundObserver);
        }
        super.onDestroyView();
    }
}
