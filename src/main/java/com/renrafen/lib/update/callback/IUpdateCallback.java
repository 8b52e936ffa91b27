package com.renrafen.lib.update.callback;

import com.renrafen.lib.update.IUpdateChannel;

/**
 * Follows the update flow: the info request, its parsing, and what each channel showed and the user chose.
 */
public interface IUpdateCallback {
    void onBeginRequest(CallbackInfo info);

    void onRequestSuccess(CallbackInfo info);

    void onRequestFailed(CallbackInfo info);

    void onParseSuccess(CallbackInfo info);

    void onParseFailed(CallbackInfo info);

    void onShowSuccess(IUpdateChannel channel, CallbackInfo info);

    void onShowFailed(IUpdateChannel channel, CallbackInfo info);

    void onActionUpdate(IUpdateChannel channel, CallbackInfo info);

    void onActionSkip(IUpdateChannel channel, CallbackInfo info);

    void onActionCancel(IUpdateChannel channel, CallbackInfo info);
}
