/*
 * Drop-down popup that lets the user pick a search engine and saves the choice. The constructor
 * reads the saved selection from the sp_browser_user_preferences store through BrowserSettings2
 * and SearchEngineSelector2. It then inflates the binding and wraps its root in a PopupWindow, so
 * initContent must run before initPopupWindow. show opens the window at an anchor and fills the
 * list through bindEngineList. Tapping an engine updates selectedEngine, stores its index as the
 * search choice, invokes the callback and dismisses the window.
 */
package com.renrafen.velrevel.browser.search;

import galbetor.BindingPopupHolder;
import galbetor.BrowserSettings2;
import galbetor.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SearchEngineInfo;
import galbetor.SearchEngineSelector2;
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
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.databinding.Browser2PopupEngineBinding;

public final class SearchEnginePopup extends BindingPopupHolder<Browser2PopupEngineBinding> {

    private final Activity activity;
    private final ViewGroup container;
    private final UnaryFunction<SearchEngineInfo, Unit> onEngineSelected;
    private final BrowserSettings2 preferences;
    private final SearchEngineSelector2 engineRepository;

    private SearchEngineAdapter adapter;
    private SearchEngineInfo selectedEngine;

    public SearchEnginePopup(Activity activity,  ViewGroup container, UnaryFunction<? super SearchEngineInfo, Unit> callback) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.container = container;
        // The cast is unchecked; the callback is invoked only with SearchEngineInfo values, on
        // selection.
        this.onEngineSelected = (UnaryFunction<SearchEngineInfo, Unit>) callback;
        SharedPreferences preferences = activity.getSharedPreferences("sp_browser_user_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "activity.getSharedPrefer…AME,Context.MODE_PRIVATE)");
        this.preferences = new BrowserSettings2(preferences);
        this.engineRepository = new SearchEngineSelector2(this.preferences);
        this.selectedEngine = engineRepository.getSelectedEngine();
        initContent();
        initPopupWindow();
    }
    private void initPopupWindow() {
        Browser2PopupEngineBinding binding = getBinding();
        // Without a binding no window is made, and show then opens nothing.
        if (binding == null) {
            return;
        }
        // Creates the window only once; the final true makes it focusable.
        if (getPopupWindow() == null) {
            setPopupWindow(new PopupWindow(binding.getRoot(), -2, -2, true));
            PopupWindow popupWindow = getPopupWindow();
            if (popupWindow != null) {
                popupWindow.setContentView(binding.getRoot());
            }
        }
    }
    public SearchEngineInfo getSelectedEngine() {
        return this.selectedEngine;
    }

    public Browser2PopupEngineBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Browser2PopupEngineBinding inflate = Browser2PopupEngineBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        return inflate;
    }

    public void initContent() {
        LayoutInflater from = LayoutInflater.from(this.activity);
        Intrinsics.checkNotNullExpressionValue(from, "from(activity)");
        setBinding(inflateBinding(from, this.container));
    }

    /**
     * After this, show opens nothing and bindEngineList returns early, since both need a binding.
     */
    public void clearContent() {
        setBinding(null);
    }

    public void show(View anchor, int xOff, int yOff) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        if (getBinding() != null) {
            PopupWindow popupWindow = getPopupWindow();
            if (popupWindow != null) {
                // An open window is not shown again; only its list is refreshed.
                if (popupWindow.isShowing()) {
                    bindEngineList(this.activity);
                    return;
                }
                // Elevation is 5 dp converted to pixels by DensityUtils.
                popupWindow.setElevation(DensityUtils.dpToPx(5.0f));
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            }
        }
        // Reached after the window has just been opened, or when there is no binding or window, in
        // which case nothing is shown.
        bindEngineList(this.activity);
    }

    protected void bindEngineList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Browser2PopupEngineBinding binding = getBinding();
        if (binding != null) {
            // The adapter is built once and reused on later shows, so its selectedPosition carries
            // over until setEngines finds a match.
            if (this.adapter == null) {
                this.adapter = new SearchEngineAdapter(new SearchEngineAdapter.SelectionListener() {
                    @Override
                    public void onSelected(SearchEngineInfo v) {

                        if (v != null) {
                            selectedEngine = v;
                            // Saves the index SearchEngineSelector2 reports for the engine as the
                            // search choice, before the callback runs and the window closes.
                            preferences.setSearchChoice(engineRepository.getEngineIndex(v));
                            onEngineSelected.invoke(v);

                            PopupWindow popupWindow = getPopupWindow();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });
            }
            // A new vertical, non-reversed LinearLayoutManager is set on every call.
            binding.browserPopupRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.browserPopupRv.setAdapter(this.adapter);
            SearchEngineAdapter searchEngineAdapter = this.adapter;
            if (searchEngineAdapter != null) {
                // Passing the current selectedEngine puts the check mark on the matching row each
                // time the list is refreshed.
                searchEngineAdapter.setEngines(this.selectedEngine, this.engineRepository.getAvailableEngines());
            }
        }
    }
}
