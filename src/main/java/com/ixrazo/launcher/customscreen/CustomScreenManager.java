/*
 * Builds and runs a scrollable custom page of saved widgets and built-in model cards that the
 * launcher shows as its custom content page. A single shared manager inflates the page once from
 * the application context, loads saved items into an in-memory list, and sets resize limits from
 * the screen size and the widget-frame preference. Only when a launcher attaches does it build the
 * RecyclerView adapter over that same list and hand the container and show/hide callbacks to the
 * workspace. A fast or long downward pull from the top of the list opens search, and widget-frame
 * preference changes update both the resize limits and the adapter.
 */
package com.ixrazo.launcher.customscreen;

import galbetor.AppPreferenceStore;
import galbetor.ResizeBounds;
import galbetor.StatisticsUtils;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.customscreen.resize.ResizeLayer;
import com.ixrazo.launcher.search.ui.SearchActivity;
import com.ixrazo.launcher.settings.model.SettingsFragmentLanding;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.widget.SearchWidget;
import com.ixrazo.launcher.widget.WeatherClockWidget;
import com.ixrazo.launcher.widget.clean.CleanAppWidget;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.AppWidgetManagerCompat;
import com.android.launcher3.compat.UserHandleCompat;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the search view and as the preference change listener;
 * both are registered in the constructor.
 */
