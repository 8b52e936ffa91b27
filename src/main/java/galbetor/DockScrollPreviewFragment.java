/*
 * Preview for the dock scroll settings: two grid views stand for two adjacent pages, each filled
 * with the launcher model's dock and home-screen items for its page index. A page transition is
 * built over the two grids and restarted whenever infinite scrolling, elastic scrolling or scroll
 * speed changes. The background behind the grids follows the dock background view model and is
 * observed only after the first layout, so its container can first be sized to the first grid's
 * height. Grid row, column, icon and label settings are applied to the first grid only.
 */
package galbetor;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.DockBackgroundViewModel;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.animation.transition.TransitionEffect;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LauncherModel;

import java.util.ArrayList;
import java.util.List;

public class DockScrollPreviewFragment extends BasePreviewFragment {

    private CustomGridLineView firstGridView;
    private CustomGridLineView secondGridView;
    private ViewGroup gridContainer;
    /**
     * Each applyTransitionEffect call creates a new one, and it is cancelled before any preference
     * change is handled.
     */
    PageTransition transitionEffect;

    private ViewGroup wallpaperContainer;
    /**
     * Gradient from getGradientBackground, shown alone for NONE and used as the bottom layer for
     * DEFAULT.
     */
    private Drawable defaultBackground;
    private DockBackgroundViewModel setting;
    /**
     * Kept so onDestroyView can remove exactly this observer from the view model's live data.
     */
    private Observer<Drawable> backgroundObserver;

