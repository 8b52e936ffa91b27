/*
 * A settings Fragment base that needs a SettingsActivity host, sets that host's toolbar title, and
 * listens for launcher preference changes. onCreate caches the activity and its toolbar and,
 * unless shouldRegisterListener returns false, registers preferenceListener. onDestroy unregisters
 * the listener through the same cached activity. Each change passes a key filter in Utilities and
 * then reaches handlePreferenceChange, which may schedule a launcher reboot before it calls the
 * onPreferenceChanged hook.
 */
package galbetor;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.android.launcher3.Utilities;

public class BaseSettingsFragment extends Fragment {
    /**
     * Changes whose key Utilities.needFilterPreferencesChange accepts are dropped here and never
     * reach handlePreferenceChange.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        if (!Utilities.needFilterPreferencesChange(key)) {
            handlePreferenceChange(prefs, key);
        }
    };
    private SettingsActivity activity;
    /**
     * When true, the reboot scheduling is skipped even for keys that shouldLogKey accepts;
     * forwarding to onPreferenceChanged is unaffected.
     */
    protected boolean skipFilterCheck;
    private static final int twoLineId = R.id.two_line_id;
    private Toolbar toolbar;

    public void onPreferenceChanged(SharedPreferences prefs, String key) {

    }

    /**
     * Despite the name, this asks LauncherRestarter to schedule a reboot, passing true and the
     * changed key.
     */
    protected void logWarning(String key) {
        LauncherRestarter.scheduleReboot(true, key);
    }

    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    public boolean shouldRegisterListener() {
        return true;
    }


    public boolean shouldLogKey(String key) {
        return false;
    }

    /**
     * The reboot step runs before the activity check, so it still happens once the fragment has
     * lost its activity; only the onPreferenceChanged callback is skipped then.
     */
    protected void handlePreferenceChange(SharedPreferences prefs, String key) {
        if (!this.skipFilterCheck && shouldLogKey(key)) {
            logWarning(key);
        }
        if (getActivity() == null) {
            return;
        }
        onPreferenceChanged(prefs, key);
    }


    /**
     * Finds the toolbar if it is not cached yet and removes any two-line title view. It then shows
     * a single-line title from a string resource, and sets the back arrow icon only when
     * isHomeAsUpEnabled is true.
     */
    public void setToolbarTitleRes(int resid) {
        if(toolbar == null) {
            activity = (SettingsActivity) getActivity();
            toolbar = activity.findViewById(R.id.toolbar);
        }
        toolbar.removeView(toolbar.findViewById(twoLineId));
        ((SettingsActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar bar = ((SettingsActivity) getActivity()).getSupportActionBar();
        bar.setTitle(resid);
        bar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        if(isHomeAsUpEnabled()){
            bar.setHomeAsUpIndicator(R.drawable.ic_ab_back_material);
        }
        ((SettingsActivity) getActivity()).setTwoLineTitleEnabled(false);
    }

    public void setToolbarTitle(String title) {
        if(toolbar == null) {
            activity = (SettingsActivity) getActivity();
            toolbar = activity.findViewById(R.id.toolbar);
        }
        toolbar.removeView(toolbar.findViewById(twoLineId));
        ((SettingsActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar bar = ((SettingsActivity) getActivity()).getSupportActionBar();
        bar.setTitle(title);
        bar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        if(isHomeAsUpEnabled()){
            bar.setHomeAsUpIndicator(R.drawable.ic_ab_back_material);
        }
        ((SettingsActivity) getActivity()).setTwoLineTitleEnabled(false);
    }

    public void registerPreferenceListener() {
        AppContainer.getInstance(activity).getLauncherPreferences().registerPreferenceListener(this.preferenceListener);
    }

    /**
     * The cast fails unless the host is a SettingsActivity. The activity is cached here because
     * onDestroy unregisters the listener through it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (SettingsActivity) getActivity();
        toolbar = activity.findViewById(R.id.toolbar);
        if (shouldRegisterListener()) {
            registerPreferenceListener();
        }
    }



    /**
     * Clears any items added to the menu so far, so a subclass shows no options unless it adds
     * them after this call.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters through the activity cached in onCreate, matching the registration made there.
     */
    public void onDestroy() {
        super.onDestroy();
        AppContainer.getInstance(activity).getLauncherPreferences().unregisterPreferenceListener(this.preferenceListener);
    }


}