public class CustomScreenManager implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private static CustomScreenManager instance;

    private Context context;
    private RecyclerView recyclerView;
    private View searchView;
    private ImageView settingsButton;

    private AppWidgetHost appWidgetHost;
    /**
     * Mirrors the widget-frame preference. It is read in the constructor, updated in
     * onSharedPreferenceChanged, and decides the frame padding used in every size limit.
     */
    private boolean showWidgetFrame;

    /**
     * The single list behind the page: loadItems and addItem append to it, and each adapter built
     * in attachToLauncher is given this same list.
     */
    private List<CustomScreenItem> items = new ArrayList<>();

    private ResizeLayer resizeLayer;
    private LinearLayoutManager layoutManager;

    /**
     * Null until attachToLauncher runs, so status bar changes, search launches and adapter
     * refreshes are skipped or guarded before then.
     */
    private com.ixrazo.launcher.Launcher launcher;
    /**
     * Handed to the workspace on each attach; scrolling is always allowed and scroll progress is
     * ignored.
     */
    private Launcher.CustomContentCallbacks callbacks = new Launcher.CustomContentCallbacks() {
        @Override
        public boolean isScrollingAllowed() {
            return true;
        }

        @Override
        public void onShow(boolean animated) {
            // Showing the page switches the launcher to a light status bar and forwards the event
            // to each item in list order.
            if (launcher!= null) {
                launcher.activateLightStatusBar(true);
            }
            for (CustomScreenItem item : items) {
                item.onShow();
            }
        }

        @Override
        public void onHide() {
            if (launcher != null) {
                launcher.activateLightStatusBar(false);
            }

            for (CustomScreenItem item : items) {
                item.onHide();
            }

            // Hiding also closes any open resize overlay along with the page.
            resizeLayer.dismiss();
        }

        @Override
        public void onScrollProgressChanged(float progress) {
        }
    };

    private FrameLayout container;
    private CustomScreenAdapter adapter;

    /**
     * Order matters here: showWidgetFrame is read before applyLayoutSizes because getFramePadding
     * depends on it, and items are loaded before any adapter exists, so the first attach shows
     * them without a refresh.
     */
    @SuppressLint("ClickableViewAccessibility")
    private CustomScreenManager() {
        context = LauncherApplication.getAppContext();

        // Inflated with no parent from the application context, so the container belongs to no
        // activity until the workspace adds it.
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null, false);

        // Search layout
        recyclerView = container.findViewById(R.id.rv);
        searchView = container.findViewById(R.id.tvSearch);
        searchView.setOnClickListener(this);

        // setting layout
        settingsButton = container.findViewById(R.id.model_settings);
        settingsButton.setOnClickListener(v -> {
            openSettings(v);
        });
        resizeLayer = container.findViewById(R.id.resizeLayer);

        recyclerView.setOnTouchListener(new SwipeTouchListener());
        // The page gets its own widget host with this host id, and it starts listening at once,
        // before any launcher attaches.
        appWidgetHost = new AppWidgetHost(context, 1025);
        appWidgetHost.startListening();
        showWidgetFrame = AppPreferenceStore.getInstance(context).getManager().isShowWidgetFrame();

        //Listener
        AppPreferenceStore.getInstance(context).getManager().registerPreferenceChangeListener(this);

        // Resize bounds are static, so they are set before any item can be resized.
        applyLayoutSizes();
        loadItems();
    }

    /**
     * Creates the manager on the first call; later calls return the same instance.
     */
    public static CustomScreenManager getInstance() {
        if (instance == null) {
            synchronized (CustomScreenManager.class) {
                instance = new CustomScreenManager();
            }
        }
        return instance;
    }

    /**
     * Restores saved items in stored order, and a null saved list leaves the page empty. Widgets
     * (type 2) are kept only when resolveWidgetLabel finds their provider, model cards (type 1)
     * are always added, and any other type is skipped.
     */
    private void loadItems() {
        List<CustomScreenItem> savedItem = CustomScreenDataHelper.getInstance().getSavedItems();
        if (savedItem == null) {
            return;
        }
        for (CustomScreenItem item : savedItem) {
            if (item.itemType == 2) {
                if (resolveWidgetLabel(context, item)) {
                    items.add(item);
                }
            } else if (item.itemType == 1) {
                CustomScreenItem modelItem = bindModelType(item, context);
                items.add(modelItem);
            }
        }
    }

    private void openSettings(View v) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("extra_fragment_landing", SettingsFragmentLanding.HomeCustomScreenSetting.name());
        startActivitySafely(context, intent);
    }

    /**
     * Used once a launcher is attached: logs the manage-widgets event and starts settings from the
     * launcher activity instead of the application context.
     */
    private void openWidgetSettings(View v) {
        StatisticsUtils.logEvent("mirafen_setting_pv", "btn_manage_widgets");
        Intent intent = new Intent(launcher, SettingsActivity.class);
        intent.putExtra("extra_fragment_landing", SettingsFragmentLanding.HomeCustomScreenSetting.name());
        startActivitySafely(launcher, intent);
    }

    /**
     * A null intent is ignored; otherwise the activity is started from whichever context the
     * caller passes.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The adapter and layout manager are created again whenever a different launcher attaches,
     * and are tied to that launcher. Every attach adds the container to the new workspace.
     * launcher must not be null.
     */
    public void attachToLauncher(com.ixrazo.launcher.Launcher launcher) {
        boolean launcherChanged = this.launcher != launcher;
        this.launcher = launcher;
        if (adapter == null || launcherChanged) {
            adapter = new CustomScreenAdapter(items, launcher, resizeLayer);
            layoutManager = new LinearLayoutManager(this.launcher);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        // Runs on every attach, even with the same launcher, so the workspace receives the
        // container and callbacks each time.
        launcher.getWorkspace().addToCustomContentPage(container, callbacks, "customScreen");

        // Replaces the constructor's settings handler, so from now on the button also logs an
        // event and launches from the launcher; both open the same settings page.
        settingsButton.setOnClickListener(v -> {
            openWidgetSettings(v);
        });
    }

    /**
     * The item is appended in memory before saving, so it shows even if saving fails. Before
     * attach there is no adapter, and the first attach builds one over the shared list.
     */
    public void addItem(CustomScreenItem item) {
        items.add(item);
        if (launcher != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The success event is logged only when saving reports true and the item has a provider.
        if (CustomScreenDataHelper.getInstance().saveItem(item)
                && item.provider != null) {
            StatisticsUtils.logEvent("mirafen_add_widget_success", item.provider.getPackageName());
        }
    }

    /**
     * Max width and height come from the display size; the minimum size equals the frame padding,
     * which is zero when frames are hidden.
     */
    public void applyLayoutSizes() {
        ResizeBounds.setMaxWidth(getMaxWidth());
        ResizeBounds.setMaxHeight(getMaxHeight());
        ResizeBounds.setMinSize(getFramePadding());
    }

    // Getters

    public AppWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    public int getMaxWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            // Removes resize-layer padding and frame padding from both sides. For example, a 1080
            // px wide display with 24 px layer padding and a 30 px frame (10 dp at density 3)
            // gives 1080 - 48 - 60 = 972.
            return displaySize.x - context.getResources().getDimensionPixelSize(R.dimen.resize_layer_padding) * 2 - getFramePadding() * 2;
        }
        // Without a window manager no limit is applied.
        return Integer.MAX_VALUE;
    }

    public int getMaxHeight() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            // Removes the layer padding on both sides plus a fixed 140 dp, but no frame padding;
            // for example 2340 - 48 - 420 = 1872 at density 3 with 24 px padding.
            return displaySize.y - context.getResources().getDimensionPixelSize(R.dimen.resize_layer_padding) * 2 - Utilities.pxFromDp(context, 140);
        }
        return Integer.MAX_VALUE;
    }

    public int getFramePadding() {
        // This value is both the minimum resize size and part of the width limit.
        return showWidgetFrame ? Utilities.pxFromDp(context, 10) : 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns the manager's own list, not a copy; direct changes reach the adapter only after
     * notifyDataChanged.
     */
    public List<CustomScreenItem> getItems() {
        return items;
    }

    public ResizeLayer getResizeLayer() {
        return resizeLayer;
    }

    // Utilities


    public boolean resolveWidgetLabel(Context context, CustomScreenItem item) {
        // Sets item.title and reports whether the widget can be shown; an item without a provider
        // is rejected.
        if (item.provider == null) {
            return false;
        }

        // Search Widget
        AppWidgetProviderInfo searchAppWidgetInfo = new LauncherAppWidgetProviderInfo(this.context, new SearchWidget(this.context.getResources()));

        // Weather & Clock Widget
        AppWidgetProviderInfo weatherClockAppWidgetInfo = new LauncherAppWidgetProviderInfo(this.context, new WeatherClockWidget(this.context.getResources()));

        // Clean Appwidget
        AppWidgetProviderInfo cleanAppWidgetInfo = new LauncherAppWidgetProviderInfo(this.context, new CleanAppWidget(this.context.getResources()));

        // The three built-in widgets are matched by component and take their label from freshly
        // built provider infos, which are rebuilt on every call.
        if (item.provider.equals(searchAppWidgetInfo.provider)) {
            item.title = searchAppWidgetInfo.label;
            return true;
        } else if (item.provider.equals(weatherClockAppWidgetInfo.provider)) {
            item.title = weatherClockAppWidgetInfo.label;
            return true;
        } else if (item.provider.equals(cleanAppWidgetInfo.provider)) {
            item.title = cleanAppWidgetInfo.label;
            return true;
        } else {
            // Any other provider is looked up for the current user only; if none is found, the
            // title stays unchanged and false is returned.
            AppWidgetProviderInfo widgetInfo = AppWidgetManagerCompat.getInstance(context).findProvider(item.provider, UserHandleCompat.myUserHandle());
            if (widgetInfo == null) {
                return false;
            }
            item.title = widgetInfo.label;
            return true;
        }
    }

    /**
     * Model cards keep their type id in cellY, and the first ModelType whose uniqueId matches
     * supplies the title and layout. With no match the item comes back unchanged, and loadItems
     * still adds it.
     */
    public CustomScreenItem bindModelType(CustomScreenItem item, Context context) {
        for (CustomScreenDataHelper.ModelType modelType : CustomScreenDataHelper.ModelType.values()) {
            if (modelType.uniqueId == item.cellY) {
                item.title = context.getString(modelType.title);
                item.layoutId = modelType.layoutId;
                break;
            }
        }
        return item;
    }

    /**
     * Does nothing before attach, since no adapter exists yet.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping the search view opens search only once a launcher is attached, and logs the same
     * event as the pull gesture.
     */
    @Override
    public void onClick(View v) {
        if (launcher != null) {
            StatisticsUtils.logEventWithParam("global_search_open", "from", "mirafen");
            Intent intent = new Intent(context, SearchActivity.class);
            startActivitySafely(launcher, intent);
        }
    }


    /**
     * Only the widget-frame key is handled, and a missing value reads as false. The adapter is
     * updated and the bounds recomputed because frame padding changes both the minimum size and
     * the width limit.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String widgetFrame = context.getString(R.string.pref_show_widget_frame);
        if (widgetFrame.equals(key)) {
            showWidgetFrame = sharedPreferences.getBoolean(widgetFrame, false);
            if (adapter != null) {
                adapter.setShowWidgetFrame(showWidgetFrame);
            }
            applyLayoutSizes();
        }
    }

    /**
     * Opens search on a downward pull that starts with the first item fully visible: mid-drag when
     * the pull is fast, or on release when it is long enough. It never consumes the touch, so the
     * list still scrolls.
     */
    private class SwipeTouchListener implements View.OnTouchListener {
        /**
         * 100 dp in pixels, for example 300 px at density 3; the fast path needs two thirds of it
         * (200 px), and the release path needs all of it.
         */
        private final float pullThreshold = Utilities.pxFromDp(LauncherApplication.getAppContext(), 100f);
        private VelocityTracker velocityTracker;
        private float startY;
        /**
         * Signed sum of vertical movement in this gesture, so upward movement lowers it; it is
         * reset on up or cancel.
         */
        private float totalDeltaY;
        private boolean searchLaunched = false;
        // 按下当下是否在页面顶部（首项完整可见）
        private boolean atTopOnDown = false;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    captureStartState();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A startY of zero is taken as no down event seen for this gesture, so the
                    // first move sets the reference point and the top state.
                    if (startY == 0) {
                        startY = event.getY();
                        captureStartState();
                    }
                    float currentY = event.getY();
                    float deltaY = currentY - startY;

                    // startY moves to the current position on each event, so deltaY is only the
                    // step since the last move, and the sum builds up here.
                    totalDeltaY += deltaY;
                    startY = currentY; // 更新用于下一次计算

                    // 获取VelocityTracker对象
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);

                    // 起始位置在顶部且快速向下滑动足够距离时启动搜索
                    if (!searchLaunched && atTopOnDown && isAtTop()) {
                        // 1000 gives the velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        float yVelocity = velocityTracker.getYVelocity();

                        // For example, at density 3 a drag at 2500 px/s after 210 px passes; the
                        // same speed after only 150 px does not, and the release check decides
                        // instead.
                        if ((yVelocity > 2400) && (totalDeltaY > pullThreshold * 2 / 3)) {
                            launchSearch();
                            // 移除 VelocityTracker
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release or cancel, a pull longer than the full threshold opens search if
                    // the list is at the top and search has not opened yet in this gesture;
                    // atTopOnDown is not checked on this path.
                    if (totalDeltaY > pullThreshold) {
                        if (isAtTop() && !searchLaunched && isAtTop()) {
                            if (launcher != null) {
                                launchSearch();
                            }
                        }
                    }

                    // 移除 VelocityTracker
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    // Clears all gesture state, including the startY of zero that the move branch
                    // relies on to detect a new gesture.
                    searchLaunched = false;
                    atTopOnDown = false;
                    totalDeltaY = 0;
                    startY = 0;
                    break;
            }
            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // keep working.
            return false;
        }

        // 判断 RecyclerView 是否滚到最顶（列表首项完整可见）
        private boolean isAtTop() {
            return layoutManager != null
                    && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }

        /**
         * Reached from the move path only after isAtTop found a layout manager, which
         * attachToLauncher creates after setting launcher.
         */
        private void launchSearch() {
            StatisticsUtils.logEventWithParam("global_search_open", "from", "mirafen");
            Intent intent = new Intent(context, SearchActivity.class);
            startActivitySafely(launcher, intent);
            // Replaces the default transition to the search activity with a fast slide-down
            // animation.
            launcher.overridePendingTransition(R.anim.slide_down_enter_fast, R.anim.no_anim);
            // Marks the gesture as handled, so neither path opens search again before the reset on
            // up or cancel.
            searchLaunched = true;
            atTopOnDown = false;
        }

        /**
         * Records at gesture start whether the first item is fully visible; before attach there is
         * no layout manager, so this stays false.
         */
        private void captureStartState() {
            searchLaunched = false;
            atTopOnDown = false;
            if (layoutManager != null) {
                atTopOnDown = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        }
    }
}
