package com.calculator.velrevel.pro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renrafen.lib.billing.BillingManager;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play's billing service isn't here: billing answers unpaid, the "vip" gate stays closed
 * and restoring purchases finds nothing. Billing is set up as VelreVelApplication.initBilling
 * does, on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProUnpaidTest {

    @Test
    public void billingAnswersUnpaid() {
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        BillingManager billing = BillingManager.getInstance()
                .addFunction(new BillingFunction("vip")
                        .addSubsSkuId("sub_1_year")
                        .addSubsSkuId("sub_1_month")
                        .addInAppSkuId("lifetime"))
                .init("YOUR_BILLING_PUBLIC_KEY", false);

        List<Integer> restored = new ArrayList<>();
        billing.queryPurchases((code, purchases) -> restored.add(purchases.size()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(billing.isFunctionSupport("vip"));
        assertFalse(billing.isSkuBought("lifetime", "sub_1_year", "sub_1_month"));
        assertTrue(restored.isEmpty() || restored.get(0) == 0);
    }
}
