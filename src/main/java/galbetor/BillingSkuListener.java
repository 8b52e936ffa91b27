/*
 * Receives SKU details query results from the billing library. In debug mode it prints the result
 * and list and shows a short message with the list size. Whenever a non-null list arrives, it
 * posts a SkuDetailsEvent with both values on the event bus channel for that event type.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class BillingSkuListener implements ISkuDetailsResponseListener {

    // 回调
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (UiUtils.isDebugMode()) {
            String message = "Mira billing billingResult: " + billingResult + " skuDetailsList: " + skuDetailsList;
            System.out.println((Object) message);
            AppUiUtilsKt.showMessage("debug: billingResult: " + billingResult + " skuDetailsList: " + (skuDetailsList != null ? Integer.valueOf(skuDetailsList.size()) : null), 0, 2, null);
        }
        // A null list posts nothing, so subscribers never get a null list; an empty list is still
        // posted.
        if (skuDetailsList != null) {
            EventBus2.INSTANCE.getEvents(SkuDetailsEvent.class).post(new SkuDetailsEvent(billingResult, skuDetailsList));
        }
    }
}
