package galbetor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.adapter.SettingsListAdapter;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;

import java.util.List;

/**
 * A settings page that lists the children of its PreferenceItem (the list `@android:id/list` of
 * rootView); a tap lets the child's handler open its screen, as the other list pages do.
 */
public abstract class PreferenceListFragment extends BaseSettingsFragment implements RecyclerItemClickListener.OnItemClickListener2 {
    protected View rootView;
    protected PreferenceItem preferenceItem;
    protected RecyclerView recyclerView;
    private List<PreferenceItem> items;

    /** Fills the list; rootView and preferenceItem must be set. */
    protected void initList() {
        recyclerView = (RecyclerView) rootView.findViewById(android.R.id.list);
        items = PreferenceItem.getChildrenItems(preferenceItem);
        SettingsListAdapter adapter = new SettingsListAdapter(getActivity(), items, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        PreferenceItem item = items.get(position);
        try {
            PreferenceItemClickListener handler = item.mCallback.newInstance();
            Bundle args = PathBundles.withFromPath(getActivity(), getArguments(), item.mTitle);
            handler.onPreferenceItemClick(getActivity(), item, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
