/*
 * Singleton that sends purchase-screen analytics events through Analytics and turns each argument
 * into a string parameter. A preference flag stays true until logOpen first runs, so the
 * first-open event fires once per stored preferences.
 */
package galbetor;

import com.renrafen.lib.billing.BillingManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProAnalytics {
    /**
     * Holds the is_first_open_pro flag, which only the two private helpers below read and write.
     */
    private static final SpVelrevelConfig prefs = new SpVelrevelConfig();
    public static final ProAnalytics INSTANCE;

    private ProAnalytics(){

    }

    private final void markFirstOpenDone() {
        prefs.putBoolean4("is_first_open_pro", false);
    }

    private final boolean isFirstOpen() {
        return prefs.getBoolean("is_first_open_pro", true);
    }

    public final void logRealBuy(String value, boolean z) {
        // Throws on a null skuId before any event is built.
        Intrinsics.checkNotNullParameter(value, "skuId");
        Analytics.trackEventWithMap("pro_real_buy",  MapsKt.mapOf(new Pair<>("skuId", value), new Pair<>("isNew", String.valueOf(z))));
    }

    public final void logBuyClick(String value, boolean z) {
        Intrinsics.checkNotNullParameter(value, "value");
        Map<String, String> map = new HashMap<>();
        map.put("product_id", value);
        // Booleans are sent as the strings true or false.
        map.put("isNew", String.valueOf(z));
        Analytics.trackEventWithMap("pro_buy_click", map);
    }

    public final void logBuySuccess(String value, String value2, String value3, String value4, boolean z) {
        // All four strings must be non-null and non-empty, or the event is silently dropped; for
        // example, an empty order id means nothing is sent.
        if ((value != null && value.length() != 0) && (value2 != null && value2.length() != 0) && (value3 != null && value3.length() != 0)
        && (value4 != null && value4.length() != 0)) {
            Map<String, String> map = new HashMap<>();
            map.put("product_id", value);
            map.put("order_id", value2);
            map.put("price", value3);
            map.put("currency", value4);
            map.put("isNew", String.valueOf(z));
            Analytics.trackEventWithMap("pro_buy_success", map);
        }
    }

    public final void logBuyFailed(String value, int i, int i2, boolean z) {
        Intrinsics.checkNotNullParameter(value, "skuId");
          // Both result codes are sent as decimal strings, so 7 becomes "7".
          Analytics.trackEventWithMap("pro_buy_failed_new", MapsKt.mapOf(new Pair<>("skuId", value), new Pair<>("isNew", String.valueOf(z)), new Pair<>("purchaseResultCode", String.valueOf(i)), new Pair<>("skuDetailsResultCode", String.valueOf(i2))));
    }

    public final void logCancelClick() {
        Map<String, String> map = new HashMap<>();
        boolean yearlyBought = BillingManager.getInstance().isSkuBought("sub_1_year");
        boolean monthlyBought = BillingManager.getInstance().isSkuBought("sub_1_month");

        // Yearly wins when both subscriptions are bought; if neither is bought, the map stays
        // empty and no event is sent.
        if (yearlyBought) {
            map.put("type", "yearly");
        } else if (monthlyBought) {
            map.put("type", "monthly");
        }

        if (!map.isEmpty()) {
            Analytics.trackEventWithMap("pro_cancel_click", map);
        }
    }

    public final void logOpen() {
        // The flag defaults to true, so the first call sends pro_first_open and clears the flag;
        // pro_open is sent on every call.
        if (isFirstOpen()) {
            Analytics.trackEvent$default("pro_first_open", null, 2, null);
            markFirstOpenDone();
        }
        Analytics.trackEvent$default("pro_open", null, 2, null);
    }


    static {
        ProAnalytics proAnalytics = new ProAnalytics();
        INSTANCE = proAnalytics;
    }
}
