/*
 * Provides two static helpers. One lists installed non-system apps that declare a non-empty
 * "AMBER_BILLING" meta-data string. The other checks a purchase's signature against a Base64
 * public key through Security.verifyPurchase.
 */
package com.renrafen.lib.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BillingUtils {
    public static List<String> getBillingPackages(Context context) {
        PackageManager packageManager = context.getPackageManager();
        long start = System.currentTimeMillis();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but whose data was kept.
        List<PackageInfo> pkgs = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        long end = System.currentTimeMillis();

        // A null package list yields null rather than an empty list, so callers must handle both
        // results.
        if (pkgs == null) return null;


        List<String> res = new ArrayList<>();
        for (PackageInfo pkg : pkgs) {

            // System apps are skipped before the metadata lookup.
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }

            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(pkg.packageName, PackageManager.GET_META_DATA);
                if (appInfo == null || appInfo.metaData == null ||
                        TextUtils.isEmpty(appInfo.metaData.getString("AMBER_BILLING"))) {
                    continue;
                }

                res.add(pkg.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


        return res;
    }

    protected static boolean isValidPurchase(Purchase purchase, String base64PublicKey) {
        // A null purchase is rejected without verification. Otherwise the signed original JSON is
        // checked against its signature.
        return null != purchase &&
                verifyValidSignature(base64PublicKey, purchase.getOriginalJson(), purchase.getSignature());
    }

    protected static boolean verifyValidSignature(String base64PublicKey, String signedData, String signature) {
        try {
            return Security.verifyPurchase(base64PublicKey, signedData, signature);
        } catch (IOException e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

}
