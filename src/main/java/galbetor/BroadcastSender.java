/*
 * Sends an Intent as a broadcast through a caller's Context, the application Context, or the
 * in-process LocalBroadcastManager. Any Throwable raised by the send is swallowed and the call
 * simply returns.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.launcher3.LauncherApplication;

/**
 * 发送Broadcast的辅助类
 */
public final class BroadcastSender {
	public static void sendWithContext(Context context, Intent intent) {
		try {
			context.sendBroadcast(intent);
		} catch (Throwable ignored) {
		}
	}

	public static void sendGlobal(Intent intent) {
		// Taken outside the try, so only the send itself is guarded.
		Context appContext = LauncherApplication.getAppContext();
		try {
			appContext.sendBroadcast(intent);
		} catch (Throwable ignored) {
		}
	}

	public static void sendLocal(Intent intent) {
		Application appContext = LauncherApplication.getAppContext();
		try {
			// Only receivers registered with LocalBroadcastManager in this process get this
			// intent.
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
		} catch (Throwable ignored) {
		}
	}
}
