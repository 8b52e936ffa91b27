/*
 * Settings search screen that lists searchable preference entries and filters them as the user
 * types in a SearchView placed in the options menu. onCreateView builds the candidate entries from
 * PreferenceSearchItem values and caches their localized titles in a parallel list, so index i in
 * items and itemTitles names the same entry. Typing filters by case-insensitive substring into
 * filteredItems, which backs both the adapter and click positions. Submitting opens the setting
 * whose title equals the query. The last non-empty query is put back into the SearchView when the
 * menu is built and on resume.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.model.PreferenceSearchItem;
import com.ixrazo.launcher.settings.ui.adapter.SettingsSearchAdapter;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.WorkspaceTypeManager;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.List;

public class SettingsSearchFragment extends BaseSettingsFragment implements RecyclerItemClickListener.OnItemClickListener2 {
    private SettingsSearchAdapter adapter;
    /**
     * Most recent non-empty query; clearing the box leaves it unchanged so it can be restored
     * later.
     */
    private String lastQuery;
    /**
     * items and itemTitles are parallel lists built together in onCreateView; filterItems and
     * openMatchingSetting rely on matching indexes.
     */
    private List items;
    private List itemTitles;
    /**
     * One list instance is reused: cleared on each filter and handed to the adapter.
     */
    private List filteredItems = new ArrayList();
    /**
     * Typing filters live, and submit opens the exactly matching setting; returning true marks
     * both events as handled.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String str) {
            SettingsSearchFragment.this.filterItems(str);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String str) {
            SettingsSearchFragment.this.openMatchingSetting(str);
            return true;
        }
    };
    private SearchView searchView;

    /**
     * Resolves each title resource to its localized string, keeping the order of the given list.
     */
    private List collectTitles(List searchItems) {
        List titles = new ArrayList();
        for (PreferenceSearchItem item : (List<PreferenceSearchItem>) searchItems) {
            titles.add(getString(item.mTitle));
        }
        return titles;
    }

    private void openMatchingSetting(String str) {
        PreferenceSearchItem item = null;
        // The loop does not stop at a match, so when two titles are equal ignoring case, the later
        // entry is opened.
        for (int ix = 0; ix < this.itemTitles.size(); ix++) {
            if (((String) this.itemTitles.get(ix)).equalsIgnoreCase(str)) {
                item = (PreferenceSearchItem) this.items.get(ix);
            }
        }
        if (item == null) {
            // With no match, the search field only loses focus.
            this.searchView.clearFocus();
            return;
        }
        try {
            // A new callback object is made from the item's callback class by reflection. If that
            // or the click handling throws, the stack trace is printed and nothing opens.
            PreferenceItemClickListener callback = item.mPreferenceItem.mCallback.newInstance();
            Bundle fromResourceId = PathBundles.withFromPath(getActivity(), getArguments(), item.mTitle);
            callback.onPreferenceItemClick(getActivity(), item.mPreferenceItem, fromResourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void filterItems(String str) {
        // An empty or null query leaves the results empty rather than showing every entry.
        this.filteredItems.clear();
        if (!TextUtils.isEmpty(str)) {
            for (int ix = 0; ix < this.itemTitles.size(); ix++) {
                // Case-insensitive substring match: query "SIZ" becomes "siz" and matches a title
                // such as "Icon size".
                if (((String) this.itemTitles.get(ix)).toLowerCase().contains(str.toLowerCase())) {
                    this.filteredItems.add((PreferenceSearchItem) this.items.get(ix));
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            this.lastQuery = str;
        }
        // The adapter receives the query as well as the results, then is told to redraw
        // everything.
        this.adapter.setResults(this.filteredItems, str);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int i) {
        // The click position indexes filteredItems, the list last given to the adapter.
        PreferenceSearchItem item = (PreferenceSearchItem) this.filteredItems.get(i);
        PreferenceItem item2 = this.adapter.getPreferenceItem(i);
        // The adapter may supply a PreferenceItem for this row; otherwise the search item's own is
        // used.
        if (item2 == null) {
            item2 = item.mPreferenceItem;
        }
        try {
            PreferenceItemClickListener callback = item2.mCallback.newInstance();
            Bundle fromResourceId = PathBundles.withFromPath(getActivity(), getArguments(), item2.mTitle);
            int preferenceKey = item.mPreferenceKey;
            // A key of 0 means none; otherwise the resolved key string is added under
            // "preference_key".
            if (preferenceKey != 0) {
                fromResourceId.putString("preference_key", getString(preferenceKey));
            }
            callback.onPreferenceItemClick(getActivity(), item2, fromResourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_search, menu);
        MenuItem findItem = menu.findItem(R.id.action_search);
        findItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search field leaves the screen by popping the activity's fragment
                // back stack.
                SettingsSearchFragment.this.getActivity().getFragmentManager().popBackStack();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }
        });
        SearchView searchView2 = (SearchView) findItem.getActionView();
        this.searchView = searchView2;
        searchView2.setOnQueryTextListener(this.queryListener);
        // Expanded at once so the search field is open on entry; the restored query is set without
        // submitting.
        findItem.expandActionView();
        this.searchView.setQuery(this.lastQuery, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setToolbarTitleRes(R.string.apex_settings_title);
        View inflate = layoutInflater.inflate(R.layout.fragment_search_suggestion, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.search_list);
        PreferenceSearchItem[] values = PreferenceSearchItem.values();
        this.items = new ArrayList(values.length);
        // In full-screen workspace mode without a drawer, drawer-related settings are hidden.
        boolean hideDrawerItems = WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen && !AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences().isShowAppDrawer();
        for (PreferenceSearchItem item : values) {
            if (!hideDrawerItems) {
                this.items.add(item);
            } else if (item != PreferenceSearchItem.HOME_MORE_ADD_ICON_TO_DESKTOP) {
                PreferenceItem mPreferenceItem = item.mPreferenceItem;
                if (!(mPreferenceItem == PreferenceItem.DRAWER_STYLE || mPreferenceItem == PreferenceItem.DRAWER_LAYOUT || mPreferenceItem == PreferenceItem.DRAWER_MORE)) {
                    this.items.add(item);
                }
            }
        }
        // Titles are collected after filtering so their indexes line up with items.
        this.itemTitles = collectTitles(this.items);
        SettingsSearchAdapter searchAdapter = new SettingsSearchAdapter(getActivity());
        this.adapter = searchAdapter;
        recyclerView.setAdapter(searchAdapter);
        // Row taps and long presses are routed to onItemClick and onItemLongClick with the adapter
        // position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, this));
        return inflate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home button is handled here, acting like back.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchView searchView2 = this.searchView;
        // searchView is null until onCreateOptionsMenu has run, so the query is restored only once
        // the menu exists.
        if (searchView2 != null) {
            searchView2.setQuery(this.lastQuery, false);
        }
    }
}
