package galbetor;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener for the result when querying purchases, received once the purchases are queried.
 */
public interface PurchaseQueryListener {

    /**
     * Callback for purchase queries.
     * @param result The final billing result of the purchase query.
     * @param purchasesList Purchases that were queried.
     */
    void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchasesList);
}
