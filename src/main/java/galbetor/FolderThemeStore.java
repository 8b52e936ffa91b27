/*
 * Reads folder theme settings as strings from the private "theme_pref" preferences. Two key names
 * come from string resources and the background type uses a literal key. Every getter returns an
 * empty string when the key is unset.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.launcher.R;

public class FolderThemeStore {
	private Context context;

	public FolderThemeStore(Context context) {
		this.context = context;
	}

	private String getThemePref(String name, String defVal) {
		SharedPreferences prefs = context.getSharedPreferences("theme_pref", Context.MODE_PRIVATE);
		String value = prefs.getString(name, defVal);
		return value;
	}

	public String getFolderBackgroundStyle() {
		String name = context.getString(R.string.pref_folder_background_style);
		return getThemePref(name, "");
	}

	public String getFolderPreviewStyle() {
		String name = context.getString(R.string.pref_folder_preview_style);
		return getThemePref(name, "");
	}

	public String getFolderBackgroundType() {
		// Uses a hard-coded key, so renaming the resource strings does not affect it.
		return getThemePref("Folder_background_type", "");
	}
}
