/*
 * Lazily creates one BasePrefs subclass instance, backed by a private SharedPreferences file,
 * under a class-level lock.
 */
package galbetor;

import android.content.Context;

/**
 * SharedPreferences 存储 2
 */
public class SharedPrefsStore2 extends BasePrefs {

    private static SharedPrefsStore2 instance;

    private SharedPrefsStore2(Context context) {
        super(context);
        this.preferences = context.getSharedPreferences("s_pref_pref", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored and the existing
     * instance is returned.
     */
    public static SharedPrefsStore2 getInstance(Context context) {
        synchronized (SharedPrefsStore2.class) {
            if (instance == null) {
                instance = new SharedPrefsStore2(context);
            }
        }
        return instance;
    }
}
