package com.renrafen.lib.statistical;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.config.GlobalConfig;

import java.util.UUID;

/**
 * Identity shared by the analytics sinks: the user pseudo id, made once per install and kept.
 */
public final class StatisticalInfo {
    private static final String SP_NAME = "_statistical_info";
    private static final String KEY_PSEUDO_ID = "user_pseudo_id";
    private static volatile String sPseudoId;

    private StatisticalInfo() {
    }

    public static String getUserPseudoId() {
        if (sPseudoId == null) {
            synchronized (StatisticalInfo.class) {
                if (sPseudoId == null) {
                    Context context = GlobalConfig.getInstance().getGlobalContext();
                    if (context == null) {
                        return null;
                    }
                    SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    String id = sp.getString(KEY_PSEUDO_ID, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString().replace("-", "");
                        sp.edit().putString(KEY_PSEUDO_ID, id).apply();
                    }
                    sPseudoId = id;
                }
            }
        }
        return sPseudoId;
    }

    /** Takes the id the app set (StatisticalManager.setUserPseudoId) in place of the made one. */
    public static void setUserPseudoId(String id) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        if (id == null || context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_PSEUDO_ID, id).apply();
        sPseudoId = id;
    }
}
