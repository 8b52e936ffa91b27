/*
 * Reads and writes one integer EEA flag in a private SharedPreferences file; reads return 0 when
 * the flag is unset, and writes are applied asynchronously.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;

class EeaPreferences {

    static int getEeaUserFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("_ads_lib_eea_user_preference", 0);
        return sp.getInt("_is_eea_user", 0);
    }

    static void setEeaUserFlag(Context context, int eea) {
        SharedPreferences sp = context.getSharedPreferences("_ads_lib_eea_user_preference", 0);
        sp.edit().putInt("_is_eea_user", eea).apply();
    }

}
