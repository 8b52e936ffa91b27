/*
 * Fragment that lists available widgets and adds the chosen one to the custom screen. onCreate
 * reads the caller's arguments, onActivityCreated stores the context, and onCreateView fetches the
 * widget model, whose callback fills the adapter and hides the progress bar. A click builds a
 * pending item. Custom widgets are added at once. Other widgets are bound to a newly allocated id,
 * and if binding is not permitted the system bind screen opens, with the result handled in
 * onActivityResult. Each path that finishes then closes the activity or goes back, depending on
 * where the fragment was opened from.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Fragment;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrazo.launcher.customscreen.CustomScreenDataHelper;
import com.ixrazo.launcher.customscreen.CustomScreenItem;
import com.ixrazo.launcher.customscreen.CustomScreenPage;
import com.ixrazo.launcher.customscreen.widget.PickActivityWidgetsListAdapter;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.compat.AppWidgetManagerCompat;
import com.android.launcher3.model.WidgetsModel;
import com.android.launcher3.widget.WidgetHostViewLoader;
import com.android.launcher3.widget.WidgetsRecyclerView;
import com.safedk.android.utils.Logger;

public class PrideTraFragment
extends BaseSettingsFragment
implements View.OnClickListener {
    private PickActivityWidgetsListAdapter adapter;
    private Context context;
    /**
     * Set from the "from" argument, and decides whether finishOrBack finishes the activity or goes
     * back.
     */
    private String from;
    private ProgressBar loader;
    private boolean oldState = false;
    /**
     * Kept between onClick and onActivityResult, so the allocated widget id can be added or
     * released once the bind screen returns.
     */
    private CustomScreenItem pendingWidget;
    private WidgetsRecyclerView recyclerView;
    /**
     * Runs when the asynchronous widget fetch from onCreateView completes.
     */
    private AppsLoaderCallback widgetsModelCallback = new AppsLoaderCallback(){

        @Override
        public void bindWidgetsModel(WidgetsModel model) {
            super.bindWidgetsModel(model);
            PrideTraFragment.this.adapter.setWidgetsModel(model);
            PrideTraFragment.this.adapter.notifyDataSetChanged();
            // 8 is View.GONE, so the progress bar disappears once widgets are shown.
            PrideTraFragment.this.loader.setVisibility(8);
        }
    };

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private void finishOrBack() {
        if (this.getActivity() != null) {
            if (this.isCustomScreen()) {
                this.getActivity().finish();
            } else {
                this.getActivity().onBackPressed();
            }
        }
    }

    private boolean isCustomScreen() {
        return "custom_screen".equals(this.from);
    }

    /**
     * Logs the call, then returns without starting anything when the intent is null.
     */
    public static void safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(Fragment fragment, Intent intent, int n) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, n);
    }

    /**
     * Needs context, which is set in onActivityCreated, so it must not run before the activity
     * exists.
     */
    public CustomScreenItem buildPendingWidget(LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo) {
        CustomScreenItem customScreenItem = new CustomScreenItem();
        BaseBundle options = WidgetHostViewLoader.getDefaultOptionsForWidget(this.context, launcherAppWidgetProviderInfo);
        // The provider's default minimum width and height are dp values, converted to pixels here
        // for the item layout.
        int n = Utilities.pxFromDp(this.context, options.getInt("appWidgetMinWidth"));
        int n2 = Utilities.pxFromDp(this.context, options.getInt("appWidgetMinHeight"));
        // Marks the item as a widget, unlike the model-type items created in onClick.
        customScreenItem.itemType = 2;
        customScreenItem.layout = new ScreenSizeLimiter(n, n2);
        customScreenItem.title = launcherAppWidgetProviderInfo.label;
        customScreenItem.provider = launcherAppWidgetProviderInfo.provider;
        // The widget is placed on whichever custom screen is current when it is built.
        customScreenItem.screen = CustomScreenDataHelper.getInstance().getCurrentScreen();
        AppWidgetHost appWidgetHost = CustomScreenPage.getInstance().getWidgetHost();
        // Custom widgets are not hosted by the AppWidgetHost and get no real widget id
        customScreenItem.typeId = launcherAppWidgetProviderInfo.isCustomWidget ? -100 : appWidgetHost.allocateAppWidgetId();
        return customScreenItem;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.context = this.getActivity();
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK. On approval the already-bound item is added and the picker
        // closes.
        if (n2 == -1 && n == 10 && this.pendingWidget != null) {
            CustomScreenPage.getInstance().addItem(this.pendingWidget);
            this.finishOrBack();
        } else if (n == 10 && this.pendingWidget != null) {
            CustomScreenPage.getInstance().getWidgetHost().deleteAppWidgetId(this.pendingWidget.typeId);
            this.pendingWidget = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Each list row carries either a widget provider info or a model type as its tag. Any
        // other tag, or none, only closes the picker.
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof LauncherAppWidgetProviderInfo) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo)tag;
                this.pendingWidget = this.buildPendingWidget(info);
                if (info.isCustomWidget) {
                    CustomScreenPage.getInstance().addItem(this.pendingWidget);
                } else {
                    AppWidgetManagerCompat appWidgetManagerCompat = AppWidgetManagerCompat.getInstance(LauncherAppState.getInstance().mLauncher);
                    CustomScreenItem item = this.pendingWidget;
                    // Binding the allocated id directly works only when this host already has
                    // permission for the provider. Otherwise the id stays allocated until
                    // onActivityResult.
                    if (!appWidgetManagerCompat.bindAppWidgetIdIfAllowed(item.typeId, info, item.buildWidgetOptions(this.context))) {
                        // Binding is not allowed yet: ask the user, the result arrives in onActivityResult
                        AppWidgetManagerCompat userWidgetManager = AppWidgetManagerCompat.getInstance(this.context);
                        Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
                        intent.putExtra("appWidgetId", this.pendingWidget.typeId);
                        intent.putExtra("appWidgetProvider", this.pendingWidget.provider);
                        // The provider's user profile goes into the intent, so widgets from other
                        // profiles bind under the right user.
                        userWidgetManager.getUser(info).addToIntent(intent, "appWidgetProviderProfile");
                        PrideTraFragment.safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(this, intent, 10);
                        // Returns early so the picker stays open until the bind result arrives.
                        return;
                    }
                    CustomScreenPage.getInstance().addItem(this.pendingWidget);
                }
            } else if (tag instanceof CustomScreenDataHelper.ModelType) {
                CustomScreenItem item = new CustomScreenItem((CustomScreenDataHelper.ModelType)tag);
                CustomScreenPage.getInstance().addItem(item);
            }
        }
        // Reached after any direct add, including clicks with no usable tag.
        this.finishOrBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires arguments to be set when the fragment is created. Without them getBoolean
        // throws NullPointerException.
        bundle = this.getArguments();
        this.oldState = bundle.getBoolean("mirafenOldState");
        this.from = bundle.getString("from");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_widget_pick, viewGroup, false);
        this.adapter = new PickActivityWidgetsListAdapter(this, this.getActivity());
        this.loader = (ProgressBar) view.findViewById(R.id.loader);
        this.recyclerView = (WidgetsRecyclerView) view.findViewById(R.id.widgets_list_view);
        // The fetch finishes asynchronously in widgetsModelCallback. Until then the adapter has no
        // model and the progress bar stays visible.
        LauncherAppState.getInstance().getModel().fetchWidgetsModel(this.widgetsModelCallback);
        this.recyclerView.setLayoutManager(new LinearLayoutManager((Context)this.getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.setToolbarTitle(this.getString(R.string.custom_item_add_widget));
        return view;
    }
}
