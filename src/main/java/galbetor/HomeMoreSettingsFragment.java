package galbetor;

import android.os.Bundle;
import android.view.View;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherApplication;

import java.util.Map;

public class HomeMoreSettingsFragment extends BasePreferenceFragment {
   public int getPreferenceResId() {
      return -1;
   }

   /**
    * The screen's entries come from this XML resource.
    */
   public void initPreferenceTypes(Map preferenceTypes) {
      this.addPreferencesFromResource(R.xml.preferences_home_more);
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Removes the add-icon preference from the screen when it is unavailable: without the app
      // drawer every app stands on the desktop already.
      if (!AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences().isShowAppDrawer()) {
         this.getPreferenceScreen().removePreference(this.findPreference(this.getString(R.string.pref_home_screen_add_icon_key)));
      }

   }
}
