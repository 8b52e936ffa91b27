/*
 * Static helpers that send an Intent as a global broadcast or through LocalBroadcastManager, using
 * the launcher application's context unless a context is passed in. Both global senders first let
 * ContextStateUtil set the intent's package for that context. Every helper swallows any Throwable,
 * so a failed send is silent to the caller.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.launcher3.LauncherApplication;

abstract public class BroadcastUtils {
    public static void sendBroadcastToAppContext(final Intent intent) {
        Context appContext = LauncherApplication.getAppContext();
        try {
            ContextStateUtil.setPackageForContext(intent, appContext);
            appContext.sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    public static void sendLocalBroadcast(final Intent intent) {
        Application app = LauncherApplication.getAppContext();
        try {
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    public static void sendBroadcast2(final Context context, final Intent intent) {
        try {
            ContextStateUtil.setPackageForContext(intent, context);
            context.sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }
}
