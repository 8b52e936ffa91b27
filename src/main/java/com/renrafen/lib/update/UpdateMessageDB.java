package com.renrafen.lib.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.tools.AppUtil;
import com.renrafen.lib.update.message.UpdateMessage;

/**
 * Keeps the last update offer and the version the user chose to skip. An offer is returned only
 * while it is newer than the running app and not skipped.
 */
class UpdateMessageDB {
    private static final String SP_NAME = "lib_update_message";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    void setUpdateInfo(Context context, UpdateMessage message) {
        sp(context).edit()
                .putString("title", message.getTitle())
                .putString("info", message.getInfo())
                .putString("action", message.getAction())
                .putLong("vcode", message.getVersionCode())
                .putBoolean("force", message.isForce())
                .putString("gp_url", message.getGpUrl())
                .putString("download_url", message.getDownloadUrl())
                .apply();
    }

    UpdateMessage getUpdateMessage(Context context) {
        SharedPreferences sp = sp(context);
        long versionCode = sp.getLong("vcode", 0);
        if (versionCode <= AppUtil.getVersionCode(context) || versionCode == sp.getLong("skip_vcode", 0)) {
            return null;
        }
        return new UpdateMessage(sp.getString("title", null), sp.getString("info", null),
                sp.getString("action", null), versionCode, sp.getBoolean("force", false),
                sp.getString("gp_url", null), sp.getString("download_url", null));
    }

    void setSkipCurrentVersion(Context context, UpdateMessage message) {
        if (message != null) {
            sp(context).edit().putLong("skip_vcode", message.getVersionCode()).apply();
        }
    }
}
