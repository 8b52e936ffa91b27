/*
 * A settings fragment that previews two home-screen pages and a dock, fills them from stored
 * launcher preferences and launcher items, and animates a page transition with a line or dot
 * indicator. setupContent looks up the views, fills each grid through loadGridSettings, sets the
 * indicator's visibility and observes the dock background from an activity-scoped view model.
 * onPrefChanged cancels the running transition and, for scrolling, speed, transition and indicator
 * keys, rebuilds it through refreshTransitionEffect, which also attaches the indicator animator.
 * zoomIn and zoomOut switch the grids' zoom factor and resize the container. onDestroyView removes
 * the dock observer registered in setupContent.
 */
package galbetor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.DockBackgroundViewModel;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.animation.transition.TransitionEffect;
import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;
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

public class HomeScreenScrollPreview extends BaseWallpaperFragment {

    /**
     * Holds the preview. When zoomed out its width follows the first grid's width; when zoomed in
     * it fills the parent.
     */
    ViewGroup container;
    ImageView indicatorCaret;
    ViewGroup indicatorDot;
    CustomGridLineView firstGridView;
    CustomGridLineView secondGridView;
    private CustomGridLineView dockGridView;
    View leftBar;
    View rightBar;
    View leftDot;
    View rightDot;

    /**
     * Null until the first refresh. Each refresh replaces it, and onPrefChanged cancels it first.
     */
    PageTransitionAnimator transitionEffect;
    private DockBackgroundViewModel dockBackgroundViewModel;
    /**
     * Kept so that onDestroyView removes the same observer instance that setupContent registered.
     */
    private Observer<Drawable> dockBackgroundObserver;

    /**
     * Indicator height is the page-indicator dimension times the first grid's scale factor. For
     * example, a 24px dimension with a factor of 0.5 gives 12px. The caret and the dot container
     * share that one LayoutParams object, and the dots are also scaled by the factor in both axes,
     * which replaces the 0.45 scale set in setupContent.
     */
    private void updateIndicatorScale() {
        ViewGroup.LayoutParams lp = indicatorCaret.getLayoutParams();
        lp.height = (int) (getResources().getDimensionPixelSize(
                R.dimen.dynamic_grid_page_indicator_height) * firstGridView.getScaleFactor());
        indicatorCaret.setLayoutParams(lp);
        indicatorDot.setLayoutParams(lp);
        indicatorDot.setScaleX(firstGridView.getScaleFactor());
        indicatorDot.setScaleY(firstGridView.getScaleFactor());
    }

