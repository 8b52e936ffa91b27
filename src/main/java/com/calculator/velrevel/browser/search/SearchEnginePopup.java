/*
 * Drops down a list of search engines under an anchor view, records the chosen engine in this
 * activity's preferences and passes it to a callback. The constructor builds settings and the
 * engine selector, reads the current engine, inflates the binding and then wraps it in a
 * PopupWindow. show opens the window and refreshes the list through setupEngineList, which reuses
 * a single adapter. Choosing a row updates the stored choice and closes the window but keeps the
 * binding, so the popup can be shown again until dismiss drops it.
 */
package com.calculator.velrevel.browser.search;

import galbetor.BindingPopup;
import galbetor.BrowserSettings;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SearchEngineSelector;
import galbetor.SearchProvider;
import kotlin.Unit;
import galbetor.UnaryFunction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calculator.velrevel.databinding.BrowserPopupEngineBinding;

public final class SearchEnginePopup
        extends BindingPopup<BrowserPopupEngineBinding> {

    private final Activity activity;
    private final ViewGroup container;
    private final UnaryFunction<SearchProvider, Unit> callback;
    private final BrowserSettings preferences;
    private final SearchEngineSelector engineRepository;
    private SearchProvider selectedEngine;
    private SearchEngineAdapter adapter;

    public SearchEnginePopup(Activity activity, ViewGroup container, UnaryFunction<? super SearchProvider, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.container = container;
        // The cast only narrows the declared argument type, and callback is only ever invoked with
        // a SearchProvider.
        this.callback = (UnaryFunction<SearchProvider, Unit>) callback;

        // Activity.getPreferences returns a preferences file private to this activity, so the
        // stored choice is not shared with other activities.
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "activity.getPreferences(Context.MODE_PRIVATE)");
        this.preferences = new BrowserSettings(preferences);

        this.engineRepository = new SearchEngineSelector(this.preferences);
        this.selectedEngine = engineRepository.getCurrentEngine();
        // initView must run before initPopupWindow, which does nothing while the binding is null.
        initView();
        initPopupWindow();
    }

    /**
     * Creates the window at most once. The last constructor argument makes it focusable.
     */
    private void initPopupWindow() {
        BrowserPopupEngineBinding binding = this.getBinding();
        if (binding != null && this.getPopupWindow() == null) {
            this.setPopupWindow(new PopupWindow(binding.getRoot(), -2, -2, true));
            PopupWindow popupWindow = this.getPopupWindow();
            if (popupWindow != null) {
                popupWindow.setContentView(binding.getRoot());
            }
        }
    }

    public final SearchProvider getSelectedEngine() {
        return selectedEngine;
    }

    public BrowserPopupEngineBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BrowserPopupEngineBinding binding = BrowserPopupEngineBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater,container,false)");
        return binding;
    }

    public void initView() {
        LayoutInflater inflate = LayoutInflater.from(activity);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(activity)");
        BrowserPopupEngineBinding binding = this.inflateBinding(inflate, this.container);
        this.setBinding(binding);
    }

    /**
     * Closes the PopupWindow and drops the binding, the pair of initView. Afterwards show() opens
     * nothing and the list is not refreshed.
     */
    public void dismiss() {
        PopupWindow popupWindow = this.getPopupWindow();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        this.setBinding(null);
    }

    /**
     * The window opens only when a binding and a window exist and it is not already showing. The
     * list is refreshed on every call, even while the window is showing.
     */
    public void show(View anchor, int xOff, int yOff) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        BrowserPopupEngineBinding binding = this.getBinding();
        if (binding != null) {
            PopupWindow popupWindow = this.getPopupWindow();
            if (popupWindow != null && !popupWindow.isShowing()) {
                // The 5 dp elevation is converted to pixels for the current screen density.
                popupWindow.setElevation(DimensionUtils.dpToPx(5.0F));
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            }
        }
        this.setupEngineList(activity);
    }

    /**
     * Builds the adapter lazily and reuses it afterwards. The layout manager and adapter are
     * reattached on each call, and the rows are then reloaded with the current selection.
     */
    protected void setupEngineList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BrowserPopupEngineBinding binding = this.getBinding();
        if (binding != null) {
            if (this.adapter == null) {
                this.adapter = new SearchEngineAdapter(new SearchEngineAdapter.OnEngineSelectedListener() {
                    @Override
                    public void onEngineSelected(SearchProvider engine) {
                        // The choice is saved as the engine's index in the selector, so that index
                        // must stay stable for the saved preference to refer to the same engine.
                        if (engine != null) {
                            selectedEngine = engine;
                            preferences.setSearchChoice(engineRepository.getEngineIndex(engine));
                            callback.invoke(engine);
                            PopupWindow popupWindow = getPopupWindow();
                            if (popupWindow != null) {
                                // Closes only the window, not this.dismiss(), so the binding
                                // survives for a later show.
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
            }
            binding.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            binding.list.setAdapter(this.adapter);
            SearchEngineAdapter adapter = this.adapter;
            if (adapter != null) {
                // If getAvailableEngines returns null, updateEngines leaves the old rows and
                // selection in place.
                adapter.updateEngines(this.selectedEngine, this.engineRepository.getAvailableEngines());
            }
        }
    }
}
