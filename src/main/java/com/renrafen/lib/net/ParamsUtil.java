/*
 * Gathers device and app identity values into a shared parameter set when constructed, then stamps
 * them, with per-call values, onto outgoing request parameters. The constructor fills the device
 * fields and reads version and label from the package manager. addParams retries that lookup if it
 * found nothing earlier, adds locale, the optional caller values and the network type, and merges
 * the shared set last.
 */
package com.renrafen.lib.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class ParamsUtil {
    public Params mParams = Params.create();
    public String mVersionName = null;
    public int mVersionCode = -1;
    public String mAppName = null;

    public ParamsUtil(Context context) {
        mParams.set("pkg", context.getPackageName());
        mParams.set("brand", String.valueOf(Build.BRAND));
        mParams.set("model", String.valueOf(Build.MODEL));
        mParams.set("os_vcode", String.valueOf(Build.VERSION.SDK_INT));
        mParams.set("os_ver", String.valueOf(Build.VERSION.RELEASE));
        mParams.set("os_name", "Android");

        createVersionNameCode(context);
    }

    private void createVersionNameCode(Context context) {
        // Runs only while neither version value has been found. After a successful lookup later
        // calls do nothing; after a failed one each addParams call tries again.
        if (mVersionCode == -1 && TextUtils.isEmpty(mVersionName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                mVersionName = info.versionName;
                mVersionCode = info.versionCode;
                // A label id that is not a string resource makes getString throw. That is caught
                // separately so the version values are still kept.
                int stringId = info.applicationInfo.labelRes;
                try {
                    mAppName = context.getResources().getString(stringId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(mVersionName)) {
                mParams.set("vname", mVersionName);
            }
            if (mVersionCode != -1) {
                mParams.set("vcode", String.valueOf(mVersionCode));
            }
            if (!TextUtils.isEmpty(mAppName)) {
                mParams.set("name", mAppName);
            }
        }
    }

    public void addParams(Context context, Params destParams, String ftime, String referer, String uid) {
        if (destParams == null) {
            return;
        }

        createVersionNameCode(context);

        // A zh/CN default locale gives "zh_CN"; an empty country still leaves the underscore,
        // "zh_".
        destParams.set("lang", Locale.getDefault().getLanguage()
                + "_" + Locale.getDefault().getCountry().replace(" ", "_"));

        if (!TextUtils.isEmpty(ftime)) {
            destParams.set("ftime", ftime);
        }

        if (!TextUtils.isEmpty(referer)) {
            destParams.set("referrer", referer);
        }

        if (!TextUtils.isEmpty(uid)) {
            destParams.set("uid", uid);
        }

        destParams.set("network", HeaderUtil.NetUtilInner.getNetTypeName(context));

        // Merged last, so the shared device and app values replace any same-named keys already in
        // destParams.
        destParams.merge(mParams);
    }
}
