/*
 * Holds a billing result together with the purchase list that came with it, which may be null.
 * Both values are stored as given.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PurchaseResult {

    /**
     * A raw List with no element type, so callers cast its items themselves.
     */
    @Nullable
    private final List purchases;

    private final BillingResult billingResult;

    public PurchaseResult(final BillingResult billingResult, @Nullable final List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return billingResult;
    }

    @Nullable
    public final List getPurchases() {
        return purchases;
    }
}
