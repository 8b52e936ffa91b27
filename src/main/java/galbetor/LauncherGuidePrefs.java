/*
 * Persists launcher guide state (boolean flags, int types and a set of app strings) in one named
 * SharedPreferences file through a single shared instance. Static accessors go through INSTANCE,
 * while the instance accessors must be called on INSTANCE directly. Both kinds use the inherited
 * get/put helpers against the same prefs() store. Most boolean flags read as true until written,
 * the ints read as 0, and isFirstCleanLauncher writes its own key on the first read.
 */
package galbetor;

import android.content.SharedPreferences;

import com.renrafen.lib.sp.SharedPreferenceProvider;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Set;

public final class LauncherGuidePrefs extends BaseSharedPrefs {

    /**
     * This is the only instance, since the constructor is private, and the static methods read and
     * write through it.
     */
    public static final LauncherGuidePrefs INSTANCE = new LauncherGuidePrefs();

    private LauncherGuidePrefs() {
    }

    @Override
    protected SharedPreferences prefs() {
        // The file is looked up on every call rather than cached, using getPrefsName(), so all
        // accessors share that one file.
        return SharedPreferenceProvider.getSharedPreference(getContext(),
                getPrefsName());
    }

    @Override
    public String getPrefsName() {
        return "_default_launcher";
    }

    public static final boolean isFirstClickHide() {
        // This reads true until setFirstClickHide stores a value.
        return INSTANCE.getBoolean3("is_first_click_hide_u", true);
    }

    public static final void setFirstClickHide(boolean isFirst) {
        INSTANCE.putBoolean2("is_first_click_hide_u", isFirst);
    }

    public static final boolean isNeedShowGuideAlways() {
        return INSTANCE.getBoolean3("need_show_guide_always", true);
    }

    public static final boolean isNeedShowGuideHideApp() {
        return INSTANCE.getBoolean3("need_show_guide_hide_app", true);
    }

    public static final boolean isNeedShowGuideVelreVelApp() {
        return INSTANCE.getBoolean3("need_show_guide_hide_u_app", true);
    }

    public final boolean isNeedShowTorneDorGuide() {
        return getBoolean3("need_show_hide_apps_guide", true);
    }

    public final void setNeedShowTorneDorGuide(boolean needShow) {
        putBoolean2("need_show_hide_apps_guide", needShow);
    }

    public final int getNotiGuideShownType() {
        // This returns 0 when no type has been stored yet.
        return getInt2("NotiGuideShownType", 0);
    }

    public final void setNotiGuideShownType(int type) {
        putInt2("NotiGuideShownType", type);
    }

    // Returns the stored flag and marks it as set on the first call.
    public final boolean isFirstCleanLauncher() {
        // Example: the first call reads false, writes true and returns false, and a second call
        // then returns true.
        boolean stored = getBoolean3("is_first_clean_launcher", false);
        if (!stored) {
            putBoolean2("is_first_clean_launcher", true);
        }
        return stored;
    }

    public final int getLauncherGuideMaskClickType() {
        return getInt2("launcher_guide_mask_click_type", 0);
    }

    public final void setLauncherGuideMaskClickType(int type) {
        putInt2("launcher_guide_mask_click_type", type);
    }

    public final List getGuideApps() {
        List list;
        // A null default stands for an absent key; that case and a null result from toList both
        // give an empty list.
        Set stringSet = prefs().getStringSet("guide_apps", null);
        return (stringSet == null || (list = CollectionsKt.toList(stringSet)) == null) ? CollectionsKt.emptyList() : list;
    }

    public final void setGuideApps(List list) {
        if (list == null) {
            // On Android, a null string set removes the key, so later reads of getGuideApps return
            // the empty list.
            prefs().edit().putStringSet("guide_apps", null).apply();
        } else {
            // The list is stored as a set, so duplicates collapse and the order is not kept when
            // it is read back.
            prefs().edit().putStringSet("guide_apps", CollectionsKt.toSet((Iterable) list)).apply();
        }
    }

    public static final boolean isRestoreHighLightShown() {
        // This defaults to false, and markRestoreHighLightShown sets it to true with no method
        // here clearing it.
        return INSTANCE.getBoolean3("is_restore_high_light_shown", false);
    }

    public static final void markRestoreHighLightShown() {
        INSTANCE.putBoolean2("is_restore_high_light_shown", true);
    }

    public static final void setNeedShowGuideAlways(boolean needShow) {
        INSTANCE.putBoolean2("need_show_guide_always", needShow);
    }

    public static final void setNeedShowGuideHideApp(boolean needShow) {
        INSTANCE.putBoolean2("need_show_guide_hide_app", needShow);
    }

    public static final void setNeedShowGuideVelreVelApp(boolean needShow) {
        INSTANCE.putBoolean2("need_show_guide_hide_u_app", needShow);
    }
}
