/*
 * Holds nullable descriptive strings for one app entry (package name, title, summary, icon, label,
 * note, token and URL) alongside a map of extra values. Getters hand back the string fields
 * directly, and most have matching setters that overwrite them without any validation.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AppInfo2 extends BaseConfig {

    @Nullable
    private String packageName;

    @Nullable
    private String title;

    @Nullable
    private String summary;

    @Nullable
    private String icon;

    @Nullable
    private String label;

    @Nullable
    private String note;

    @Nullable
    private String token;

    @Nullable
    private String url;

    /**
     * Created empty with the object and never reassigned, so getExtras never sees null.
     */
    @NonNull
    private final Map<String, Object> extras = new HashMap<>();


    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Nullable
    public String getPackageName() {
        return this.packageName;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    @NonNull
    public final Map<String, Object> getExtras() {
        // Returns a fresh HashMap copy, so changes the caller makes to the map never reach the
        // stored extras; the values inside are shared, not copied.
        return new HashMap<>(this.extras);
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    @Nullable
    public String getNote() {
        return this.note;
    }

    @Nullable
    public String getToken() {
        return this.token;
    }

    @Nullable
    public String getSummary() {
        return this.summary;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    public void setPackageName(@Nullable String value) {
        this.packageName = value;
    }

    public void setIcon(@Nullable String value) {
        this.icon = value;
    }

    public void setLabel(@Nullable String value) {
        this.label = value;
    }

    public void setUrl(@Nullable String value) {
        this.url = value;
    }

    public void setToken(@Nullable String value) {
        this.token = value;
    }

    public void setTitle(@Nullable String value) {
        this.title = value;
    }

}
