/*
 * Singleton preferences store on BasePrefs2. It reads and writes two long values,
 * need_notify_setting and last_show_time, which default to 0 when unset. It also keeps boolean
 * flags under caller-chosen keys, which read as false when unset.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalOptionStore extends BasePrefs2 {
    public static final GlobalOptionStore INSTANCE = new GlobalOptionStore();

    @Override
    public String applyWindowLayout() {
        return "global_option_recode";
    }
    private GlobalOptionStore(){}


    // mask 2: the stored default of the value parameter applies
    public final long getNeedNotifySetting() {
        return getLong("need_notify_setting", 0L);
    }

    public final void setNeedNotifySetting(long value) {
        this.putLong4("need_notify_setting", value);
    }

    public final long getLastShowTime() {
        return getLong("last_show_time", 0L);
    }

    public final void setLastShowTime(long value) {
        this.putLong4("last_show_time", value);
    }

    public final boolean isKeyEnabled(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getBoolean(key, false);
    }

    public final void enableKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A flag can only be set to true here; no method in this class clears one.
        this.putBoolean4(key, true);
    }
}
