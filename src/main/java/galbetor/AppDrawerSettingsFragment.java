/*
 * Shows the app drawer settings screen. The screen lists the child preference items of the item
 * named in the fragment arguments, and adds an enable switch row only when the workspace is full
 * screen. onCreateView reads the saved switch state, builds the list adapter and sends each list
 * tap to the tapped item's callback class. When the show-app-drawer preference changes,
 * handlePreferenceChange stores the new flag, redraws the list, schedules a launcher reboot and
 * records the key in the argument path.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.adapter.SettingsListAdapter;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;
import com.android.launcher3.WorkspaceTypeManager;
import com.android.launcher3.WorkspaceType;

import java.util.HashMap;
import java.util.List;

public class AppDrawerSettingsFragment extends BaseSettingsFragment implements RecyclerItemClickListener.OnItemClickListener2 {
    private View rootView;
    private SettingsListAdapter adapter;
    private List prefItems;
    private PreferenceItem selectedItem;

    /**
     * Cached show-app-drawer flag that is pushed into the adapter. It is forced to true when the
     * workspace is not full screen.
     */
    private boolean showAppDrawer;

    /**
     * Pushes the flag into the adapter, then redraws all rows so items that depend on it update.
     */
    private void refreshAdapter() {
        adapter.setShowAppDrawer(showAppDrawer);
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs rootView and selectedItem to be set first, so onCreateView calls it only after
     * inflating the layout and parsing the arguments.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(android.R.id.list);
        prefItems = PreferenceItem.getChildrenItems(selectedItem);

        adapter = new SettingsListAdapter(getActivity(), prefItems, true);
        adapter.setShowAppDrawer(showAppDrawer);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Check if prefItems has been initialized.
        if (prefItems != null && position >= 0 && position < prefItems.size()) {
            PreferenceItem item = (PreferenceItem) prefItems.get(position);
            try {
                // Each tap creates a new handler instance from the item's callback class. Any
                // failure while creating or running it is printed and swallowed, so a bad callback
                // class makes the tap do nothing.
                PreferenceItemClickListener handler = item.mCallback.newInstance();
                // The next screen's arguments are built from the current arguments plus the tapped
                // item's title.
                Bundle newArgs = PathBundles.withFromPath(getActivity(), getArguments(), item.mTitle);
                handler.onPreferenceItemClick(getActivity(), item, newArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void handlePreferenceChange(SharedPreferences sharedPreferences, String key) {
        Activity activity = getActivity();
        // A change can arrive while no activity is attached. Without one, the resource key cannot
        // be resolved, so the change is dropped.
        if (activity == null) {
            return;
        }

        if (key.equals(activity.getString(R.string.pref_show_app_drawer))) {
            // When the key is missing, the value defaults to true, the same value used outside
            // full-screen mode.
            showAppDrawer = sharedPreferences.getBoolean(key, true);
            refreshAdapter();
            LauncherRestarter.scheduleReboot(true, null);
            PathBundles.addPathEntry(getArguments(), key, getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because setupRecyclerView looks up the list inside it.
        rootView = inflater.inflate(R.layout.fragment_setting_app_drawer, container, false);

        // The arguments must hold a preference_item string naming a PreferenceItem constant, as
        // SettingsItemHandler writes with item.name(). Missing arguments or an unknown name throw
        // here.
        String arg = getArguments().getString("preference_item");
        selectedItem = PreferenceItem.valueOf(arg);

        setToolbarTitleRes(selectedItem.mTitle);

        LauncherPreferences prefs = AppContainer.from(getActivity()).getLauncherPreferences();
        // This full-screen check decides whether the toggle row appears, and it is also passed to
        // the adapter.
        boolean isFullScreen = WorkspaceType.FullScreen == WorkspaceTypeManager.getWorkspaceType();

        View enableLayout = rootView.findViewById(R.id.app_drawer_enable_ll);
        if (isFullScreen) {
            SwitchCompat switchView = (SwitchCompat) rootView.findViewById(R.id.app_drawer_switch);
            // A row tap flips the switch, logs the new state and saves it. For example, a checked
            // switch becomes unchecked, is_open is logged as "2" and false is saved; the reverse
            // logs "1".
            enableLayout.setOnClickListener(view -> {
                boolean curShowAppDrawer = switchView.isChecked();
                switchView.setChecked(!curShowAppDrawer);
                HashMap<String, String> value = new HashMap<String, String>();
                value.put("is_open", !curShowAppDrawer ? "1" : "2");
                Analytics.logEventWithParams("launcher_drawer_switch", value);
                prefs.setShowAppDrawer(!curShowAppDrawer);
            });

            showAppDrawer = prefs.isShowAppDrawer();
            switchView.setChecked(showAppDrawer);
        } else {
            // Outside full screen the drawer always counts as shown, and the toggle row is hidden.
            showAppDrawer = true;
            enableLayout.setVisibility(View.GONE);
        }

        setupRecyclerView();
        // This must come after setupRecyclerView, which creates the adapter.
        adapter.setFullScreen(isFullScreen);

        return rootView;
    }
}
