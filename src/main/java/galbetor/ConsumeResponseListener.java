/*
 * Declares a one-method callback that receives a billing result with the purchase token it
 * concerns.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult,
           @NonNull String purchaseToken);
}
