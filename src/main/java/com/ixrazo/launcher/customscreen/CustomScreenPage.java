/*
 * Builds and owns the single custom screen page: an inflated container with a RecyclerView of
 * saved items, a search entry, a settings button and a resize layer. The constructor loads saved
 * items once into a list that attach later hands to the adapter, and attach adds the container to
 * a launcher's workspace as its custom content page, with callbacks that pass show and hide on to
 * every item. Widget size limits are fed to ScreenSizeLimiter's static setters from the screen
 * size and the widget frame preference, and are worked out again when that preference changes. A
 * touch listener on the list opens search after a downward pull or fling that starts at the top.
 */
package com.ixrazo.launcher.customscreen;

import galbetor.AppContainer;
import galbetor.ScreenSizeLimiter;
import galbetor.AnalyticsLogger2;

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

public class CustomScreenPage implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private Context context;
    private Launcher launcher;
    private FrameLayout container;
    private RecyclerView recyclerView;
    private View searchView;
    private ImageView settingsButton;
    private CustomScreenAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AppWidgetHost widgetHost;

    private ResizeLayer resizeLayer;
    /**
     * The same list is passed to each adapter made in attach, so items added here reach the view
     * after notifyDataSetChanged.
     */
    private List items = new ArrayList();
    private boolean showWidgetFrame;

    private static CustomScreenPage instance = null;

    /**
     * Runs once through getInstance with the application context, so it has no launcher yet; the
     * settings click set here is replaced by attach. The widget host starts listening at once with
     * host id 1025, and this page registers for preference changes so the frame setting stays
     * current.
     */
    private CustomScreenPage() {
        context = LauncherApplication.getAppContext();
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null, false);
        recyclerView = container.findViewById(R.id.rv);
        searchView = container.findViewById(R.id.tvSearch);
        searchView.setOnClickListener(this);
        settingsButton = container.findViewById(R.id.model_settings);
        settingsButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtra("extra_fragment_landing", SettingsFragmentLanding.HomeCustomScreenSetting.name());
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context ,intent);
        });

        resizeLayer = container.findViewById(R.id.resizeLayer);

        recyclerView.setOnTouchListener(new SwipeTouchListener());
        widgetHost = new AppWidgetHost(context, 1025);
        widgetHost.startListening();
        showWidgetFrame = AppContainer.getInstance(context).getLauncherPreferences().isShowWidgetFrame();
        AppContainer.getInstance(context).getLauncherPreferences().registerPreferenceListener(this);
        refreshWidgetSizes();
        loadItems();
    }

    /**
     * Creates the page lazily, checking again inside the class lock so concurrent first calls
     * build only one.
     */
    public static CustomScreenPage getInstance() {
        if (instance == null) {
            synchronized (CustomScreenPage.class) {
                if (instance == null) {
                    instance = new CustomScreenPage();
                }
            }
        }
        return instance;
    }

    /**
     * Safe to call again for a new launcher. The adapter and layout manager are created on the
     * first call and again for each new launcher. The content page and the settings click are
     * rebound every time.
     */
    public void attach(Launcher launcher) {
        // Compares by reference, so attaching the same launcher again keeps the adapter and layout
        // manager.
        boolean newLauncher = this.launcher != launcher;
        this.launcher = launcher;
        if (this.adapter == null || newLauncher) {
            this.adapter = new CustomScreenAdapter(items, launcher, resizeLayer);
            layoutManager = new LinearLayoutManager(launcher);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        }
        launcher.getWorkspace().addToCustomContentPage(container, contentCallbacks, "customScreen");
        // Replaces the constructor's click handler with one that logs an analytics event and
        // starts settings from the launcher instead of the application context.
        settingsButton.setOnClickListener(v -> {
            AnalyticsLogger2.logEventWithValue("mirafen_setting_pv", "btn_manage_widgets");
            Intent intent = new Intent(this.launcher, SettingsActivity.class);
            intent.putExtra("extra_fragment_landing", SettingsFragmentLanding.HomeCustomScreenSetting.name());
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.launcher ,intent);
        });
    }

    /**
     * Widgets whose provider cannot be resolved are left out of the list, items of any other type
     * are dropped, and models are always kept even when no ModelType matches.
     */
    private void loadItems() {
        List data = CustomScreenDataHelper.getInstance().getSavedItems();
        if (data != null) {
            // item type 2 is an app widget, item type 1 a built-in model
            for (CustomScreenItem item : (List<CustomScreenItem>) data) {
                if (item.itemType == 2) {
                    if (resolveWidgetInfo(context, item)) {
                        items.add(item);
                    }
                } else if (item.itemType == 1) {
                    CustomScreenItem model = bindModel(item, context);
                    items.add(model);
                }
            }
        }
    }

    /**
     * Adds to the list before saving; the adapter is told only once a launcher is attached, and
     * the success event is logged only when the save returns true and the item has a provider.
     */
    public void addItem(CustomScreenItem item) {
        items.add(item);
        if (launcher != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (CustomScreenDataHelper.getInstance().saveItem(item)) {
            if (item.provider != null) {
                AnalyticsLogger2.logEventWithValue("mirafen_add_widget_success", item.provider.getPackageName());
            }
        }
    }

    /**
     * Passes the content width, the content height and the widget padding, in that order, to
     * ScreenSizeLimiter's static setters.
     */
    public void refreshWidgetSizes() {
        ScreenSizeLimiter.setMaxSize(getContentWidth());
        ScreenSizeLimiter.setMaxWidth(getContentHeight());
        ScreenSizeLimiter.setMinSize(getWidgetPadding());
    }

    public AppWidgetHost getWidgetHost() {
        return widgetHost;
    }

    /**
     * Takes the display width less the resize layer padding and the widget padding on both sides;
     * for example 1080 px less 2 x 16 and 2 x 30 gives 988. Without a window manager it returns
     * Integer.MAX_VALUE so nothing is limited.
     */
    public int getContentWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Integer.MAX_VALUE;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int containerPadding = context.getResources().getDimensionPixelSize(R.dimen.resize_layer_padding) * 2;
        int widgetHostPadding = getWidgetPadding() * 2;
        return screenWidth - containerPadding - widgetHostPadding;
    }

    /**
     * Like getContentWidth but on the display height, taking a fixed 140 dp off instead of the
     * widget padding.
     */
    public int getContentHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Integer.MAX_VALUE;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int screenHeight = size.y;
        int containerPadding = context.getResources().getDimensionPixelSize(R.dimen.resize_layer_padding) * 2;
        return screenHeight - containerPadding - Utilities.pxFromDp(context, 140);
    }

    /**
     * Ten dp, in pixels, when the widget frame is shown, otherwise zero.
     */
    public int getWidgetPadding() {
        return showWidgetFrame ? Utilities.pxFromDp(context, 10) : 0;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List getItems() {
        return items;
    }

    public ResizeLayer getResizeLayer() {
        return resizeLayer;
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the title and layout id of the first ModelType whose uniqueId matches, leaving the
     * item unchanged when none does, and returns the same object.
     */
    public CustomScreenItem bindModel(CustomScreenItem item, Context context) {
        CustomScreenDataHelper.ModelType[] values = CustomScreenDataHelper.ModelType.values();
        for (CustomScreenDataHelper.ModelType modelType : values) {
            if (modelType.uniqueId == item.typeId) {
                item.title = context.getString(modelType.title);
                item.layoutId = modelType.layoutId;
                break;
            }
        }
        return item;
    }

    /**
     * The three built-in widgets are checked first, since their provider infos are built here
     * rather than found through the widget manager; any other provider is looked up for the
     * current user and the item is rejected when none is found. A match also sets the item's title
     * from the provider's label.
     */
    public boolean resolveWidgetInfo(Context context, CustomScreenItem item) {
        if (item.provider == null) {
            return false;
        }
        LauncherAppWidgetProviderInfo searchInfo = new LauncherAppWidgetProviderInfo(this.context, new SearchWidget(this.context.getResources()));
        LauncherAppWidgetProviderInfo weatherClockInfo = new LauncherAppWidgetProviderInfo(this.context, new WeatherClockWidget(this.context.getResources()));
        LauncherAppWidgetProviderInfo cleanAppInfo = new LauncherAppWidgetProviderInfo(this.context, new CleanAppWidget(this.context.getResources()));
        if (item.provider.equals(searchInfo.provider)) {
            item.title = searchInfo.label;
            return true;
        } else if (item.provider.equals(weatherClockInfo.provider)) {
            item.title = weatherClockInfo.label;
            return true;
        } else if (item.provider.equals(cleanAppInfo.provider)) {
            item.title = cleanAppInfo.label;
            return true;
        } else {
            AppWidgetProviderInfo info = AppWidgetManagerCompat.getInstance(context).findProvider(item.provider, UserHandleCompat.myUserHandle());
            if (info == null) {
                return false;
            }
            item.title = info.label;
            return true;
        }
    }
    @Override
    public void onClick(View v) {
        // Search opens only after attach, because it is started from the launcher.
        if (launcher != null) {
            AnalyticsLogger2.logKeyValueEvent("global_search_open", "from", "mirafen");
            Intent intent = new Intent(context, SearchActivity.class);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(launcher ,intent);
        }
    }

    /**
     * Turns the light status bar on when the page shows and off when it hides, and passes the
     * change on to each item; hiding also dismisses any open resize frame.
     */
    private Launcher.CustomContentCallbacks contentCallbacks = new Launcher.CustomContentCallbacks() {
        @Override
        public void onShow(boolean fromResume) {
            if (launcher != null) {
                launcher.activateLightStatusBar(true);
            }
            for (CustomScreenItem item : (List<CustomScreenItem>) items) {
                item.notifyShown();
            }
        }

        @Override
        public void onHide() {
            if (launcher != null) {
                launcher.activateLightStatusBar(false);
            }
            for (CustomScreenItem item : (List<CustomScreenItem>) items) {
                item.notifyHidden();
            }
            resizeLayer.dismissResizeFrame();
        }

        @Override
        public void onScrollProgressChanged(float progress) {
        }

        @Override
        public boolean isScrollingAllowed() {
            return true;
        }
    };

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Only the widget frame key matters; its value is read with false as the default, and the
        // size limits are recomputed because the padding depends on it.
        if (context.getString(R.string.pref_show_widget_frame).equals(key)) {
            showWidgetFrame = sp.getBoolean(context.getString(R.string.pref_show_widget_frame), false);
            if (adapter != null) {
                adapter.setShowWidgetFrame(showWidgetFrame);
            }
            refreshWidgetSizes();
        }
    }

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Never consumes touches, so the list still scrolls; it only watches for a pull down from the
     * top to open search.
     */
    private class SwipeTouchListener implements View.OnTouchListener {

        /**
         * Zero doubles as "no move yet", so the first ACTION_MOVE of a gesture sets the starting
         * point and adds a delta of zero.
         */
        private float downY;
        private float totalDeltaY;
        private VelocityTracker velocityTracker;

        /**
         * One hundred dp in pixels: a release after a pull past this opens search, and a fling
         * needs two thirds of it.
         */
        private final float swipeThreshold = Utilities.pxFromDp(LauncherApplication.getAppContext(), 100);
        private boolean searchOpened = false;
        private boolean atTop = false;

        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    searchOpened = false;
                    if (layoutManager != null) {
                        // Records whether the list began at its first item, so a pull that starts
                        // mid-list cannot open search.
                        atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY==0){
                        downY = ev.getY();
                        searchOpened = false;
                        if (layoutManager != null) {
                            atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                        }
                    }
                    float deltaY = ev.getY() - downY;
                    totalDeltaY += deltaY;
                    downY = ev.getY();
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    // The fling path needs the list at the top both when the gesture began and
                    // now, and opens search only once per gesture.
                    if (!searchOpened && atTop && isAtTop()) {
                        velocityTracker.computeCurrentVelocity(1000);
                        // Velocity is in pixels per second after computeCurrentVelocity(1000); at
                        // density 2 the threshold is 200 px, so a fling needs more than 2400 px/s
                        // downward and more than 133.3 px of pull.
                        if (velocityTracker.getYVelocity() > 2400  && totalDeltaY > swipeThreshold * 2/3) {
                            AnalyticsLogger2.logKeyValueEvent("global_search_open", "from", "mirafen");
                            Intent intent = new Intent(context, SearchActivity.class);
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(launcher ,intent);
                            launcher.overridePendingTransition(R.anim.slide_down_enter_fast, R.anim.no_anim);
                            searchOpened = true;
                            atTop = false;
                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // On release or cancel, a pull beyond the full threshold still opens search if
                    // the fling did not already, and the list is at its top.
                    if (totalDeltaY > swipeThreshold) {
                        if (isAtTop() && !searchOpened) {
                            if (isAtTop() && launcher != null) {
                                AnalyticsLogger2.logKeyValueEvent("global_search_open", "from", "mirafen");
                                Intent intent = new Intent(context, SearchActivity.class);
                                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(launcher,intent);
                                launcher.overridePendingTransition(R.anim.slide_down_enter_fast, R.anim.no_anim);
                            }
                        }
                    }
                    // All gesture state is reset so the next touch starts from zero.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    searchOpened = false;
                    atTop = false;
                    totalDeltaY = 0;
                    downY = 0;
                }
                break;
            }
            return false;
        }

        private boolean isAtTop() {
            if (layoutManager == null) {
                return false;
            } else {
                return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        }
    }
}
