/*
 * Dock settings page: it shows the item list for the preference item named in the arguments and
 * puts the dock toggle fragment in its container. A shared-preference listener is registered in
 * onCreateView and removed in onDestroyView. It hides the list when the dock is turned off and
 * schedules a launcher restart for each change after the first.
 */
package galbetor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.android.launcher3.LauncherApplication;

public class DockSettingFragment extends PreferenceListFragment {

    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    private void registerPrefListener() {
        prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // The listener can be called after the fragment is detached, so it returns early
                // when there is no activity.
                if (getActivity() == null) return;

                if (key.equals(getString(R.string.pref_show_dock_key))) {
                    recyclerView.setVisibility(prefs.getBoolean(key, true) ? View.VISIBLE : View.GONE);
                    // A counter under the same key in SharedPrefs tells the first change from
                    // later ones: 0 means no change has been recorded yet.
                    if (SharedPrefs.getInstance(getActivity()).getInt(key, 0) == 0) {
                        // The first change is only recorded
                        SharedPrefs.getInstance(getActivity()).setInt(key, 1);
                    } else {
                        LauncherRestarter.scheduleReboot(true, key);
                        PathBundles.addPathEntry(getArguments(), key, DockSettingFragment.this.getClass().getSimpleName());
                    }
                }
            }
        };

        AppContainer.getInstance(getActivity()).getLauncherPreferences().getPrefs().registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting_dock, container, false);

        // The preference_item argument must name a PreferenceItem constant, or valueOf throws.
        String itemString = getArguments().getString("preference_item");
        preferenceItem = PreferenceItem.valueOf(itemString);
        setToolbarTitleRes(preferenceItem.mTitle);

        initList();

        FragmentManager fm = getActivity().getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        DockPreferenceFragment2 dockPreferenceFragment = new DockPreferenceFragment2();
        transaction.replace(R.id.toggle_container, dockPreferenceFragment);
        // Committing with state loss allowed means a replace after state is saved does not throw.
        transaction.commitAllowingStateLoss();

        registerPrefListener();

        LauncherPreferences prefs = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        // The first visibility comes from the stored setting, and the listener handles later
        // changes.
        recyclerView.setVisibility(prefs.isShowDock() ? View.VISIBLE : View.GONE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same listener instance that onCreateView registered, so there is one
        // registration per view.
        AppContainer.getInstance(getActivity()).getLauncherPreferences().getPrefs().unregisterOnSharedPreferenceChangeListener(prefListener);
    }
}
