/*
 * Handles four app-specific broadcast actions and keeps a process-wide flag for the home switch.
 * onReceive dispatches on the action string. It can cancel the switch-home start, reopen the
 * notification listener, record the launcher preference and relay the intent locally, or store the
 * "status" extra in homeSwitchOn. The nested helper sends the switch-home intents explicitly to
 * this receiver through the application context and reads the flag back.
 */
package com.calculator.velrevel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import galbetor.UserPrefRepository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrazo.launcher.LauncherHelper;
import com.calculator.velrevel.hidenotify.NotificationListener;

public final class VelreVelReceiver extends BroadcastReceiver {
    public static final SwitchHomeHelper Companion = new SwitchHomeHelper(null);
    /**
     * Static, so it starts false in each new process and changes only when a switch-home broadcast
     * arrives.
     */
    private static boolean homeSwitchOn;

    public static final boolean isHomeSwitchOn() {
        return homeSwitchOn;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Intents with a null or empty action are ignored.
        if (action == null || action.length() == 0) {
            return;
        }
        // Each case is matched by hash and then confirmed with equals, so an unrelated action with
        // the same hash does nothing.
        switch (action.hashCode()) {
            case -1747392966:
                if (!action.equals("com.calculator.velrevel.swich_home.cancel")) {
                    return;
                }
                LauncherHelper.cancelStartSwitchHome();
                return;
            case -871584938:
                if (!action.equals("com.calculator.velrevel.update.notification")) {
                    return;
                }
                NotificationListener companion = NotificationListener.Companion.getInstance();
                // Without a live listener instance this broadcast has no effect.
                if (companion != null) {
                    companion.reopen();
                    return;
                }
                return;
            case 807031940:
                if (action.equals("action_set_default_launcher")) {
                    UserPrefRepository.update$default(UserPrefRepository.Companion.getInstance(), "used_launcher", null, 2, null);
                    // The same intent is resent to in-process receivers registered with
                    // LocalBroadcastManager after the preference is written.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    return;
                }
                return;
            case 1960066606:
                if (!action.equals("com.calculator.velrevel.swich_home")) {
                    return;
                }
                // A missing extra counts as false. Only a true value cancels the pending switch;
                // false just clears the flag.
                boolean booleanExtra = intent.getBooleanExtra("status", false);
                homeSwitchOn = booleanExtra;
                if (booleanExtra) {
                    LauncherHelper.cancelPendingSwitchHome();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static final class SwitchHomeHelper {
        private SwitchHomeHelper() {
        }

        public final boolean isSwitchHomeOn() {
            return VelreVelReceiver.isHomeSwitchOn();
        }

        /**
         * sendBroadcast is asynchronous, so isSwitchHomeOn may still report the old value right
         * after this returns.
         */
        public final void sendSwitchHomeOn() {
            Intent intent = new Intent(VelreVelApplication.Companion.getContext(), VelreVelReceiver.class);
            intent.setAction("com.calculator.velrevel.swich_home");
            intent.putExtra("status", true);
            VelreVelApplication.Companion.getContext().sendBroadcast(intent);
        }

        public final void sendSwitchHomeOff() {
            Intent intent = new Intent(VelreVelApplication.Companion.getContext(), VelreVelReceiver.class);
            intent.setAction("com.calculator.velrevel.swich_home");
            intent.putExtra("status", false);
            VelreVelApplication.Companion.getContext().sendBroadcast(intent);
        }

        public SwitchHomeHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The "status" extra is not read by the cancel branch of onReceive.
         */
        public final void sendSwitchHomeCancel() {
            Intent intent = new Intent(VelreVelApplication.Companion.getContext(), VelreVelReceiver.class);
            intent.setAction("com.calculator.velrevel.swich_home.cancel");
            intent.putExtra("status", false);
            VelreVelApplication.Companion.getContext().sendBroadcast(intent);
        }
    }
}
