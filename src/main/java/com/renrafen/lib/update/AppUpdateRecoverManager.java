package com.renrafen.lib.update;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.renrafen.lib.protocol.impl.ImplUtil;
import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.callback.IRecoverCallback;
import com.renrafen.lib.update.callback.IUpdateCallback;
import com.renrafen.lib.update.message.RecoverMessage;
import com.renrafen.lib.update.message.UpdateMessage;

import java.util.List;

/**
 * Asks the app-info server (domain slot 3) now and then whether a newer version or a recover
 * package is offered, shows offers through the registered channels and reports each step to the
 * callbacks. The instance is AppUpdateRecoverManagerImpl.
 */
@Keep
public abstract class AppUpdateRecoverManager {

    public static AppUpdateRecoverManager getInstance() {
        return ImplUtil.getInstance(AppUpdateRecoverManager.class);
    }

    public abstract AppUpdateRecoverManager addProcessCallback(@NonNull IUpdateCallback callback);

    public abstract AppUpdateRecoverManager addRecoverCallback(@NonNull IRecoverCallback callback);

    public abstract AppUpdateRecoverManager addUpdateChannel(IUpdateChannel channel);

    public abstract AppUpdateRecoverManager removeChannel(IUpdateChannel channel);

    public abstract List<IUpdateCallback> getProcessCallback();

    public abstract RecoverMessage getRecoverMessage(Context context);

    public abstract IUpdateChannel getUpdateChannel(String id);

    /** The offer in force: newer than this app and not skipped, else null. */
    public abstract UpdateMessage getUpdateMessage(Context context);

    public abstract boolean isWorking(Void... args);

    public abstract void startWork(Void... args);

    public abstract void stopWork(Void... args);

    abstract void actionCancel(Context context, IUpdateChannel channel, UpdateMessage message);

    abstract void actionSkip(Context context, IUpdateChannel channel, UpdateMessage message);

    abstract void actionUpdate(Context context, IUpdateChannel channel, UpdateMessage message);

    abstract void onActionCancel(IUpdateChannel channel, CallbackInfo info);

    abstract void onActionSkip(IUpdateChannel channel, CallbackInfo info);

    abstract void onActionUpdate(IUpdateChannel channel, CallbackInfo info);

    abstract void onBeginRequest(CallbackInfo info);

    abstract void onParseFailed(CallbackInfo info);

    abstract void onParseSuccess(CallbackInfo info);

    abstract void onRecoverGuideClick(@NonNull RecoverMessage recoverMessage, boolean isDeskTopClick);

    abstract void onRecoverGuideShow(@NonNull RecoverMessage recoverMessage, boolean isDeskTopShow);

    abstract void onRecoverNotificationClick(@NonNull RecoverMessage recoverMessage);

    abstract void onRecoverNotificationShow(@NonNull RecoverMessage recoverMessage);

    abstract void onRecoverParseFailed(CallbackInfo info);

    abstract void onRecoverParseSuccess(CallbackInfo info);

    abstract void onRequestFailed(CallbackInfo info);

    abstract void onRequestSuccess(CallbackInfo info);

    abstract void onShowFailed(IUpdateChannel channel, CallbackInfo info);

    abstract void onShowSuccess(IUpdateChannel channel, CallbackInfo info);
}
