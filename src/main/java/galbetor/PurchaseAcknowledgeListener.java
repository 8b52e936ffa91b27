/*
 * Callback interface receiving the billing library's result for a purchase acknowledgement
 * request.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface PurchaseAcknowledgeListener {
    void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult);
}
