/*
 * Preference screen for the dock, loaded from an XML resource, with the fragment view painted in
 * the preference header color.
 */
package galbetor;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.ixrazo.launcher.R;

/**
 * Fragment handling the Dock preferences.
 */
public class DockPreferenceFragment2 extends PreferenceFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Set background color
		int c = getResources().getColor(R.color.preference_header_color);
		// The view exists by onActivityCreated, which runs after the fragment view is created, so
		// the color can be applied here.
		getView().setBackgroundColor(c);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_dock_toggle);
	}
}
