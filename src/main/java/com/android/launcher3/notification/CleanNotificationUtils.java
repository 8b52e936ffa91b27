/*
 * Shows one cleanup notification after another app is uninstalled, but only while this launcher is
 * the default one. onAppUninstall checks a feature flag and schedules checkNotify one second later
 * on the main thread. checkNotify then applies a one-shot skip list, a user switch and a
 * one-minute throttle, all read through PrefsStore. It builds a click intent to the clean activity
 * and a target-less full-screen intent, picks one of four builders by ROM and API level, records
 * the show time and posts under id 272. Two layouts carry a close button that broadcasts to
 * NotificationClickReceiver, which removes that same id through cancelCleanNotification.
 */
package com.android.launcher3.notification;

import galbetor.CleanEventReporter;
import galbetor.CleanFeatureConfig;
import galbetor.LogUtils;
import galbetor.PrefsStore;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renrafen.lib.thread.ThreadDispatcher;
import com.renrafen.velrevel.base.model.utils.ContextHolder;
import com.renrafen.velrevel.base.model.utils.RomUtils;
import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;

import java.util.Set;

public class CleanNotificationUtils {

    /**
     * Removes whatever is posted under id 272, the id checkNotify uses. Any exception from the
     * manager is swallowed, so callers get no signal on failure.
     */
    public static void cancelCleanNotification(Context context) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            manager.cancel(272);
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs on the main thread after the delay set in onAppUninstall. The checks run in a fixed
     * order: context present, default launcher, skip set, enable switch, throttle. Each early
     * return leaves no notification and no timestamp change.
     */
    private static void checkNotify(String packageName) {
        Context context = ContextHolder.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (!LauncherHelper.isDefaultLauncher(context)) {
            LogUtils.d("CleanNotify", "uninstall notification not default launcher.");

            return;
        }
        // PrefsStore.keySet is shared state used as a one-shot skip list. A package found there
        // suppresses this one notification and is removed, so a later uninstall of the same name
        // is shown again.
        Set<String> removeApps = PrefsStore.keySet;
        if (!removeApps.isEmpty() && removeApps.contains(packageName)) {
            LogUtils.d("CleanNotify", "onAppUninstall in app , not show notification");
            removeApps.remove(packageName);
            return;
        }

        // Loads the preferences before the getValue reads below. When the switch has never been
        // set it reads as on.
        PrefsStore.getPrefs(context);
        boolean isOpen = PrefsStore.getValue("uninstall_notify_enable", Boolean.TRUE);
        if (!isOpen) {
            LogUtils.d("CleanNotify", "uninstall notification switch off");
            return;
        }
        try {
            Long lastShowTime = PrefsStore.getValue("uninstall_notify_time", 0L);
            long currentTime = System.currentTimeMillis();
            // One-minute throttle, inclusive at the limit: last shown at 1,000,000 ms and now
            // 1,060,000 gives 60000, which is skipped, while 1,060,001 passes. An unset time reads
            // 0, so the first call always passes.
            if (currentTime - lastShowTime <= 60000) {
                LogUtils.d("CleanNotify", "uninstall notification too quick");
                return;
            }

            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // cancelAll clears every notification this app has posted, not only id 272, before the
            // new one goes up.
            manager.cancelAll();

            Notification notification;
            int flags;
            // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_CANCEL_CURRENT
            // alone. That flag drops any earlier matching PendingIntent, so the extras set here
            // replace old ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            Intent intent = new Intent();
            intent.setClassName(context, "com.file.explorer.clean.ui.CleanGodActivity");
            intent.putExtra("from_notification", true);

            // blankIntent names no target. It only fills the full-screen slot of the builders.
            Intent blankIntent = new Intent();
            blankIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK is needed to start an activity from outside one. Together with CLEAR_TASK,
            // the clean activity's task is emptied first, so the activity opens fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent clickIntent = PendingIntent.getActivity(context, 10010, intent, flags);
            PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 10011, blankIntent, flags);
            // The order of checks matters: a true isMiui wins on any API level. Otherwise API 31
            // and up gets the small heads-up, below 28 gets the closable heads-up, and 28 to 30
            // gets the large one. For example, API 29 with isMiui false lands in
            // pushWithLargeFloatNotification.
            if (RomUtils.isMiui()) {
                notification = pushForMiui(context, clickIntent, fullScreenIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notification = pushForAboveAndroidS(context, clickIntent, fullScreenIntent);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                notification = pushForBelowAndroidP(context, clickIntent, fullScreenIntent);
            } else {
                notification = pushWithLargeFloatNotification(context, clickIntent, fullScreenIntent);
            }

            // The time is saved before notify, so the throttle counts this attempt even if posting
            // then fails. Any exception in this block is caught and dropped.
            PrefsStore.putValue("uninstall_notify_time", System.currentTimeMillis());
            manager.notify(272, notification);
            LogUtils.d("CleanNotify", "uninstall notification show");
            CleanEventReporter.reportUninstallNotifyShown();
        } catch (Exception e) {
        }
    }

