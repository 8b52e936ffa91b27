/*
 * Top-level settings screen. It fills a RecyclerView with the items returned by
 * PreferenceItem.getItems(1). A tap creates a fresh instance of the item's callback class and
 * passes it the activity, the item and a bundle carrying the navigation path. The search menu
 * action opens a search fragment with "search" appended to that path. A tap on the notifier badge
 * item can also clear a one-time badge. The adapter is redrawn on resume and after that badge is
 * cleared.
 */
package galbetor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.adapter.MainSettingsAdapter;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

import java.util.List;

public class MainSettingsFragment extends SettingsBaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    private RecyclerView mRecyclerView;

    private MainSettingsAdapter mSettingsAdapter;

    @Override
    protected boolean shouldShowHomeUp() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search menu is inflated after the base class adds its own items.
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            StatisticsUtils.sendEvent3("settings_cli_search");
            Fragment fragment = new SettingsSearchFragment();
            // The new fragment gets the current arguments passed through PathBundles.appendPath
            // with "search", so the breadcrumb path carries on.
            fragment.setArguments(PathBundles.appendPath(getArguments(), "search"));
            // The host must be a SettingsActivity; any other host makes this cast throw
            // ClassCastException.
            SettingsActivity settingsActivity = (SettingsActivity) getActivity();
            settingsActivity.showFragment(fragment);
            return true;
        }
        // Every other item id goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.apex_settings_title);
        View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
        mRecyclerView = view.findViewById(android.R.id.list);

        // A new adapter is built each time the view is created, so a recreated view never reuses a
        // stale one.
        List<PreferenceItem> listItems = PreferenceItem.getItems(1);
        mSettingsAdapter = new MainSettingsAdapter(getActivity(), listItems);
        mRecyclerView.setAdapter(mSettingsAdapter);
        // Taps are detected by a touch listener on the RecyclerView that reports back to this
        // fragment's onItemClick and onItemLongClick.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, this));

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before the base teardown stops the destroyed view from keeping a
        // reference to it.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int position) {
        PreferenceItem preferenceItem = mSettingsAdapter.getItem(position);
        // A null item from the adapter ends the click without doing anything.
        if (preferenceItem == null) {
            return;
        }
        try {
            // mCallback is a class that is instantiated by reflection, so it needs an accessible
            // no-argument constructor. Any failure is caught below.
            PreferenceItemClickListener callback = preferenceItem.mCallback.newInstance();
            Bundle bundles = PathBundles.withFromPath(getActivity(), getArguments(), preferenceItem.mTitle);
            callback.onPreferenceItemClick(getActivity(), preferenceItem, bundles);
            // Runs only after the callback returns normally, and is skipped if any earlier step
            // threw.
            handleNotifierBadgeItem(preferenceItem);
        } catch (Exception e) {
            // Every exception, reflection failures included, is printed and swallowed, so a failed
            // tap simply has no effect.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Acts only when the item is the NOTIFIER_BADGE constant, compared by identity. When the
     * notifier is disabled it returns without sending the event. Otherwise, on the first recorded
     * click it marks the badge as clicked, redraws the list and sets the launcher's settings badge
     * count to 0. The event is sent on every tap while the notifier is enabled.
     */
    private void handleNotifierBadgeItem(PreferenceItem preferenceItem) {
        if (preferenceItem == PreferenceItem.NOTIFIER_BADGE) {
            if (!NotifierManager.isNotifierEnabled()) {
                return;
            }
            LauncherAppState app = LauncherAppState.getInstance();
            AppClickPreferences appClickPreferences = app.mAppClicks;
            if (appClickPreferences != null && !appClickPreferences.isSettingsNotifierBadgeClicked()) {
                appClickPreferences.markSettingsNotifierBadgeClicked();
                refreshAdapter();
                Launcher launcher = Launcher.getLauncher(getActivity());
                if (launcher != null) {
                    NotifierManager notifierManager = launcher.mNotifierManager;
                    if (notifierManager != null) {
                        notifierManager.setSettingsBadgeCount(0);
                    }
                }
            }
            StatisticsUtils.sendEvent7("l_click_setting_notify");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so item state changed on other screens shows when the user
        // comes back.
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter is null before onCreateView has run, and this check keeps an early call from
        // throwing.
        if (mSettingsAdapter != null) {
            mSettingsAdapter.notifyDataSetChanged();
        }
    }
}
