package com.renrafen.lib.update.callback;

import androidx.annotation.NonNull;

import com.renrafen.lib.update.message.RecoverMessage;

/**
 * Follows the recover flow: the info request, its parsing, and the recover notification and guide.
 */
public interface IRecoverCallback {
    void onBeginRequest(CallbackInfo info);

    void onRequestSuccess(CallbackInfo info);

    void onRequestFailed(CallbackInfo info);

    void onParseSuccess(CallbackInfo info);

    void onParseFailed(CallbackInfo info);

    void onRecoverNotificationShow(@NonNull RecoverMessage message);

    void onRecoverNotificationClick(@NonNull RecoverMessage message);

    void onRecoverGuideShow(@NonNull RecoverMessage message, boolean isDeskTop);

    void onRecoverGuideClick(@NonNull RecoverMessage message, boolean isDeskTop);
}
