package com.dorroto.sdk.amberadsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Calendar;

public final class Utils {
    private Utils() {
    }

    /** Whether two wall-clock times fall on the same calendar day in the device's time zone. */
    public static boolean isTheSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** An integer meta-data entry of the app's manifest; 0 when it is absent. */
    public static int getIntMetaData(@NonNull String key) {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
