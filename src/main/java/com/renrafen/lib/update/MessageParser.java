package com.renrafen.lib.update;

import android.content.Context;

import com.renrafen.lib.update.message.RecoverMessage;
import com.renrafen.lib.update.message.UpdateMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app-info answer: {"code":0, "update":{title, info, action, vcode, force, gp_url,
 * download_url} or null, "recover":{title, info, action, img, gp_url, download_url, pkg} or null}.
 */
class MessageParser {

    static class ParserResult {
        int errorCode;
        String errorMsg;
    }

    static UpdateMessage parser(Context context, String json, ParserResult result) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.optInt("code", -1) != 0) {
                result.errorCode = 2;
                result.errorMsg = "code " + root.optInt("code", -1);
                return null;
            }
            JSONObject update = root.optJSONObject("update");
            if (update == null) {
                result.errorCode = 3;
                result.errorMsg = "no update";
                return null;
            }
            return new UpdateMessage(update.optString("title", null), update.optString("info", null),
                    update.optString("action", null), update.optLong("vcode", 0),
                    update.optBoolean("force", false), update.optString("gp_url", null),
                    update.optString("download_url", null));
        } catch (JSONException e) {
            result.errorCode = 1;
            result.errorMsg = e.getMessage();
            return null;
        }
    }

    static RecoverMessage parserRecoverMessage(Context context, String json, RecoverMessageDB db) {
        try {
            JSONObject recover = new JSONObject(json).optJSONObject("recover");
            if (recover == null) {
                return null;
            }
            return new RecoverMessage.Builder()
                    .setTitle(recover.optString("title", null))
                    .setInfo(recover.optString("info", null))
                    .setAction(recover.optString("action", null))
                    .setImgUrl(recover.optString("img", null))
                    .setGpUrl(recover.optString("gp_url", null))
                    .setDownloadUrl(recover.optString("download_url", null))
                    .setRecoverPkg(recover.optString("pkg", null))
                    .build();
        } catch (JSONException e) {
            return null;
        }
    }
}
