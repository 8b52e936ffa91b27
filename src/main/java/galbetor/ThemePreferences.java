package galbetor;

import android.content.Context;

import com.ixrazo.launcher.R;

/**
 * Reads folder theme strings from the private "theme_pref" SharedPreferences file, returning an
 * empty string for any key that is absent. The preview-style and background-style keys come from
 * string resources, so they follow the app's resources.
 */
public class ThemePreferences {
    private Context context;

    public ThemePreferences(Context context) {
        this.context = context;
    }

    private String getThemeString(String key, String defaultValue) {
        return this.context.getSharedPreferences("theme_pref", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public String getFolderPreviewStyle() {
        return getThemeString(this.context.getString(R.string.pref_folder_preview_style), "");
    }

    public String getFolderBackgroundType() {
        // Unlike the other two getters, this key is a literal rather than a string resource.
        return getThemeString("Folder_background_type", "");
    }

    public String getFolderBackgroundStyle() {
        return getThemeString(this.context.getString(R.string.pref_folder_background_style), "");
    }
}
