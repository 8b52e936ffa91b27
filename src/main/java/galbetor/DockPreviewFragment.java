/*
 * Draws a live preview of the dock inside settings, using a grid view that mirrors the stored home
 * screen and dock preferences. initView reads each stored value into the grid view, starts
 * observing the shared dock background view model, and asks the launcher model to load items; the
 * load callback keeps only dock items for the grid. Later changes arrive in onPreferenceChanged,
 * which reads the new value and pushes it to the grid view, while bindSetting applies integer
 * values handed to it. The load callback, the background observer and bindSetting use gridView
 * without a null check, so initView has to run before them.
 */
package galbetor;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.DockBackgroundViewModel;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

public class DockPreviewFragment extends BasePreviewFragment {

    /**
     * Assigned in initView from the inflated root view. Null until then.
     */
    public CustomGridLineView gridView;
    /**
     * Gradient taken from getGradientBackground. It is shown alone or as the bottom layer under
     * the chosen dock background.
     */
    private Drawable defaultBackground;

    /**
     * Holds the dock items from the latest load. It is cleared before each rebuild, so repeated
     * binds do not add duplicate entries.
     */
    private List<ItemInfo> dockItems = new ArrayList<>();

    /**
     * Kept in a field so onDestroyView can detach the observer from the same LiveData it was
     * attached to.
     */
    private DockBackgroundViewModel dockBackgroundViewModel;
    private Observer<Drawable> dockBackgroundObserver;

    /**
     * Launcher preferences read in initView. Several label branches of onPreferenceChanged read
     * from this object instead of from the SharedPreferences argument.
     */
    LauncherPreferences settings;
    /**
     * Model callback registered in initView. Each bind replaces the dock list with the matching
     * items from the shortcuts passed in and ignores the index range and the animation flag.
     */
    private AppsLoaderCallback itemsListener = new AppsLoaderCallback() {

        @Override
        public void bindItems(ArrayList shortcuts, int startIndex, int endIndex, boolean forceAnimateIcons) {
            dockItems.clear();
            for (ItemInfo itemInfo : (ArrayList<ItemInfo>) shortcuts) {
                // -101 is the hotseat (dock) container
                if (itemInfo.container == -101L
                        && itemInfo.screenId < 100) {
                    // Besides the container check, screenId has to be below 100. For example, an
                    // item with screenId 3 is kept and one with screenId 100 is skipped.
                    dockItems.add(itemInfo);
                }
            }
            // The grid gets the filtered list on every bind, even when no item matched.
            gridView.setDockItems(dockItems);
        }

    };

    /**
     * This layout has to contain custom_grid_view, which initView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dock_layout_preview;
    }

    @Override
    public boolean hasOptionsMenu() {
        return false;
    }

    @Override
    public void onSettingChanged(String key, Object value) {

    }

    /**
     * Casts every value to int before matching the key, so each key handled here carries an
     * integer. The label font, colour and shadow keys have no branch here.
     */
    @Override
    public void bindSetting(String key, Object value) {
        int sizeValue = (int) value;
        if (key.equals(getString(R.string.pref_number_of_dock_icons_key))) {
            gridView.setNumOfDockIcons(sizeValue);
        } else if (key.equals(getString(R.string.pref_dock_icon_scale_key))) {
            gridView.setDockIconScale(sizeValue);
        } else if (key.equals(getString(R.string.pref_dock_horizontal_margin_key))) {
            gridView.setDockHorizontalMargin(sizeValue);
        } else if (key.equals(getString(R.string.pref_dock_size_scale_key))) {
            gridView.setDockSizeScale(sizeValue);
        } else if (key.equals(getString(R.string.pref_dock_label_size_key))) {
            gridView.setDockLabelSize(sizeValue);
        } else if (key.equals(getString(R.string.pref_dock_label_marign_key))) {
            gridView.setDockLabelMargin(sizeValue);
        }
        // Relayout and redraw run for every key, including one that matched no branch, because
        // size and margin values change the grid's measured dimensions.
        gridView.requestLayout();
        gridView.invalidate();
    }

    @Override
    public void applySetting(String key, Object value) {

    }

