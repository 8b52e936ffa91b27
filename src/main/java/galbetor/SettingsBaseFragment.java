/*
 * Base for settings screens hosted in SettingsActivity. In onCreate it caches the activity and its
 * toolbar, enables the options menu and, unless a subclass opts out, registers a preference
 * listener with AppPreferenceStore; onDestroy unregisters it. Each change first passes a filter in
 * Utilities, then dispatchPrefChanged may mark tracked keys through AppRestarter before calling
 * onPrefChanged, which subclasses override. The two title setters remove the two-line title view
 * and show a plain action bar title with an optional back arrow.
 */
package galbetor;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.android.launcher3.Utilities;

public class SettingsBaseFragment extends Fragment {

    private static final int twoLineId = R.id.two_line_id;

    private Toolbar toolbar;
    private SettingsActivity settingsActivity;
    /**
     * Read only in dispatchPrefChanged: while false, changes to tracked keys are passed to
     * AppRestarter.markRebootRequired.
     */
    protected boolean registerPrefs;

    /**
     * Held in a field so that register and unregister receive the same listener object.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener prefListener = this::onPrefChangedFiltered;


    private void onPrefChangedFiltered(SharedPreferences prefs, String key) {
        // Keys that Utilities.needFilterPreferencesChange flags never reach subclasses.
        if (!Utilities.needFilterPreferencesChange(key)) {
            dispatchPrefChanged(prefs, key);
        }
    }

    protected void logPrefChange(String key) {
        AppRestarter.markRebootRequired(true, key);
    }

    protected boolean shouldShowHomeUp() {
        return true;
    }

    public boolean shouldRegisterPrefListener() {
        return true;
    }

    /**
     * By default no key is tracked, so nothing is marked unless a subclass overrides this.
     */
    public boolean isPrefTracked(String key) {
        return false;
    }

    public void onPrefChanged(SharedPreferences prefs, String key) {
    }

    protected void dispatchPrefChanged(SharedPreferences prefs, String key) {
        // The mark happens before the activity check, so it is made even while the fragment is
        // detached; onPrefChanged runs only while getActivity is non-null.
        if (!registerPrefs && isPrefTracked(key)) {
            logPrefChange(key);
        }
        if (getActivity() == null) {
            return;
        }
        onPrefChanged(prefs, key);
    }

    public void setToolbarTitleRes(@StringRes int titleId) {
        // Looks the toolbar up again if it is still null.
        if (toolbar == null) {
            settingsActivity = (SettingsActivity) getActivity();
            toolbar = settingsActivity.findViewById(R.id.toolbar);
        }

        toolbar.removeView(toolbar.findViewById(twoLineId));
        ((SettingsActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar bar = ((SettingsActivity)getActivity()).getSupportActionBar();
        bar.setTitle(titleId);
        bar.setDisplayHomeAsUpEnabled(shouldShowHomeUp());
        // The back arrow icon is set only when home-up is shown.
        if (shouldShowHomeUp()) {
            bar.setHomeAsUpIndicator(R.drawable.ic_ab_back_material);
        }
        ((SettingsActivity)getActivity()).setTwoLineTitleEnabled(false);
    }

    public void registerPrefListener() {
        AppPreferenceStore.getInstance(settingsActivity).getManager().registerPreferenceListener(prefListener);
    }

    public void setToolbarTitle(String title) {
        if (toolbar == null) {
            settingsActivity = (SettingsActivity) getActivity();
            toolbar = settingsActivity.findViewById(R.id.toolbar);
        }

        toolbar.removeView(toolbar.findViewById(twoLineId));
        ((SettingsActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ActionBar bar = ((SettingsActivity)getActivity()).getSupportActionBar();
        bar.setTitle(title);
        bar.setDisplayHomeAsUpEnabled(shouldShowHomeUp());
        if (shouldShowHomeUp()) {
            bar.setHomeAsUpIndicator(R.drawable.ic_ab_back_material);
        }
        ((SettingsActivity)getActivity()).setTwoLineTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called on this fragment.
        setHasOptionsMenu(true);
        settingsActivity = (SettingsActivity) getActivity();
        toolbar = settingsActivity.findViewById(R.id.toolbar);
        if (shouldRegisterPrefListener())
            registerPrefListener();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity or earlier fragments, so subclasses start from an
        // empty menu.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate, using the same listener field.
        AppPreferenceStore.getInstance(settingsActivity).getManager().unregisterPreferenceListener(prefListener);
    }

}
