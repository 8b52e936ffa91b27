package galbetor;

import android.graphics.drawable.Drawable;

/**
 * A running app as the boost screens list it: its package, label and icon, and whether it is
 * checked for closing.
 */
public class AppInfo {
    private final String packageName;
    private final String name;
    private final Drawable icon;
    private boolean checked;

    public AppInfo(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