    /**
     * The view model is scoped to the hosting SettingsActivity, so other fragments of that
     * activity share the same background drawable. The cast requires the host to be a
     * SettingsActivity.
     */
    private void observeDockBackground() {
        dockBackgroundViewModel = ViewModelProviders.of((SettingsActivity) getActivity())
                .get(DockBackgroundViewModel.class);
        // The activity, not the fragment, is the lifecycle owner, so this observer is removed
        // explicitly in onDestroyView.
        dockBackgroundObserver = new Observer<Drawable>() {
            @Override
            public void onChanged(Drawable drawable) {
                // A non-null drawable is used according to the dock background mode. CUSTOM shows
                // it alone, DEFAULT layers it over the gradient, and NONE shows only the gradient.
                // Any other mode leaves the background as it was.
                if (drawable != null) {
                    if ("CUSTOM".equals(featureManager.getDockBackground())) {
                        gridView.setBackground(drawable);
                    } else if ("DEFAULT".equals(featureManager.getDockBackground())) {
                        // LayerDrawable draws its layers in array order, so the gradient at index
                        // 0 sits under the drawable at index 1.
                        Drawable[] array = new Drawable[2];
                        array[0] = defaultBackground;
                        array[1] = drawable;
                        LayerDrawable layerDrawable = new LayerDrawable(array);
                        gridView.setBackground(layerDrawable);
                    } else if ("NONE".equals(featureManager.getDockBackground())) {
                        gridView.setBackground(defaultBackground);
                    }
                } else {
                    // With no drawable, the gradient is restored only when the feature manager
                    // reports a dock background. Otherwise the current background stays.
                    if (featureManager.hasDockBackground()) {
                        gridView.setBackground(defaultBackground);
                    }
                }
            }
        };
        dockBackgroundViewModel.getDockBackground().observe((LifecycleOwner) getActivity(), dockBackgroundObserver);
    }

