/*
 * One shared PreferenceStore whose inherited preferences field is set to the private
 * SharedPreferences file "s_pref_pref".
 */
package galbetor;

import android.content.Context;

public class SharedPrefs extends PreferenceStore {
    private static SharedPrefs instance;

    private SharedPrefs(Context context) {
        super(context);
        this.preferences = context.getSharedPreferences("s_pref_pref", Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance under the class lock on first call; later calls ignore their context
     * and return that same instance.
     */
    public static SharedPrefs getInstance(Context context) {
        synchronized (SharedPrefs.class) {
            if( instance == null ) {
                instance = new SharedPrefs( context );
            }
        }
        return instance;
    }
}
