/*
 * Abstract settings fragment that shows the items from loadItems as a vertical RecyclerView list
 * and reports the chosen one. onCreateView reads arguments from the hosting activity's intent,
 * takes the launcher preferences, loads the items and builds an adapter. The adapter's click
 * callback leads to onItemClicked, which stores selectedItem and passes it with key to the
 * subclass's onItemSelected. readArguments is where subclasses fill fields such as key and title
 * before the list is built.
 */
package galbetor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.adapter.ApexActionAdapter;
import com.android.launcher3.LauncherApplication;

import java.util.List;

public abstract class ActionListFragment extends BaseSettingsFragment {
    protected LauncherPreferences settings;
    protected String title;
    protected String key;
    protected Object selectedItem;
    private RecyclerView.Adapter adapter;
    private List items;

    protected abstract List loadItems();

    protected abstract void readArguments(Intent intent);

    protected void onItemClicked(int position) {
        // The position indexes the same list object given to the adapter, so the two stay aligned
        // only while items is not replaced.
        selectedItem = items.get(position);
        onItemSelected(key, selectedItem);
    }

    protected abstract void onItemSelected(String key, Object selectedItem);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_action_list, container, false);
        Intent intent = getActivity().getIntent();
        // Without an intent the fragment asks the activity to go back, yet still builds the list
        // with key and title left unset.
        if (intent == null) {
            getActivity().onBackPressed();
        } else {
            readArguments(intent);
        }
        // settings is assigned before loadItems, so subclasses can read preferences while building
        // their items.
        settings = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        items = loadItems();
        // Long clicks are ignored; only plain clicks reach onItemClicked.
        adapter = new ApexActionAdapter(getActivity(), items, new ApexActionAdapter.ItemListener() {
            @Override
            public void onItemLongClicked(int position) {
            }

            @Override
            public void onItemClicked(int position) {
                ActionListFragment.this.onItemClicked(position);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
