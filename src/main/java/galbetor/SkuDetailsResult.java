/*
 * Pairs a BillingResult with its SkuDetails list. Both must be non-null at construction, unlike
 * the listener's nullable list, and the getter returns the stored list reference.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsResult {
    private final BillingResult billingResult;
    private final List<SkuDetails> skuDetailsList;

    public SkuDetailsResult(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(skuDetailsList, "skuDetailsList");
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    public final List<SkuDetails> getSkuDetailsList() {
        return this.skuDetailsList;
    }
}
