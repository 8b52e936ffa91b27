/*
 * Persists billing flags in a private SharedPreferences file. It holds boolean entries keyed by a
 * function or product id, plus integer response codes recorded per feature and for subscription
 * support. Keys never written read as 0 or false. Writes use apply(), so they persist
 * asynchronously.
 */
package com.renrafen.lib.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class BillingDb {
    public static final String SP_NAME = "_lib_billing_sp";
    public static final String KEY_SUBSCRIPTION_SUPPORTED = "key_subscription_supported";

    private Context mContext;
    private SharedPreferences mSp;

    public BillingDb(Context context) {
        mContext = context;
    }

    /**
     * Opens the file lazily on first use. The double check under the class lock makes concurrent
     * first calls settle on one instance.
     */
    private SharedPreferences getSp(Context context) {
        if (mSp == null) {
            synchronized (BillingDb.class) {
                if (mSp == null) {
                    mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                }
            }
        }

        return mSp;
    }

    int getFeatureSupported(String feature) {
        // The key is "key_<feature>_supported", so feature "subscription" maps to the same entry
        // as KEY_SUBSCRIPTION_SUPPORTED. Locale.US keeps the formatting independent of the device
        // locale.
        return getSp(mContext).getInt(String.format(Locale.US, "key_%s_supported", feature), 0);
    }
    int getSubscriptionSupported() {
        return getSp(mContext).getInt(KEY_SUBSCRIPTION_SUPPORTED, 0);
    }
    public boolean isFunctionSpport(String key) {
        return getSp(mContext).getBoolean(key, false);
    }
    /**
     * Function flags and product flags share one key space in the same file.
     */
    public boolean isSkuBought(String key) {
        return getSp(mContext).getBoolean(key, false);
    }
    public void setFunctionSupport(String key, boolean value) {
        getSp(mContext).edit().putBoolean(key, value).apply();
    }
    public void setSkuBought(String sku, boolean value) {
        getSp(mContext).edit().putBoolean(sku, value).apply();
    }
    void updateFeatureSupported(String feature, int responseCode) {
        getSp(mContext).edit().putInt(String.format(Locale.US, "key_%s_supported", feature), responseCode).apply();
    }
    void updateSubscriptionSupported(int responseCode) {
        getSp(mContext).edit().putInt(KEY_SUBSCRIPTION_SUPPORTED, responseCode).apply();
    }
}