    private void applyTransitionEffect() {
        try {

            // The effect name is fixed, so only the init flags and scroll speed follow the
            // settings. If reflective instantiation fails, the error is only logged and the field
            // keeps its previous effect.
            String transitionEffectName = "NONE";
            transitionEffect = TransitionEffect.getTransitionEffect(transitionEffectName).mAnimClazz.newInstance();

            transitionEffect.init(firstGridView, secondGridView,
                    featureManager.isDockInfiniteScrolling(),
                    featureManager.isDockElasticScrolling());
            // Started from the speed name in the feature manager, after init has bound both grids
            // and the scrolling flags.
            transitionEffect.startTransitionByName(featureManager.getDockScrollSpeed());
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void observeBackground() {
        setting = ViewModelProviders.of(((SettingsActivity) getActivity()))
                .get(DockBackgroundViewModel.class);
        // The activity is the lifecycle owner, so onDestroyView removes this observer.
        backgroundObserver = new Observer<Drawable>() {
            @Override
            public void onChanged(final Drawable drawable) {
                // A non-null drawable is shown according to the dock background mode; any other
                // mode string leaves the current background in place.
                if (drawable != null) {
                    if ("CUSTOM".equals(featureManager.getDockBackground())) {
                        wallpaperContainer.setBackground(drawable);
                    } else if ("DEFAULT".equals(featureManager.getDockBackground())) {
                        // The gradient is the bottom layer and the dock drawable is drawn over it.
                        Drawable[] drawables = new Drawable[]{defaultBackground, drawable};
                        LayerDrawable wallpaperDrawable = new LayerDrawable(drawables);
                        wallpaperContainer.setBackground(wallpaperDrawable);

                    } else if ("NONE".equals(featureManager.getDockBackground())) {
                        wallpaperContainer.setBackground(defaultBackground);
                    }


                } else {
                    // With no drawable, the gradient is restored only when a dock background is
                    // enabled.
                    if (featureManager.hasDockBackground()) {
                        wallpaperContainer.setBackground(defaultBackground);
                    }

                }
            }
        };
        setting.getDockBackground().observe(((LifecycleOwner) getActivity()), backgroundObserver);
    }

    @Override
    public void onDestroyView() {
        // setting is non-null whenever the observer is, because observeBackground assigns it
        // first.
        if (backgroundObserver != null) {
            setting.getDockBackground().removeObserver(backgroundObserver);
            backgroundObserver = null;
        }
        super.onDestroyView();
    }

    private void configureGridView(final CustomGridLineView gridView, final int index) {




        // Every grid property below is read from the launcher preferences except the icon count,
        // which comes from the feature manager; invalidate then redraws the grid with them.
        LauncherPreferences model = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        gridView.setDockHorizontalMargin(model.getDockHorizontalMargin());


        gridView.setNumOfDockIcons(featureManager.getNumberOfDockIcons());
        gridView.setZoomFactor(2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The shared container is set to fill its parent, so with two grids this runs twice with
        // the same params.
        gridContainer.setLayoutParams(params);
        gridContainer.requestLayout();

        gridView.setNumberOfRows(model.getHomeScreenGridRows());
        gridView.setNumberOfColumns(model.getHomeScreenGridColumns());
        gridView.setIconSize(model.getHomeScreenIconSize());
        gridView.setShowLabel(model.isHomeScreenShowLabels());
        gridView.setIconLabelSize(model.getHomeScreenLabelTextSize());
        gridView.setLabelColor(model.getHomeScreenLabelColor());
        gridView.setLabelFont(model.getIconFont());

        gridView.setShowLabelShadow(model.isHomeScreenLabelShadow());
        gridView.setShowLabelShadowColor(model.getHomeScreenLabelShadowColor());


        gridView.setDockIconScale(model.getDockIconScale());
        gridView.setmDockShowLabel(model.isDockShowLabel());
        gridView.setDockLabelSize(model.getDockLabelSize());
        gridView.setDockLabelMargin(model.getDockLabelMargin());
        gridView.setmDockLabelFont(model.getDockLabelFont());
        gridView.setmDockLabelColor(model.getDockLabelColor());

        gridView.setmDockShowLabelShadow(model.isDockLabelShadow());
        gridView.setmDockLabelShadowColor(model.getDockLabelShadowColor());





        gridView.invalidate();

        // Each configureGridView call installs its own callback, which captures its grid and index
        // and hands that grid its share of the loaded items.
        LauncherModel launcherModel = LauncherAppState.getInstance().setModelCallBack(new AppsLoaderCallback() {

            @Override
            public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
                // Batches that start past index 6 are ignored.
                if (start > 6) {
                    return;
                }
                List<ItemInfo> dock = new ArrayList<>();
                List<ItemInfo> desk = new ArrayList<>();

                // Split the loaded items into this page's dock items and the home screen items
                for (ItemInfo item : shortcuts) {
                    // Items of type 2 go to neither list.
                    if (item.itemType == 2) {

                    } else if (item.container == -101L
                            && item.screenId < (index + 1) * 100 && item.screenId >= index * 100) {
                        dock.add(item);
                    } else if (item.container == -100L) {

                        desk.add(item);
                    }
                }

                gridView.setDockItems(dock);
                gridView.setHomeScreenItems(desk);
            }
        });
        // Loading starts only when a launcher instance exists; otherwise the settings activity is
        // closed.
        if (LauncherAppState.getInstance().mLauncher != null) {
            launcherModel.startLoader(index);
        } else {
            getActivity().finish();
        }


    }

    @Override
    public void onPreferenceChanged(SharedPreferences prefs, String key) {
        super.onPreferenceChanged(prefs, key);
        // Any running transition is cancelled on every preference change, and only the three
        // scroll keys start a new one.
        if (transitionEffect != null) {
            transitionEffect.cancelTransition();
        }


        if (key.equals(getString(R.string.pref_dock_infinite_scrolling_key))) {
            applyTransitionEffect();
        } else if (key.equals(getString(R.string.pref_dock_elastic_scrolling_key))) {
            applyTransitionEffect();
        } else if (key.equals(getString(R.string.pref_dock_scroll_speed_key))) {


            applyTransitionEffect();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dock_scroll_preview;
    }

    @Override
    public boolean hasOptionsMenu() {
        return false;
    }



    @Override
    public View getPreviewView() {
        return wallpaperContainer;
    }

    @Override
    public ViewGroup getPreviewContainer() {
        // Falls back to the base container until the root view is inflated.
        return rootView != null ? (ViewGroup) rootView.findViewById(R.id.container) : super.getPreviewContainer();
    }

    @Override
    public void onSettingChanged(String key, Object value) {
            // Only a row or column change rebuilds the first grid's layout.
            if (key.equals(getString(R.string.pref_home_screen_grid_rows_key)) || key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            firstGridView.updateGridLayout();
        }
    }

    @Override
    public void bindSetting(String key, Object value) {
        // The value must be an Integer for every key, since it is cast before the key is checked;
        // only the first grid is changed and redrawn.
        int intValValue = (int) value;
        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key))) {
            firstGridView.setNumberOfRows(intValValue);
        } else if (key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {
            firstGridView.setNumberOfColumns(intValValue);
        } else if (key.equals(getString(R.string.pref_home_screen_icon_size_key))) {
            firstGridView.setIconSize(intValValue);
        } else if (key.equals(getString(R.string.pref_home_screen_label_size_key))) {
            firstGridView.setIconLabelSize(intValValue);
        }
        firstGridView.invalidate();
    }

    @Override
    public void applySetting(String key, Object value) {

        if (key.equals(getString(R.string.pref_home_screen_grid_rows_key)) || key.equals(getString(R.string.pref_home_screen_grid_columns_key))) {

            firstGridView.updateGridLayout();
        }
    }

    @Override
    public void initView() {
        // The gradient must exist before the background observer runs, and that observer is
        // registered only after the first layout.
        defaultBackground = getGradientBackground();

        firstGridView = rootView.findViewById(R.id.first_custom_grid_view);
        secondGridView = rootView.findViewById(R.id.second_custom_grid_view);
        secondGridView.setShowSearchBar(false);
        gridContainer = rootView.findViewById(R.id.container);
        wallpaperContainer = rootView.findViewById(R.id.fl_wallpaper);

        firstGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the sizing and the observer registration
                // run only on the first layout.
                firstGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The wallpaper container takes the first grid's measured height, which is known
                // only after layout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, firstGridView.getHeight());
                wallpaperContainer.setLayoutParams(layoutParams);
                observeBackground();

            }
        });

        // Indexes 0 and 1 choose which block of screen ids each grid shows as dock items.
        configureGridView(firstGridView, 0);
        configureGridView(secondGridView, 1);

        updatePreview();



    }
}
