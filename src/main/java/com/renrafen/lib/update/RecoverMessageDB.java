package com.renrafen.lib.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renrafen.lib.update.message.RecoverMessage;

/**
 * Keeps the last recover offer (the package the app moved to); null clears it.
 */
class RecoverMessageDB {
    private static final String SP_NAME = "lib_recover_message";

    RecoverMessageDB(Context context) {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    RecoverMessage getRecoverMessage(Context context) {
        SharedPreferences sp = sp(context);
        String pkg = sp.getString("pkg", null);
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        return new RecoverMessage.Builder()
                .setTitle(sp.getString("title", null))
                .setInfo(sp.getString("info", null))
                .setAction(sp.getString("action", null))
                .setImgUrl(sp.getString("img", null))
                .setGpUrl(sp.getString("gp_url", null))
                .setDownloadUrl(sp.getString("download_url", null))
                .setRecoverPkg(pkg)
                .build();
    }

    void setRecoverInfo(Context context, RecoverMessage message) {
        if (message == null) {
            sp(context).edit().clear().apply();
            return;
        }
        sp(context).edit()
                .putString("title", message.getTitle())
                .putString("info", message.getInfo())
                .putString("action", message.getActionText())
                .putString("img", message.getImgUrl())
                .putString("gp_url", message.getGpUrl())
                .putString("download_url", message.getDownloadUrl())
                .putString("pkg", message.getRecoverPkg())
                .apply();
    }
}