    @Override
    public void onDestroyView() {
        // Both checks cover a view destroyed before observeDockBackground ran. Nulling the
        // observer keeps a second call from removing it again.
        if (dockBackgroundViewModel != null && dockBackgroundObserver != null) {
            dockBackgroundViewModel.getDockBackground().removeObserver(dockBackgroundObserver);
            dockBackgroundObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initView() {
        // This has to come before observeDockBackground, because LiveData can deliver a held
        // drawable as soon as the activity is active, and the observer reads defaultBackground.
        defaultBackground = getGradientBackground();
        gridView = rootView.findViewById(R.id.custom_grid_view);
        gridView.setZoomFactor(2);
        // Preferences come from the application-wide container, looked up with the application
        // context.
        settings = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        String dockHomeMargin = settings.getDockHorizontalMargin();
        gridView.setDockHorizontalMargin(dockHomeMargin);
        // The dock icon count comes from the feature manager, while the other dock values come
        // from settings.
        int dockRows = featureManager.getNumberOfDockIcons();
        gridView.setNumOfDockIcons(dockRows);
        int dockScale = settings.getDockIconScale();
        gridView.setDockIconScale(dockScale);
        observeDockBackground();

        // The grid also gets the home screen grid size, icon size and label styling, not only dock
        // values.
        int rows = settings.getHomeScreenGridRows();
        gridView.setNumberOfRows(rows);
        int columns = settings.getHomeScreenGridColumns();
        gridView.setNumberOfColumns(columns);
        int iconSIze = settings.getHomeScreenIconSize();
        gridView.setIconSize(iconSIze);
        boolean show = settings.isHomeScreenShowLabels();
        gridView.setShowLabel(show);
        int fontSize = settings.getHomeScreenLabelTextSize();
        gridView.setIconLabelSize(fontSize);
        int fontColor = settings.getHomeScreenLabelColor();
        gridView.setLabelColor(fontColor);
        String labelFont = settings.getIconFont();
        gridView.setLabelFont(labelFont);
        // 阴影
        boolean labelShadow = settings.isHomeScreenLabelShadow();
        gridView.setShowLabelShadow(labelShadow);
        int shadowColor = settings.getHomeScreenLabelShadowColor();
        gridView.setShowLabelShadowColor(shadowColor);

        // The dock size and dock label values follow and match the keys that onPreferenceChanged
        // updates one at a time.
        int dockSizeScale = settings.getDockSizeScale();
        gridView.setDockSizeScale(dockSizeScale);

        boolean showLabel = settings.isDockShowLabel();
        gridView.setmDockShowLabel(showLabel);
        int labelSize = settings.getDockLabelSize();
        gridView.setDockLabelSize(labelSize);
        int labelMargin = settings.getDockLabelMargin();
        gridView.setDockLabelMargin(labelMargin);
        String dockLabelFont = settings.getDockLabelFont();
        gridView.setmDockLabelFont(dockLabelFont);
        int dockLabelColor = settings.getDockLabelColor();
        gridView.setmDockLabelColor(dockLabelColor);
        boolean labelShdow = settings.isDockLabelShadow();
        gridView.setmDockShowLabelShadow(labelShdow);
        int labelShadowColor = settings.getDockLabelShadowColor();
        gridView.setmDockLabelShadowColor(labelShadowColor);

        // One relayout and redraw follow the whole batch of setters.
        gridView.requestLayout();
        gridView.invalidate();
        // The list is emptied before the new load starts. The callback also clears it on each
        // bind.
        dockItems.clear();
        // Items load only when a launcher instance exists. Otherwise the hosting activity is
        // finished and nothing is loaded.
        if (LauncherAppState.getInstance().mLauncher != null) {
            LauncherAppState.getInstance().setModelCallBack(itemsListener).startLoader(0);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Runs the base handler first and then updates only the grid setting that matches the key.
     * Changes that arrive before initView leave the grid untouched, because gridView is still
     * null.
     */
    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);
        if (gridView != null) {
            if (key.equals(getString(R.string.pref_number_of_dock_icons_key))) {
                // Falls back to 5 icons when the key holds no stored value.
                int dockIcons = sharedPreferences.getInt(key, 5);
                gridView.setNumOfDockIcons(dockIcons);
            } else if (key.equals(getString(R.string.pref_dock_horizontal_margin_key))) {
                // Horizontal and vertical margins are stored and passed on as strings, with string
                // resources as defaults.
                String defaultDockHorizontalMargin = getResources().getString(R.string.pref_dock_horizontal_margin_default);
                String dockHorizontalMargin = sharedPreferences.getString(key, defaultDockHorizontalMargin);
                gridView.setDockHorizontalMargin(dockHorizontalMargin);
            } else if (key.equals(getString(R.string.pref_dock_vertical_margin_key))) {
                String defaultDockVerticalMargin = getResources().getString(R.string.pref_dock_vertical_margin_default);
                String dockVerticalMargin = sharedPreferences.getString(key, defaultDockVerticalMargin);
                gridView.setVerticalMargin(dockVerticalMargin);
            } else if (key.equals(getString(R.string.pref_dock_size_scale_key))) {
                int defaultDockSizeScale = getResources().getInteger(R.integer.pref_dock_size_default);
                int dockSizeScale = sharedPreferences.getInt(key, defaultDockSizeScale);
                gridView.setDockSizeScale(dockSizeScale);
            } else if (key.equals(getString(R.string.pref_dock_icon_scale_key))) {
                // The dock icon scale falls back to the general icon size default, not to a
                // dock-specific one.
                int defaultDockIconScale = getResources().getInteger(R.integer.pref_icon_size_default);
                int dockIconScale = sharedPreferences.getInt(key, defaultDockIconScale);
                gridView.setDockIconScale(dockIconScale);
            } else if (key.equals(getString(R.string.pref_dock_show_label))) {
                boolean defaultDockLabel = getResources().getBoolean(R.bool.pref_dock_show_label_default);
                boolean dockLabel = sharedPreferences.getBoolean(key, defaultDockLabel);
                gridView.setmDockShowLabel(dockLabel);
            } else if (key.equals(getString(R.string.pref_dock_label_font_key))) {
                String defaultDockLAbel = getResources().getString(R.string.pref_dock_icon_font_default);
                String dockLabel = sharedPreferences.getString(key,defaultDockLAbel );
                gridView.setmDockLabelFont(dockLabel);
                // The font, colour and shadow branches follow the setter with an explicit
                // invalidate to redraw the preview.
                gridView.invalidate();
            } else if (key.equals(getString(R.string.pref_dock_label_size_key))) {
                // The label size and margin branches read the new value back through settings
                // rather than from sharedPreferences.
                gridView.setDockLabelSize(settings.getDockLabelSize());
            } else if (key.equals(getString(R.string.pref_dock_label_color_key))) {
                gridView.setmDockLabelColor(settings.getDockLabelColor());
                gridView.invalidate();
            } else if (key.equals(getString(R.string.pref_dock_label_shadow_key))) {
                gridView.setmDockShowLabelShadow(settings.isDockLabelShadow());
                gridView.invalidate();
            } else if (key.equals(getString(R.string.pref_dock_label_shadow_color_key))) {
                gridView.setmDockLabelShadowColor(settings.getDockLabelShadowColor());
                gridView.invalidate();
            } else if (key.equals(getString(R.string.pref_dock_label_marign_key))) {
                gridView.setDockLabelMargin(settings.getDockLabelMargin());
            }
        }
    }
}
