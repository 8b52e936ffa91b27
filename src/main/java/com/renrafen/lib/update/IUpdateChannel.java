package com.renrafen.lib.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.message.UpdateMessage;

/**
 * A way of showing an update offer (a dialog, a notification...). tryShow shows it when the channel
 * wants to, counts the showing, and reports it; the user's choice goes back through actionUpdate,
 * actionSkip and actionCancel.
 */
public abstract class IUpdateChannel {
    private static final String SP_NAME = "lib_update_channel_show";

    public abstract String getChannelId();

    /** Shows the offer; returns whether it was shown. */
    public abstract boolean onShow(Context context, UpdateMessage message, CallbackInfo info);

    /** Whether the manager shows offers through this channel by itself. */
    public boolean isAutoShow() {
        return true;
    }

    public boolean shouldShowUpdateMessage(Context context, UpdateMessage message, IUpdateChannel channel) {
        return true;
    }

    public final boolean tryShow(Context context, UpdateMessage message) {
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        if (message == null || !shouldShowUpdateMessage(context, message, this)) {
            return false;
        }
        CallbackInfo info = new CallbackInfo(6);
        boolean shown = onShow(context, message, info);
        if (shown) {
            countShow(context, message);
            manager.onShowSuccess(this, info);
        } else {
            manager.onShowFailed(this, new CallbackInfo(7));
        }
        return shown;
    }

    public final void actionUpdate(Context context, CallbackInfo info, UpdateMessage message) {
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        manager.actionUpdate(context, this, message);
        manager.onActionUpdate(this, info);
    }

    public final void actionSkip(Context context, CallbackInfo info, UpdateMessage message) {
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        manager.actionSkip(context, this, message);
        manager.onActionSkip(this, info);
    }

    public final void actionCancel(Context context, CallbackInfo info, UpdateMessage message) {
        AppUpdateRecoverManager manager = AppUpdateRecoverManager.getInstance();
        manager.actionCancel(context, this, message);
        manager.onActionCancel(this, info);
    }

    /** How many offers were shown in all. */
    public final long getShowCount(Context context) {
        return sp(context).getLong("all", 0);
    }

    /** How many times this version was offered, by any channel. */
    public final long getShowCount(Context context, UpdateMessage message) {
        return sp(context).getLong("v" + message.getVersionCode(), 0);
    }

    /** How many offers the channel showed. */
    public final long getShowCount(Context context, IUpdateChannel channel) {
        return sp(context).getLong("c_" + channel.getChannelId(), 0);
    }

    /** How many times the channel offered this version. */
    public final long getShowCount(Context context, UpdateMessage message, IUpdateChannel channel) {
        return sp(context).getLong("c_" + channel.getChannelId() + "_v" + message.getVersionCode(), 0);
    }

    private void countShow(Context context, UpdateMessage message) {
        String version = "v" + message.getVersionCode();
        String channel = "c_" + getChannelId();
        SharedPreferences sp = sp(context);
        sp.edit().putLong("all", sp.getLong("all", 0) + 1)
                .putLong(version, sp.getLong(version, 0) + 1)
                .putLong(channel, sp.getLong(channel, 0) + 1)
                .putLong(channel + "_" + version, sp.getLong(channel + "_" + version, 0) + 1)
                .apply();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
