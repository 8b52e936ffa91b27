/*
 * Shows a list of available widgets and shortcut types, and turns a tapped row into a new custom
 * screen item. onCreateView builds the list and asks the launcher model for widgets; the model
 * answers through widgetsModelCallbacks, which fills the adapter and hides the loader. A tap on a
 * widget row builds an entry through createWidgetEntry and tries to bind its id silently. If
 * binding is refused, it asks the system for permission with request code 10 and finishes the add
 * in onActivityResult. pendingEntry carries the entry between those two calls. Each completed add
 * then leaves the screen through finishOrGoBack.
 */
package com.ixrazo.launcher.customscreen.widget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.customscreen.CustomScreenDataHelper;
import com.ixrazo.launcher.customscreen.CustomScreenItem;
import com.ixrazo.launcher.customscreen.CustomScreenManager;
import com.ixrazo.launcher.customscreen.resize.ResizeState;
import com.ixrazo.launcher.settings.ui.BaseSettingsFragment;
import com.ixrazo.launcher.settings.ui.adapter.NoOpLauncherCallbacks;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.AppWidgetManagerCompat;
import com.android.launcher3.model.WidgetsModel;
import com.android.launcher3.widget.WidgetHostViewLoader;
import com.android.launcher3.widget.WidgetsRecyclerView;

public class PrideTraFragment extends BaseSettingsFragment implements View.OnClickListener {

    /**
     * Set only in onActivityCreated; createWidgetEntry and onClick read it, so rows must not be
     * handled before the activity is created.
     */
    private Context context;

    private ProgressBar loader;
    private WidgetsRecyclerView widgetsList;
    private PickActivityWidgetsListAdapter widgetsAdapter;
    /**
     * The widget entry whose id is being bound; written in onClick, then added or released in
     * onActivityResult when request 10 returns.
     */
    private CustomScreenItem pendingEntry;
    /**
     * The "from" argument; the value "custom_screen" makes finishOrGoBack finish the activity
     * instead of going back.
     */
    private String fromSource;

    /**
     * Passed to fetchWidgetsModel, which may answer later, so the loader stays visible until
     * bindWidgetsModel runs and swaps in the model.
     */
    private NoOpLauncherCallbacks widgetsModelCallbacks = new NoOpLauncherCallbacks() {
        @Override
        public void bindWidgetsModel(WidgetsModel widgetsModel) {
            super.bindWidgetsModel(widgetsModel);
            widgetsAdapter.setWidgetsModel(widgetsModel);
            widgetsAdapter.notifyDataSetChanged();
            loader.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created with an arguments bundle; without "from", fromSource
        // is null and the screen goes back rather than finishing.
        Bundle args = getArguments();
        boolean mirafenOldState = args.getBoolean("mirafenOldState");
        fromSource = args.getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_widget_pick, container, false);
        // The adapter is created before fetchWidgetsModel is called below, so the callback always
        // has an adapter to fill, even if it answers at once.
        widgetsAdapter = new PickActivityWidgetsListAdapter(this, getActivity());
        loader = view.findViewById(R.id.loader);

        widgetsList = view.findViewById(R.id.widgets_list_view);
        LauncherAppState.getInstance().getModel().fetchWidgetsModel(widgetsModelCallbacks);
        widgetsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        widgetsList.setAdapter(widgetsAdapter);
        setTitle(getString(R.string.custom_item_add_widget));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    /**
     * Sizes the entry from the widget's default options, which are given in dp and converted to
     * px; for example, a 110 dp minimum width at a density of 2.0 becomes a 220 px initial width.
     */
    public CustomScreenItem createWidgetEntry(LauncherAppWidgetProviderInfo widgetInfo) {
        final CustomScreenItem widget = new CustomScreenItem();
        Bundle options = WidgetHostViewLoader.getDefaultOptionsForWidget(context, widgetInfo);
        int minWPx = Utilities.pxFromDp(context, options.getInt("appWidgetMinWidth"));
        int minHPx = Utilities.pxFromDp(context, options.getInt("appWidgetMinHeight"));
        widget.itemType = 2;
        widget.size = new ResizeState(minWPx, minHPx);
        widget.label = widgetInfo.label;
        widget.provider = widgetInfo.provider;
        widget.order = CustomScreenDataHelper.getInstance().getNextOrder();

        AppWidgetHost appWidgetHost = CustomScreenManager.getInstance().getAppWidgetHost();
        // Custom widgets are not hosted through AppWidgetHost, so they get -100; every other entry
        // reserves a real id here, which must later be bound or deleted.
        widget.modelId = widgetInfo.isCustomWidget ? -100
                : appWidgetHost.allocateAppWidgetId();
        return widget;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i1 == Activity.RESULT_OK && i == 10) {
            if (pendingEntry != null) {
                CustomScreenManager.getInstance().addItem(pendingEntry);
                finishOrGoBack();
            }
        } else if (i == 10 && pendingEntry != null) {
            CustomScreenManager.getInstance().getAppWidgetHost().deleteAppWidgetId(pendingEntry.modelId);
            pendingEntry = null;
        }
    }

    private void finishOrGoBack() {
        // The fragment may already be detached when a result or click arrives, so there may be no
        // activity left to close.
        if (getActivity() != null) {
            if (isCustomScreenSource()) {
                getActivity().finish();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    private boolean isCustomScreenSource() {
        return "custom_screen".equals(fromSource);
    }

    /**
     * The row's tag picks the path: widget provider info builds and binds a widget entry, a
     * ModelType is added at once as a new item, and a null or other tag adds nothing but still
     * leaves the screen.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof LauncherAppWidgetProviderInfo) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) tag;
                this.pendingEntry = createWidgetEntry(info);

                if (info.isCustomWidget) {
                    // Custom widgets can be added immediately.
                    CustomScreenManager.getInstance().addItem(pendingEntry);
                } else {
                    // Binding succeeds without any UI when the launcher is already allowed to bind
                    // widgets; then the entry is added directly below.
                    if (!AppWidgetManagerCompat.getInstance(LauncherAppState.getInstance().mLauncher)
                            .bindAppWidgetIdIfAllowed(pendingEntry.modelId, info,
                                    pendingEntry.buildWidgetOptions(context))) {
                        // Ask the user for permission to bind the widget
                        final AppWidgetManagerCompat manager = AppWidgetManagerCompat.getInstance(context);
                        final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingEntry.modelId);
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, pendingEntry.provider);
                        // Stores the provider's user profile in the intent, so the bind request
                        // targets the profile that owns the widget.
                        manager.getUser(info).addToIntent(intent, AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE);

                        startActivityForResult(intent, 10);
                        // Returning here skips finishOrGoBack, so the screen stays open until
                        // onActivityResult receives the permission result.
                        return;
                    }

                    CustomScreenManager.getInstance().addItem(pendingEntry);
                }
            } else if (tag instanceof CustomScreenDataHelper.ModelType) {
                CustomScreenItem shortcut = new CustomScreenItem((CustomScreenDataHelper.ModelType) tag);

                CustomScreenManager.getInstance().addItem(shortcut);
            }
        }

        // Reached after an immediate add, after adding a ModelType item, or after a tap whose tag
        // matched nothing.
        finishOrGoBack();
    }
}
