/*
 * Settings screen that turns the custom screen on or off and lets the user drag its items into a
 * new order. onCreateView inflates the layout and finds the switch, the touch-intercepting
 * container and the list. onViewCreated then reads the saved flag, fills a ReorderAdapter with the
 * CustomScreenPage items and attaches drag support. While the switch is off, the container
 * swallows touches and the items are disabled. Each switch click writes the preference at once,
 * and the adapter saves the item order on every pause.
 */
package galbetor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.customscreen.CustomScreenPage;
import com.ixrazo.launcher.customscreen.ReorderAdapter;
import com.ixrazo.launcher.customscreen.ui.FilterItemTouchHelperCallback;
import com.ixrazo.launcher.ui.InterceptEventLinearLayout;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;
import com.android.launcher3.LauncherApplication;

public class CustomScreenFragment extends BaseSettingsFragment implements ViewHolderListener, RecyclerItemClickListener.OnItemClickListener2, View.OnClickListener {

    private SwitchCompat switchView;
    private InterceptEventLinearLayout interceptLayout;
    private ReorderAdapter reorderAdapter;
    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Read once in onViewCreated and never updated afterwards, so onClick always compares the
     * switch against the state the screen opened with.
     */
    private boolean customScreenOn;
    private LauncherPreferences screenSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_custom_screen, container, false);
        this.switchView = view.findViewById(R.id.switch_compat);
        this.interceptLayout = view.findViewById(R.id.rvParent);
        this.recyclerView = view.findViewById(android.R.id.list);

        setToolbarTitle(getString(R.string.custom_screen_show));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.screenSettings = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        this.customScreenOn = this.screenSettings.isShowCustomScreen();
        this.switchView.setChecked(this.customScreenOn);
        this.switchView.setOnClickListener(this);
        // The adapter is only created here, so onPause and updateTouchIntercept depend on
        // onViewCreated having run first.
        this.reorderAdapter = new ReorderAdapter(getActivity(), CustomScreenPage.getInstance().getItems());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.reorderAdapter);
        this.reorderAdapter.setCustomScreenEnabled(this.customScreenOn);
        Bundle arguments = getArguments();
        // The optional "from" argument is handed to the adapter as its source;
        // HomeCustomScreenHandler passes its bundle through as these arguments.
        if (arguments != null) {
            this.reorderAdapter.setSource(arguments.getString("from"));
        }
        ItemTouchHelper.Callback filterItemTouchHelperCallback = new FilterItemTouchHelperCallback(this.reorderAdapter);
        // The helper must exist before onViewHolderReady is called, because that method uses it to
        // start drags.
        this.itemTouchHelper = new ItemTouchHelper(filterItemTouchHelperCallback);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.recyclerView, this));
        // Runs last because it needs both the intercept layout and the adapter in place.
        updateTouchIntercept(this.customScreenOn);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the order on every pause, so reordering is kept even if the screen is never closed
        // explicitly.
        this.reorderAdapter.saveOrder();
    }

    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Taps are ignored on this screen; dragging is started through onViewHolderReady instead.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onViewHolderReady(RecyclerView.ViewHolder viewHolder) {
        // Only item rows can be dragged; any other view holder type is ignored.
        if (viewHolder instanceof ReorderAdapter.ItemViewHolder) {
            this.itemTouchHelper.startDrag(viewHolder);
        }
    }

    // The list only takes touches while the custom screen is enabled
    private void updateTouchIntercept(boolean enabled) {
        InterceptEventLinearLayout interceptEventLinearLayout = this.interceptLayout;
        // Example: enabled=true gives needIntercept=false, so touches reach the list and the items
        // are enabled; enabled=false blocks touches and disables the items.
        boolean needIntercept = true;
        if (enabled) {
            needIntercept = false;
        }
        interceptEventLinearLayout.setNeedInterceptEvent(needIntercept);
        this.reorderAdapter.setItemsEnabled(enabled);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.switch_compat) {
            boolean isChecked = ((SwitchCompat) view).isChecked();
            // The preference is written on every click, even when the value is unchanged.
            this.screenSettings.setBooleanRes(R.string.pref_show_custom_screen_key, isChecked);
            // Example: the screen opens with the switch off and the user turns it on, so the
            // states differ and a warning is logged. Turning it off again matches the opening
            // state, so the else branch runs instead.
            if (this.customScreenOn != isChecked) {
                logWarning("custom_screen_changed");
            } else {
                // Back at the opening state, the reboot request is cleared and the preference is
                // flagged for syncing.
                LauncherApplication.setNeedReboot(false);
                LauncherApplication.sShouldSyncPreference = true;
            }
            updateTouchIntercept(isChecked);
        }
    }

    /**
     * Answers false for every key.
     */
    public boolean shouldLogKey(String key) {
        return false;
    }

    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onPreferenceChanged(sharedPreferences, key);
        // Runs after the base handling, so the base class sees the change first.
        PathBundles.addPathEntry(getArguments(), key, getClass().getSimpleName());
    }
}
