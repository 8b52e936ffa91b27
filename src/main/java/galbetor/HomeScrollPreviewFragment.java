/*
 * Settings preview of home-screen scrolling. Two grid views show launcher pages 0 and 1 and a
 * third shows the dock, and each is filled by a launcher model load. A page animator, built from
 * the chosen transition effect, plays between the two pages, and a line or dot indicator animates
 * below them. Preference changes always cancel the current animator; the scrolling, transition and
 * indicator keys rebuild it. Zooming rescales all three grids, the container and the indicator,
 * and the dock background follows a shared view model until the view is destroyed.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.DockBackgroundViewModel;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.animation.transition.TransitionEffect;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.ixrazo.launcher.widget.SearchWidget;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LauncherModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class HomeScrollPreviewFragment extends BasePreviewFragment {

    /**
     * Holds the preview grids; when zoomed out its width matches the first grid, and when zoomed
     * in it fills its parent.
     */
    ViewGroup container;

    CustomGridLineView firstGridView;
    CustomGridLineView secondGridView;
    private CustomGridLineView dockGridView;

    /**
     * Line-style indicator: VISIBLE for the LINE style, GONE for other styles, and INVISIBLE
     * (still taking layout space) when the indicator is off.
     */
    ImageView indicatorCaret;
    /**
     * Dot-style indicator: visible only when the indicator is shown with a style other than LINE,
     * and GONE otherwise.
     */
    ViewGroup indicatorDot;
    /**
     * Animated by ViewResetAnimator when the style is LINE.
     */
    View leftBar;
    View rightBar;
    /**
     * Animated by DockIconScaleEffect for any other style.
     */
    View leftDot;
    View rightDot;

    /**
     * Null until the first successful reloadTransitionEffect; each reload replaces it, and every
     * preference change cancels it first.
     */
    PageTransition transitionAnimator;
    private DockBackgroundViewModel dockBackgroundViewModel;
    /**
     * Kept so that onDestroyView can remove exactly this observer.
     */
    private Observer<Drawable> dockBackgroundObserver;

    /**
     * Waits for the next layout pass so the first grid has a measured width, then sizes the
     * container to that width, centred horizontally and at full height. The listener removes
     * itself on its first call, so it runs once per request. isZoomedOut also rescales the
     * indicator to the grid's scale factor.
     */
    private void matchContainerToGrid(boolean isZoomedOut) {
        firstGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                firstGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(firstGridView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                container.setLayoutParams(layoutParams);
                container.requestLayout();
                if (isZoomedOut) {
                    updateIndicatorScale();
                }
            }
        });

    }

    /**
     * Starts the dot animation with the same infinite, elastic and speed settings the page
     * animator uses; it does nothing when ActivityUtils.isUsable rejects the activity.
     */
    private void initDotsAnimation() {
        Activity activity = getActivity();
        if (!ActivityUtils.isUsable(activity)) {
            return;
        }
        ViewTransition dotTranslation = new DockIconScaleEffect();
        dotTranslation.init(activity, leftDot, rightDot, featureManager.isHomeScreenInfiniteScrolling(), featureManager.isHomeScreenElasticScrolling());
        dotTranslation.startTransitionByName(featureManager.getHomeScreenScrollSpeed());
    }

    /**
     * The caret height becomes the page-indicator dimension times the first grid's scale factor,
     * so 24 px at factor 0.5 gives 12 px. The dot group gets the same LayoutParams object and is
     * scaled by that factor on both axes, which replaces the 0.45 that initView sets.
     */
    private void updateIndicatorScale() {
        int size = getResources().getDimensionPixelSize(R.dimen.dynamic_grid_page_indicator_height);
        ViewGroup.LayoutParams params = indicatorCaret.getLayoutParams();
        params.height = (int) (size * firstGridView.getScaleFactor());
        indicatorCaret.setLayoutParams(params);
        indicatorDot.setLayoutParams(params);
        indicatorDot.setScaleX(firstGridView.getScaleFactor());
        indicatorDot.setScaleY(firstGridView.getScaleFactor());
    }

    /**
     * Bar counterpart of initDotsAnimation, with the same settings and the same usability check.
     */
    private void initBarAnimation() {
        Activity activity = getActivity();
        if (!ActivityUtils.isUsable(activity)) {
            return;
        }
        ViewTransition viewTransition = new ViewResetAnimator();
        viewTransition.init(activity, leftBar, rightBar, featureManager.isHomeScreenInfiniteScrolling(), featureManager.isHomeScreenElasticScrolling());
        viewTransition.startTransitionByName(featureManager.getHomeScreenScrollSpeed());
    }

    /**
     * Builds a fresh animator from the class registered for the stored effect name, binds it to
     * the two page grids, and starts it at the stored speed. It then starts the bar or dot
     * indicator animation. If instantiation throws, the stack trace is printed, no indicator
     * animation starts, and transitionAnimator keeps its previous, already cancelled reference.
     */
    private void reloadTransitionEffect() {
        final String transitionName = featureManager.getHomeScreenTransitionEffect();
        try {
            // newInstance needs an accessible no-argument constructor on the effect class.
            transitionAnimator = TransitionEffect.getTransitionEffect(transitionName).mAnimClazz.newInstance();
            transitionAnimator.init(firstGridView, secondGridView, featureManager.isHomeScreenInfiniteScrolling(), featureManager.isHomeScreenElasticScrolling());
            transitionAnimator.startTransitionByName(featureManager.getHomeScreenScrollSpeed());
            // This branches on the stored style, not on whether the indicator is shown, so a
            // hidden indicator still gets its bar or dot animation.
            if ("LINE".equals(featureManager.getIndicatorStyle())) {
                initBarAnimation();
            } else {
                initDotsAnimation();
            }
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);
        // This runs for every key; only the branches below that call reloadTransitionEffect start
        // a new animation, so the overscroll key and unrelated keys leave the preview with no page
        // animation.
        if (transitionAnimator != null) {
            transitionAnimator.cancelTransition();
        }
        // Infinite scrolling, elastic scrolling, scroll speed, transition effect and the indicator
        // keys all restart the animation with the new values.
        if (key.equals(getString(R.string.pref_home_screen_infinite_scrolling_key))) {
            reloadTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_elastic_scrolling_key))) {
            reloadTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_overscroll_effect_key))) {
            // The overscroll effect is not shown in the preview
        } else if (key.equals(getString(R.string.pref_home_screen_scroll_speed_key))) {
            reloadTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_transition_effect_key))) {
            reloadTransitionEffect();
        } else if (key.equals(getString(R.string.pref_show_home_screen_indicator_key))) {
            // A missing show-indicator value counts as shown, and a missing style falls back to
            // the default style string.
            if (sharedPreferences.getBoolean(key, true)) {
                if ("LINE".equals(sharedPreferences.getString(getString(R.string.pref_home_screen_indicator_style_key), getString(R.string.pref_home_screen_indicator_style_default)))) {
                    indicatorCaret.setVisibility(View.VISIBLE);
                    indicatorDot.setVisibility(View.GONE);
                } else {
                    indicatorCaret.setVisibility(View.GONE);
                    indicatorDot.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE keeps the caret's layout space while it is hidden, whereas GONE on the
                // dot group removes the dots from layout.
                indicatorCaret.setVisibility(View.INVISIBLE);
                indicatorDot.setVisibility(View.GONE);
            }
            reloadTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_indicator_style_key))) {
            // The new style is applied only while the indicator is shown; otherwise the hidden
            // state is set again.
            if (!sharedPreferences.getBoolean(getString(R.string.pref_show_home_screen_indicator_key), true)) {
                indicatorCaret.setVisibility(View.INVISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else if ("LINE".equals(sharedPreferences.getString(key, getString(R.string.pref_home_screen_indicator_style_default)))) {
                indicatorCaret.setVisibility(View.VISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else {
                indicatorCaret.setVisibility(View.GONE);
                indicatorDot.setVisibility(View.VISIBLE);
            }
            // Restarting picks the bar or dot animation that matches the new style.
            reloadTransitionEffect();
        }
    }

    @Override
    public void onSettingChanged(String key, Object newValue) {
    }

    @Override
    public void bindSetting(String key, Object newValue) {

    }

    @Override
    public void applySetting(String key, Object newValue) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_scroll_preview;
    }

    /**
     * Expects rootView to be already inflated from getLayoutId's layout. It looks up every view,
     * fills the three grids, sets the starting indicator visibility from featureManager, and
     * subscribes to the dock background.
     */
    @Override
    public void initView() {
        container = rootView.findViewById(R.id.container);

        indicatorCaret = rootView.findViewById(R.id.indicator_caret);
        indicatorDot = rootView.findViewById(R.id.indicator_dot);
        firstGridView = rootView.findViewById(R.id.first_custom_grid_view);
        secondGridView = rootView.findViewById(R.id.second_custom_grid_view);
        // Starts hidden; bindAppWidget turns it back on only if a search widget sits on the second
        // screen.
        secondGridView.setShowSearchBar(false);
        dockGridView = rootView.findViewById(R.id.dock_custom_grid_view);
        leftBar = rootView.findViewById(R.id.left_bar);
        rightBar = rootView.findViewById(R.id.right_bar);
        leftDot = rootView.findViewById(R.id.left_dot);
        rightDot = rootView.findViewById(R.id.right_dot);

        // Indices 0 and 1 give the two pages; the dock grid reuses index 0 with showSearchBar
        // false, so it never takes the search widget.
        applyGridSettings(firstGridView, 0, true);
        applyGridSettings(secondGridView, 1, true);
        applyGridSettings(dockGridView, 0, false);

        if (featureManager.isShowHomeScreenIndicator()) {
            if ("LINE".equals(featureManager.getIndicatorStyle())) {
                indicatorCaret.setVisibility(View.VISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else {
                indicatorCaret.setVisibility(View.GONE);
                indicatorDot.setVisibility(View.VISIBLE);
            }
        } else {
            // This branch runs when the flag read false, so this resolves to INVISIBLE unless the
            // flag changes between the two reads.
            indicatorCaret.setVisibility(featureManager.isShowHomeScreenIndicator() ? View.VISIBLE : View.INVISIBLE);
            indicatorDot.setVisibility(View.GONE);
        }

        // The host must be a SettingsActivity. The dock background observer is tied to the
        // activity's lifecycle, so onDestroyView removes it with the fragment's view.
        dockBackgroundViewModel = ViewModelProviders.of((SettingsActivity) getActivity()).get(DockBackgroundViewModel.class);
        // Each new drawable is applied to the dock grid and redrawn; LiveData also delivers the
        // current value on subscription if one is already set.
        dockBackgroundViewModel.getDockBackground().observe((LifecycleOwner) getActivity(), dockBackgroundObserver = new Observer<Drawable>() {
            @Override
            public void onChanged(Drawable drawable) {
                dockGridView.setDockBackground(drawable);
                dockGridView.invalidate();
            }
        });
        // Dots start at 45% size until updateIndicatorScale resets their scale on zoom.
        indicatorDot.setScaleX(.45f);
        indicatorDot.setScaleY(.45f);
    }


    /**
     * Copies the launcher's home-screen preferences into the grid: size, icon and label styling,
     * margins, wallpaper, dock count, dock scale and dock margin. It then installs a loader
     * callback on LauncherAppState and starts loading screenIndex. The callback sorts loaded items
     * into dock and home lists and shows the search widget when it sits on that screen. When no
     * launcher instance exists, the host activity is finished instead of loading.
     */
    protected void applyGridSettings(final CustomGridLineView gridView, final int screenIndex, boolean showSearchBar) {
        // bindAppWidget waits on this latch until bindScreens has stored the page's screen ID. If
        // bindScreens only receives an empty list, the latch stays closed and bindAppWidget waits
        // indefinitely.
        final CountDownLatch screenLatch = new CountDownLatch(1);
        // Single-element arrays let the anonymous callback write these values, since captured
        // locals must be effectively final.
        final long[] firstScreenID = {0};
        final boolean[] screenFound = {false};

        Context context = LauncherApplication.getAppContext();
        LauncherPreferences preferences = AppContainer.getInstance(context).getLauncherPreferences();
            gridView.setNumberOfRows(preferences.getHomeScreenGridRows());
            gridView.setNumberOfColumns(preferences.getHomeScreenGridColumns());
            gridView.setIconSize(preferences.getHomeScreenIconSize());
            gridView.setShowLabel(preferences.isHomeScreenShowLabels());
            gridView.setIconLabelSize(preferences.getHomeScreenLabelTextSize());
            gridView.setLabelColor(preferences.getHomeScreenLabelColor());
            gridView.setHorizontalMargin(preferences.getHomeScreenHorizontalMargin());
            gridView.setVerticalMargin(preferences.getHomeScreenVerticalMargin());
            gridView.setLabelFont(preferences.getIconFont());
            gridView.setShowLabelShadow(preferences.isHomeScreenLabelShadow());
            gridView.setShowLabelShadowColor(preferences.getHomeScreenLabelShadowColor());
            gridView.setShowWallpaper(preferences.isShowWallpaper());
            gridView.invalidate();
            gridView.setNumOfDockIcons(preferences.getNumberOfDockIcons());
            gridView.setDockIconScale(preferences.getDockIconScale());
            gridView.setDockHorizontalMargin(preferences.getDockHorizontalMargin());
            // These lists grow across bindItems batches, and after each batch the full lists are
            // handed to the grid.
            final List<ItemInfo> dockItems = new ArrayList<>();
            final List<ItemInfo> homeScreenItems = new ArrayList<>();

            AppsLoaderCallback loaderCallback = new AppsLoaderCallback() {
                @Override
                public void bindItems(ArrayList shortcuts, int start, int end, boolean forceAnimateIcons) {
                    // Only positions start through end-1 of the list are read in this batch.
                    for (int i = start; i < end; ++i) {
                        ItemInfo itemInfo = (ItemInfo) shortcuts.get(i);
                        long itemContainer = itemInfo.container;
                        // -101: hotseat, -100: desktop
                        if (itemContainer == -101L) {
                            dockItems.add(itemInfo);
                        } else if (itemContainer == -100L && itemInfo.itemType != 2) {
                            homeScreenItems.add(itemInfo);
                        }
                    }
                    gridView.setDockItems(dockItems);
                    gridView.setHomeScreenItems(homeScreenItems);
                }

                @Override
                public void bindScreens(ArrayList ids) {
                    if (!ids.isEmpty()) {
                        // An index beyond the list leaves screenFound false, so no widget matches,
                        // but the latch still opens and bindAppWidget does not block.
                        if (ids.size() > screenIndex) {
                            firstScreenID[0] = (Long) ids.get(screenIndex);
                            screenFound[0] = true;
                        }
                        screenLatch.countDown();
                    }
                }

                @Override
                public void bindAppWidget(final LauncherAppWidgetInfo itemInfo) {
                    try {
                        // Blocks the calling thread until bindScreens has run once with a
                        // non-empty list.
                        screenLatch.await();
                        // Shows the search widget only on the screen whose ID is at position
                        // screenIndex in the bound screen list.
                        if (SearchWidget.class.getName().equals(itemInfo.providerName.getClassName()) && screenFound[0] && itemInfo.screenId == firstScreenID[0] && showSearchBar) {

                            // Turns the grid's search bar on and hands it this widget's info.
                            gridView.setShowSearchBar(true);
                            gridView.setLauncherAppWidgetInfo(itemInfo);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the search bar stays as it was for this
                        // widget.
                        e.printStackTrace();
                    }
                }
            };

            // startLoader receives screenIndex; when mLauncher is null, nothing is loaded and the
            // host activity is finished.
            LauncherModel launcherModel = LauncherAppState.getInstance().setModelCallBack(loaderCallback);
            if (LauncherAppState.getInstance().mLauncher != null) {
                launcherModel.startLoader(screenIndex);
            } else {
                getActivity().finish();
            }
        }

    /**
     * Sets each grid's zoom factor to 2 and lets the container fill its parent, then rescales the
     * indicator to the grid's new scale factor.
     */
    @Override
    protected void zoomIn() {
        super.zoomIn();
        firstGridView.setZoomFactor(2);
        secondGridView.setZoomFactor(2);
        dockGridView.setZoomFactor(2);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        container.requestLayout();

        updateIndicatorScale();
    }

    /**
     * Resets zoom to 1 and, after the next layout, narrows the container back to the first grid's
     * width and rescales the indicator.
     */
    @Override
    protected void zoomOut() {
        super.zoomOut();
        firstGridView.setZoomFactor(1);
        secondGridView.setZoomFactor(1);
        dockGridView.setZoomFactor(1);

        matchContainerToGrid(true);
        // Forces a layout pass, which fires the global-layout listener that matchContainerToGrid
        // just added.
        container.requestLayout();
    }

    /**
     * Returns the R.id.fl view, or null before rootView exists.
     */
    @Override
    public View getPreviewView() {
        if (rootView != null) {
            return rootView.findViewById(R.id.fl);
        }
        return null;
    }

    /**
     * Same view as getPreviewView, returned as a ViewGroup.
     */
    @Override
    public ViewGroup getPreviewContainer() {
        if (rootView != null) {
            return rootView.findViewById(R.id.fl);
        }
        return null;
    }

    @Override
    public void onResume() {
        // Refreshes the preview and the options menu before the superclass resume runs.
        updatePreview();
        getActivity().invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public boolean hasOptionsMenu() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initView assigned the view model; without
        // the removal, the observer would keep writing to the old dockGridView.
        if (dockBackgroundViewModel != null) {
            dockBackgroundViewModel.getDockBackground().removeObserver(dockBackgroundObserver);
        }
        super.onDestroyView();
    }
}
