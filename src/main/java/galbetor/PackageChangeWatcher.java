/*
 * Watches for apps being installed or removed and reports each change to an AppLockerActivity.
 * register stores the activity and subscribes a receiver for package-added and package-removed
 * broadcasts with the package data scheme. For each broadcast, the receiver takes the package name
 * from the URI's scheme-specific part and calls onPackageChanged, with true for a removal and
 * false for an addition. unregister detaches the receiver from the stored activity, so register
 * must run first for it to have an effect.
 */
package galbetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.calculator.velrevel.applocker.AppLockerActivity;

public final class PackageChangeWatcher {
    private AppLockerActivity activity;
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLockerActivity appLockerActivity;
            // A broadcast is ignored if the intent, its data URI or the scheme-specific part is
            // null, or if register has not yet stored an activity.
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    String schemeSpecificPart = data.getSchemeSpecificPart();
                    if (schemeSpecificPart != null) {
                        if (Intrinsics.areEqual("android.intent.action.PACKAGE_REMOVED", intent.getAction())) {
                            AppLockerActivity activity = getActivity(PackageChangeWatcher.this);
                            if (activity != null) {
                                activity.onPackageChanged(true, schemeSpecificPart);
                            }
                        } else if (Intrinsics.areEqual("android.intent.action.PACKAGE_ADDED", intent.getAction()) && (appLockerActivity = getActivity(PackageChangeWatcher.this)) != null) {
                            appLockerActivity.onPackageChanged(false, schemeSpecificPart);
                        }
                    }
                }
            }
        }
    };

    /**
     * Static accessor through which the anonymous receiver reads the stored activity.
     */
    public static final AppLockerActivity getActivity(PackageChangeWatcher packageChangeWatcher) {
        return packageChangeWatcher.activity;
    }

    public final void unregister() {
        // Android throws IllegalArgumentException when a receiver is not registered. That and any
        // other exception is printed rather than thrown. The stored activity is kept after
        // unregistering.
        try {
            Context context = this.activity;
            if (context != null && context != null) {
                context.unregisterReceiver(this.packageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void register(AppLockerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // Without the package scheme, these package broadcasts would not match the filter, because
        // their data is a package URI.
        intentFilter.addDataScheme("package");
        try {
            // A failed registration is printed and swallowed, and the activity stays stored either
            // way.
            activity.registerReceiver(this.packageReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
