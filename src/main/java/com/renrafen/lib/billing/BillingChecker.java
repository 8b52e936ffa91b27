/*
 * Remembers the subscription product of the latest active purchase and, when a later purchase
 * query comes back empty, shows a one-time dialog that sends the user to the Play Store
 * subscription management page. Two keys in a private SharedPreferences file carry the state
 * between the two static methods. setLastPurchase stores the first product id and clears the shown
 * flag. tryShowNotifyDialog reads both keys, shows the dialog, and sets the flag again. The dialog
 * can only appear after setLastPurchase has run at least once, because a missing flag reads as
 * already shown.
 */
package com.renrafen.lib.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.renrafen.lib.config.GlobalConfig;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.safedk.android.utils.Logger;

import java.util.List;

public class BillingChecker {
    public static final String KEY_SHOWED = "showed";
    public static final String KEY_SKU = "sku";
    private static final String TAB_NAME = "tab_billing_check";

    private static SharedPreferences.Editor getEditor() {
        return GlobalConfig.getInstance().getGlobalContext()
                .getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences getSP() {
        return GlobalConfig.getInstance().getGlobalContext()
                .getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 记录最新一条的支付信息
     * @param lastPurchase  最后一次支付信息
     */
    @SuppressLint("ApplySharedPref")
    static void setLastPurchase(Purchase lastPurchase) {
        if (lastPurchase == null) return;

        // Only the first product id is kept, and each call overwrites the previous one. A purchase
        // with no ids leaves the stored record untouched.
        final List<String> skuList = lastPurchase.getSkus();
        if (skuList == null || skuList.size() <= 0) return;

        // 记录sku信息，提示的时候可以打开对应的【管理订阅】页面
        SharedPreferences sp = getSP();
        // Resetting the flag to false arms the dialog, so a later empty query will show it once.
        // commit() writes synchronously, so the record is on disk before this method returns.
        sp.edit()
                .putBoolean(KEY_SHOWED, false)
                .putString(KEY_SKU, skuList.get(0))
                .commit();
    }

    /**
     * 尝试显示通知窗
     * @param activity  目标页面
     */
    public static void tryShowNotifyDialog(final Activity activity) {
        // The whole decision runs in the query callback, so nothing happens until queryPurchases
        // answers.
        BillingManager.getInstance().queryPurchases(new IQueryResponseListener() {

            @SuppressLint("ApplySharedPref")
            @Override
            public void onSkuListResponse(int code, List<Purchase> purchase) {
                // A failed query or a null list says nothing about the subscription state, so
                // neither the record nor the flag changes.
                if (code != BillingClient.BillingResponseCode.OK || purchase == null) {
                    return;
                }

                // While an active purchase exists, the record is refreshed from the first purchase
                // and no dialog is shown.
                if (!purchase.isEmpty()) {
                    BillingChecker.setLastPurchase(purchase.get(0));
                    return;
                }

                SharedPreferences sp = getSP();
                // Defaults to true, so a device that never stored a purchase never sees the
                // dialog.
                boolean showed = sp.getBoolean(KEY_SHOWED, true);
                if (showed) {
                    return;
                }

                // An empty product id still lets the dialog open the general subscriptions page,
                // just without query parameters.
                final String sku = sp.getString(KEY_SKU, "");
                // 检测到有异常的记录，弹窗提示
                AlertDialog dialog = new AlertDialog.Builder(activity)
                     .setMessage(com.renrafen.lib.billing.R.string._billing_error_fix_info)
                     .setPositiveButton(com.renrafen.lib.billing.R.string._billing_error_fix_ok, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             String packageName = GlobalConfig.getInstance().getGlobalContext().getPackageName();
                             Intent intent = new Intent();
                             intent.setAction(Intent.ACTION_VIEW);
                             String uri = "https://play.google.com/store/account/subscriptions";
                             if (!TextUtils.isEmpty(sku)) {
                                 // For example, product id "pro_month" and package "a.b" give
                                 // ".../subscriptions?sku=pro_month&package=a.b".
                                 uri = uri + "?sku=" + sku + "&package=" + packageName;
                             }
                             intent.setData(Uri.parse(uri));
                             safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                             dialog.dismiss();
                         }
                     })
                     .setNegativeButton(com.renrafen.lib.billing.R.string._billing_error_fix_cancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     })
                     .create();

                dialog.show();

                // The flag is set right after showing, so the dialog appears at most once per
                // stored purchase until setLastPurchase arms it again.
                sp.edit().putBoolean(KEY_SHOWED, true).commit();
            }

            // Logs the call and then starts the given activity with the intent. A null intent is
            // ignored.
            void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity dialog, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                dialog.startActivity(intent);
            }
        });
    }
}
