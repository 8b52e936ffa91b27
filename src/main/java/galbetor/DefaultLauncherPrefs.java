/*
 * Stores two boolean flags in the private "_default_launcher" preferences: whether to use the
 * default launcher and whether the fill-app step was done. Both read false until set.
 */
package galbetor;

import android.content.Context;

/**
 * 桌面默认启动器信息管理类。
 */

public class DefaultLauncherPrefs extends PreferenceStore {
    public DefaultLauncherPrefs(Context context) {
        super(context);
        // With a null context, the preferences field is left as the superclass constructor set it.
        if (context != null) {
            this.preferences = context.getSharedPreferences("_default_launcher", Context.MODE_PRIVATE);
        }
    }
    public boolean useDefaultLauncher() {
        return getBoolean2("use_default_launcher", false);
    }
    public boolean hasFillApp() {
        return getBoolean2("has_fill_app", false);
    }
    public void markFillApp(){
        setBoolean("has_fill_app", true);
    }
    public void setUseDefaultLauncher(boolean useDefaultLauncher) {
        setBoolean("use_default_launcher", useDefaultLauncher);
    }
}
