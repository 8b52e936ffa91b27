/*
 * Settings screen that lists the menu entries described by R.xml.preferences_customize_menu and
 * lets the user drag them into a new order. The list is a RecyclerView built in code, with an
 * ItemTouchHelper for dragging. The adapter saves the order on every pause. Tapping a switch row
 * flips its switch.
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
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.ixrazo.launcher.settings.ui.gesture.draglist.CustomizeMenuListAdapter;
import com.ixrazo.launcher.settings.ui.gesture.draglist.ItemTouchHelperCallback;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;

public class CustomizeMenuFragment extends BaseSettingsFragment implements ViewHolderListener, RecyclerItemClickListener.OnItemClickListener2 {

    private CustomizeMenuListAdapter menuAdapter;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated, and it takes the container's context, so container
        // must not be null here.
        this.recyclerView = new RecyclerView(container.getContext());
        this.prefs = AppContainer.getInstance(this.getActivity()).getLauncherPreferences().getPrefs();
        setToolbarTitleRes(R.string.apex_menu);
        return this.recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets this fragment, the XML resource describing the entries and an order
        // name string.
        this.menuAdapter = new CustomizeMenuListAdapter(getActivity(), this, R.xml.preferences_customize_menu, "Order_CustomizeMenuFragment");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.menuAdapter);
        ItemTouchHelper.Callback cb = new ItemTouchHelperCallback(this.menuAdapter);
        this.itemTouchHelper = new ItemTouchHelper(cb);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.recyclerView, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current order whenever the screen leaves the foreground.
        this.menuAdapter.saveOrder();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only switch rows react to a tap, and the tap can land anywhere on the row; the row view
        // must contain R.id.switch_preference.
        if (this.menuAdapter.items.get(position) instanceof CustomSwitchPreference) {
            ((SwitchCompat) view.findViewById(R.id.switch_preference)).toggle();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onViewHolderReady(RecyclerView.ViewHolder viewHolder) {
        // Unlike CustomScreenFragment, any view holder may start a drag here.
        this.itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Answers false for every key.
     */
    public boolean shouldLogKey(String key) {
        return false;
    }

    @Override
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs after the base handling, so the base class sees the change first.
        super.onPreferenceChanged(sharedPreferences, key);
        PathBundles.addPathEntry(getArguments(), key, getClass().getSimpleName());
    }

}
