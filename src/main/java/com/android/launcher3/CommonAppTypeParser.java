package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Finds the app that handles one common task by default. Types: 1 = phone, 2 = SMS, 3 = e-mail.
 * After findDefaultApp returns true, parsedIntent names that app's activity.
 */
public class CommonAppTypeParser {
    private final long mContainer;
    private final int mType;
    private final Context mContext;

    public Intent parsedIntent;

    public CommonAppTypeParser(long container, int type, Context context) {
        mContainer = container;
        mType = type;
        mContext = context;
    }

    private Intent queryIntent() {
        switch (mType) {
            case 1:
                return new Intent(Intent.ACTION_DIAL);
            case 2:
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            case 3:
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            default:
                return null;
        }
    }

    /**
     * Resolves the task's intent to the default activity, or to the first app that handles it
     * when no default is set. False when no app handles it.
     */
    public boolean findDefaultApp() {
        Intent query = queryIntent();
        if (query == null) {
            return false;
        }
        PackageManager pm = mContext.getPackageManager();
        ResolveInfo info = pm.resolveActivity(query, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            java.util.List<ResolveInfo> all = pm.queryIntentActivities(query, 0);
            info = all.isEmpty() ? null : all.get(0);
        }
        if (info == null || info.activityInfo == null) {
            return false;
        }
        parsedIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return true;
    }

    public long getContainer() {
        return mContainer;
    }
}