    /**
     * The first grid's width is only known after layout, so the container is resized from a layout
     * listener rather than at once.
     */
    private void applyContainerWidthOnLayout(boolean updateIndicator) {
        firstGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only once. Otherwise the
                // requestLayout below would trigger it again on every layout pass.
                firstGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Sets the container to the first grid's width at full height, centred
                // horizontally in the RelativeLayout parent.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(firstGridView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                container.setLayoutParams(lp);
                container.requestLayout();

                if (updateIndicator)
                    HomeScreenScrollPreview.this.updateIndicatorScale();
            }
        });
    }

    private void setupBarIndicators() {
        // Nothing is attached when ActivityUtils.isAlive rejects the activity.
        Activity activity = getActivity();
        if (!ActivityUtils.isAlive(activity))
            return;

        // The line style animates the two bars with a CardResetAnimator, using the same scrolling
        // flags and speed as the page transition.
        RevealAnimator revealAnimator = new CardResetAnimator();
        revealAnimator.attach(activity, leftBar, rightBar,
                settings.isInfiniteScrolling(), settings.isElasticScrolling());
        revealAnimator.setScrollSpeed(settings.getScrollSpeed());
    }

    private void setupDotIndicators() {
        Activity activity = getActivity();
        if (!ActivityUtils.isAlive(activity))
            return;

        // The dot style animates the two dots with a ScaleAnimator, using the same flags and
        // speed.
        RevealAnimator revealAnimator = new ScaleAnimator();
        revealAnimator.attach(activity, leftDot, rightDot,
                settings.isInfiniteScrolling(), settings.isElasticScrolling());
        revealAnimator.setScrollSpeed(settings.getScrollSpeed());
    }

    /**
     * Builds the page transition by reflection from the class that TransitionEffect maps the
     * stored name to, then attaches the indicator animator. An indicator style of "LINE" picks the
     * bars; any other value picks the dots.
     */
    private void refreshTransitionEffect() {
        String transition = settings.getTransitionEffect();
        try {
            // newInstance needs an accessible no-argument constructor. If reflection throws, the
            // field keeps its previous animator and no indicator animator is attached.
            transitionEffect = TransitionEffect.getTransitionEffect(transition).mAnimClazz.newInstance();
            transitionEffect.attach(firstGridView, secondGridView,
                    settings.isInfiniteScrolling(), settings.isElasticScrolling());
            transitionEffect.setScrollSpeed(settings.getScrollSpeed());
            if ("LINE".equals(settings.getIndicatorStyle())) {
                setupBarIndicators();
            } else {
                setupDotIndicators();
            }
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrefChanged(SharedPreferences sharedPreferences, String key) {
        super.onPrefChanged(sharedPreferences, key);
        // A running transition is cancelled for every key. Only the scrolling, speed,
        // transition and indicator keys below build a new one.
        if (transitionEffect != null) {
            transitionEffect.cancel();
        }
        if (key.equals(getString(R.string.pref_home_screen_infinite_scrolling_key))) {
            refreshTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_elastic_scrolling_key))) {
            refreshTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_overscroll_effect_key))) {
            // the overscroll effect needs no preview refresh
        } else if (key.equals(getString(R.string.pref_home_screen_scroll_speed_key))) {
            refreshTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_transition_effect_key))) {
            refreshTransitionEffect();
        } else if (key.equals(getString(R.string.pref_show_home_screen_indicator_key))) {
            // The show flag defaults to true, and the style falls back to the default style
            // resource. With style "LINE" the caret is shown and the dots are removed; otherwise
            // the reverse.
            if (sharedPreferences.getBoolean(key, true)) {
                if ("LINE".equals(sharedPreferences.getString(getString(R.string.pref_home_screen_indicator_style_key),
                        getString(R.string.pref_home_screen_indicator_style_default)))) {
                    indicatorCaret.setVisibility(View.VISIBLE);
                    indicatorDot.setVisibility(View.GONE);
                } else {
                    indicatorCaret.setVisibility(View.GONE);
                    indicatorDot.setVisibility(View.VISIBLE);
                }
            } else {
                // When hidden, the caret is INVISIBLE, so it still takes up layout space, while
                // the dots are GONE.
                indicatorCaret.setVisibility(View.INVISIBLE);
                indicatorDot.setVisibility(View.GONE);
            }
            // Rebuilt so the indicator animator matches the new visibility and style.
            refreshTransitionEffect();
        } else if (key.equals(getString(R.string.pref_home_screen_indicator_style_key))) {
            // A style change while the indicator is turned off keeps both views hidden.
            if (!sharedPreferences.getBoolean(getString(R.string.pref_show_home_screen_indicator_key), true)) {
                indicatorCaret.setVisibility(View.INVISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else if ("LINE".equals(sharedPreferences.getString(key,
                    getString(R.string.pref_home_screen_indicator_style_default)))) {
                indicatorCaret.setVisibility(View.VISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else {
                indicatorCaret.setVisibility(View.GONE);
                indicatorDot.setVisibility(View.VISIBLE);
            }
            refreshTransitionEffect();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_scroll_preview;
    }

    @Override
    public ViewGroup getEffectContainer() {
        // Returns null until the root view exists. getBackgroundView returns the same R.id.fl
        // view.
        if (rootView != null) {
            return rootView.findViewById(R.id.fl);
        }
        return null;
    }

    @Override
    public View getBackgroundView() {
        if (rootView != null) {
            return rootView.findViewById(R.id.fl);
        }
        return null;
    }

    @Override
    protected void zoomIn() {
        super.zoomIn();

        // Factor 2 is applied to both pages and the dock, and the container fills its parent
        // straight away, so the indicator can be rescaled immediately.
        firstGridView.setZoomFactor(2);
        secondGridView.setZoomFactor(2);
        dockGridView.setZoomFactor(2);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(rlp);
        container.requestLayout();
        updateIndicatorScale();
    }

    @Override
    protected void zoomOut() {
        super.zoomOut();

        // The container width is restored only after the next layout, and the indicator is
        // rescaled inside that listener.
        firstGridView.setZoomFactor(1);
        secondGridView.setZoomFactor(1);
        dockGridView.setZoomFactor(1);
        applyContainerWidthOnLayout(true);
        container.requestLayout();
    }

    @Override
    public boolean shouldHaveOptionsMenu() {
        return true;
    }

    /**
     * Ignores the value, as do putSetting and putExtra below.
     */
    @Override
    public <T> void putValue(String key, T value) {
    }

    @Override
    public <T> void putSetting(String key, T value) {
    }

    @Override
    public <T> void putExtra(String key, T value) {
    }

    @Override
    public void setupContent() {
        // Requires rootView to have been inflated, since every view here is looked up from it.
        container = rootView.findViewById(R.id.container);
        indicatorCaret = rootView.findViewById(R.id.indicator_caret);
        indicatorDot = rootView.findViewById(R.id.indicator_dot);
        firstGridView = (CustomGridLineView) rootView.findViewById(R.id.first_custom_grid_view);
        secondGridView = (CustomGridLineView) rootView.findViewById(R.id.second_custom_grid_view);
        // The second page starts without a search bar. loadGridSettings may turn it back on if a
        // search widget is bound on the screen at position 1.
        secondGridView.setShowSearchBar(false);
        dockGridView = (CustomGridLineView) rootView.findViewById(R.id.dock_custom_grid_view);
        leftBar = rootView.findViewById(R.id.left_bar);
        rightBar = rootView.findViewById(R.id.right_bar);
        leftDot = rootView.findViewById(R.id.left_dot);
        rightDot = rootView.findViewById(R.id.right_dot);

        // The pages use screen positions 0 and 1. The dock reuses position 0 with the search bar
        // disabled.
        loadGridSettings(firstGridView, 0, true);
        loadGridSettings(secondGridView, 1, true);
        loadGridSettings(dockGridView, 0, false);

        if (settings.isShowIndicator()) {
            if ("LINE".equals(settings.getIndicatorStyle())) {
                indicatorCaret.setVisibility(View.VISIBLE);
                indicatorDot.setVisibility(View.GONE);
            } else {
                indicatorCaret.setVisibility(View.GONE);
                indicatorDot.setVisibility(View.VISIBLE);
            }
        } else {
            // In this branch isShowIndicator is false, so the caret always becomes INVISIBLE.
            indicatorCaret.setVisibility(settings.isShowIndicator() ? View.VISIBLE : View.INVISIBLE);
            indicatorDot.setVisibility(View.GONE);
        }

        // The hosting activity must be a SettingsActivity. The observer is tied to the activity's
        // lifecycle, so onDestroyView removes it with the fragment's view.
        dockBackgroundViewModel = ViewModelProviders.of((SettingsActivity) getActivity()).get(DockBackgroundViewModel.class);
        // The observer is stored in the field at the moment it is registered.
        dockBackgroundViewModel.getDockBackground()
                .observe((LifecycleOwner) getActivity(), dockBackgroundObserver = new Observer<Drawable>() {
                    @Override
                    public void onChanged(@Nullable Drawable drawable) {
                        dockGridView.setDockBackground(drawable);
                        dockGridView.invalidate();
                    }
                });

        // Initial dot scale, replaced by updateIndicatorScale on zoom.
        indicatorDot.setScaleX(0.45f);
        indicatorDot.setScaleY(0.45f);
    }

    /**
     * Fills a grid from the stored launcher settings, then loads the launcher's items into it
     * through a model callback. screen is the page's position in the bound screen list.
     */
    protected void loadGridSettings(final CustomGridLineView view, final int screen, final boolean showSearchBar) {
        // Makes bindAppWidget wait until bindScreens has recorded this page's screen id. An empty
        // screen list never counts it down, so bindAppWidget keeps waiting.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array so that the anonymous callback can write to it. It starts at 0 and
        // becomes -1 when the list has no entry at position screen.
        final long[] firstScreenId = {0};

        AppPreferenceStore preferenceStore = AppPreferenceStore.getInstance(LauncherApplication.getAppContext());
        LauncherPrefs2 manager = preferenceStore.getManager();

        // The grid and label settings are applied before any items arrive from the model.
        view.setNumberOfRows(manager.getNumberOfRows());
        view.setNumberOfColumns(manager.getNumberOfColumns());
        view.setIconSize(manager.getIconSize());
        view.setShowLabel(manager.isShowLabel());
        view.setIconLabelSize(manager.getIconLabelSize());
        view.setLabelColor(manager.getLabelColor());
        view.setHorizontalMargin(manager.getHorizontalMargin());
        view.setVerticalMargin(manager.getVerticalMargin());
        view.setLabelFont(manager.getLabelFont());
        view.setShowLabelShadow(manager.isShowLabelShadow());
        view.setShowLabelShadowColor(manager.getLabelShadowColor());
        view.setShowWallpaper(manager.isShowWallpaper());
        view.invalidate();

        view.setNumOfDockIcons(manager.getNumOfDockIcons());
        view.setDockSetting(manager.getDockSetting());
        view.setDockHorizontalMargin(manager.getDockHorizontalMargin());

        // These lists accumulate across bindItems calls, and each call hands the whole accumulated
        // lists to the view.
        final List<ItemInfo> dockItems = new ArrayList<>();
        final List<ItemInfo> homeScreenItems = new ArrayList<>();
        LauncherModel loader = LauncherAppState.getInstance().setModelCallBack(new EmptyLauncherCallbacks() {
            @Override
            public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
                // Reads only indices from start up to, but not including, end.
                for (int i = start; i < end; i++) {
                    ItemInfo info = shortcuts.get(i);
                    // Items with container -101 go to the dock list. Items with container -100 go
                    // to the home list unless their itemType is 2. Any other container is skipped,
                    // and home items are not filtered by screen id.
                    if (info.container == -101L) {
                        dockItems.add(info);
                    } else if (info.container == -100L && info.itemType != 2) {
                        homeScreenItems.add(info);
                    }
                }
                view.setDockItems(dockItems);
                view.setHomeScreenItems(homeScreenItems);
            }

            @Override
            public void bindAppWidget(LauncherAppWidgetInfo info) {
                try {
                    // If interrupted, it prints the stack trace and the widget is not applied.
                    countDownLatch.await();
                    // A widget matches only on this page: the id at position screen in the
                    // bound screen list.
                    if (SearchWidget.class.getName().equals(info.providerName.getClassName())
                            && (info.screenId == firstScreenId[0])
                            && showSearchBar) {
                        view.setShowSearchBar(true);
                        view.setLauncherAppWidgetInfo(info);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void bindScreens(ArrayList<Long> screenIds) {
                if (!screenIds.isEmpty()) {
                    // For example, with screenIds [5, 9] and screen 1, the id is 9; with screen 2
                    // it is -1.
                    firstScreenId[0] = screenIds.size() > screen ? screenIds.get(screen) : -1;
                    countDownLatch.countDown();
                }
            }
        });

        // The loader starts only while the launcher instance exists. Otherwise the hosting
        // activity is finished and no callback is expected.
        if (LauncherAppState.getInstance().mLauncher != null) {
            loader.startLoader(screen);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        // The effect view is refreshed and the options menu rebuilt before the superclass resumes.
        refreshEffectView();
        getActivity().invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that is destroyed before setupContent registered the
        // observer.
        if (dockBackgroundViewModel != null) {
            dockBackgroundViewModel.getDockBackground().removeObserver(dockBackgroundObserver);
        }
        super.onDestroyView();
    }

}
