/*
 * Adds the fields shared by requests to a Params object: package name, app version code, OS name
 * and device id. It returns the same object, so calls can be chained.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.pm.PackageInfoCompat;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.net.Params;

import kotlin.jvm.internal.Intrinsics;

public final class CommonParamsKt {
    public static final Params addCommonParams(Params params, Context context) {
        Intrinsics.checkNotNullParameter(params, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The device id comes from the global context, not from the context passed in.
        String deviceId = DeviceId.getDeviceId(GlobalConfig.getInstance().getGlobalContext());
        // Stays 0 if the package lookup throws, so a failed lookup sends version_code "0" and the
        // request still goes ahead.
        long versionCode = 0L;
        try {
            versionCode = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception unused) {
        }
        params.set("pkg", context.getApplicationInfo().packageName);
        params.set("version_code", String.valueOf(versionCode));
        params.set("os_name", "Android");
        params.set("device_id", deviceId);
        return params;
    }
}
