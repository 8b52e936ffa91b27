package com.renrafen.lib.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Google Play checks and store intents for the update and recover flows.
 */
final class UpdateUtils {
    static final String GOOGLE_PLAY = "com.android.vending";

    private UpdateUtils() {
    }

    static boolean hasGooglePlay(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when Play is on the device and installed this app (or no installer is known). */
    static boolean isGooglePlayDefault(Context context) {
        if (!hasGooglePlay(context)) {
            return false;
        }
        String installer = null;
        try {
            PackageManager pm = context.getPackageManager();
            installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    : pm.getInstallerPackageName(context.getPackageName());
        } catch (Exception ignored) {
        }
        return TextUtils.isEmpty(installer) || GOOGLE_PLAY.equals(installer);
    }

    /** Opens {@code url} (with the campaign as utm_campaign) in Play when it is there. */
    static Intent getActionIntent(Context context, String url, String campaign) {
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter("utm_campaign", campaign).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (hasGooglePlay(context)) {
            intent.setPackage(GOOGLE_PLAY);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