    @SuppressLint("LaunchActivityFromNotification")
    public static void onAppUninstall(String packageName) {
        LogUtils.d("CleanNotify", "onAppUninstall :" + packageName);
        // When the flag is off nothing is scheduled at all, so neither the skip list nor the
        // throttle is touched.
        if (!CleanFeatureConfig.Companion.getInstance().isUninstallNotifyEnabled()) {
            LogUtils.d("CleanNotify", "uninstall notification feature disable.");
            return;
        }
        //延迟一秒显示
        ThreadDispatcher.postMainDelay(() -> checkNotify(packageName), 1000L);
    }

    /**
     * 小悬浮通知(android 12+)
     */
    private static Notification pushForAboveAndroidS(Context app, PendingIntent clickIntent, PendingIntent fullScreenIntent) {
        // The single 48 layout serves the heads-up, collapsed and expanded forms.
        // VISIBILITY_SECRET keeps the notification off the lock screen, and setAutoCancel removes
        // it on tap.
        RemoteViews view = new RemoteViews(app.getPackageName(), R.layout.custom_notify_action_layout_48);
        // 通知栏显示
        return new NotificationCompat.Builder(app, "velrevelCleanNotifyId")
                .setSmallIcon(R.drawable.ic_clean_no_permission)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setContentIntent(clickIntent)
                .setCustomHeadsUpContentView(view)
                .setCustomContentView(view)
                .setCustomBigContentView(view)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();
    }

    /**
     * 悬浮通知，可关闭(API 28 以下)
     */
    private static Notification pushForBelowAndroidP(Context app, PendingIntent clickIntent, PendingIntent fullScreenIntent) {
        // Collapsed and expanded view
        RemoteViews smallNotifyView = new RemoteViews(app.getPackageName(), R.layout.custom_notify_action_layout_64);
        // Heads-up view with close button
        RemoteViews view = new RemoteViews(app.getPackageName(), R.layout.custom_notify_action_layout_200);
        // The flags follow the same rule as in checkNotify. The close button below sends a
        // broadcast, not an activity start, so tapping it only dismisses the notification through
        // NotificationClickReceiver.
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT
                    | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        Intent intent = new Intent(app, NotificationClickReceiver.class);
        PendingIntent closeIntent = PendingIntent.getBroadcast(app, 10010, intent, flags);
        view.setOnClickPendingIntent(R.id.notify_close_iv, closeIntent);

        // Only the heads-up form uses the 200 layout with the close button. The shade shows the
        // compact 64 layout in both the collapsed and expanded states.
        return new NotificationCompat.Builder(app, "velrevelCleanNotifyId")
                .setSmallIcon(R.drawable.ic_clean_no_permission)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setContentIntent(clickIntent)
                .setCustomHeadsUpContentView(view)
                .setCustomContentView(smallNotifyView)
                .setCustomBigContentView(smallNotifyView)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();
    }

    /**
     * Unlike the other builders, this one uses PRIORITY_HIGH and sets no visibility and no
     * expanded view. It also passes the layout through the older setContent and turns sound and
     * vibration off for this notification.
     */
    private static Notification pushForMiui(Context app, PendingIntent clickIntent, PendingIntent fullScreenIntent) {
        RemoteViews view = new RemoteViews(app.getPackageName(), R.layout.custom_notify_action_layout_miui);
        return new NotificationCompat.Builder(app, "velrevelCleanNotifyId")
                .setSmallIcon(R.drawable.ic_clean_no_permission)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContent(view)
                .setContentIntent(clickIntent)
                .setCustomHeadsUpContentView(view)
                .setCustomContentView(view)
                .setSound(null)
                .setVibrate(null)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();
    }

    /**
     * 大悬浮通知(API 28-30)
     */
    private static Notification pushWithLargeFloatNotification(Context app, PendingIntent clickIntent, PendingIntent fullScreenIntent) {
        // Uses the same 200 layout and close wiring as pushForBelowAndroidP. Here, though, that
        // layout also serves the collapsed and expanded states, not only the heads-up.
        RemoteViews view = new RemoteViews(app.getPackageName(), R.layout.custom_notify_action_layout_200);
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT
                    | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        Intent intent = new Intent(app, NotificationClickReceiver.class);
        PendingIntent closeIntent = PendingIntent.getBroadcast(app, 10010, intent, flags);
        view.setOnClickPendingIntent(R.id.notify_close_iv, closeIntent);

        return new NotificationCompat.Builder(app, "velrevelCleanNotifyId")
                .setSmallIcon(R.drawable.ic_clean_no_permission)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setContentIntent(clickIntent)
                .setCustomHeadsUpContentView(view)
                .setCustomContentView(view)
                .setCustomBigContentView(view)
                .setFullScreenIntent(fullScreenIntent, true)
                .build();
    }
}
