/*
 * Receives SKU detail query results from the billing library and forwards them on the
 * SkuDetailsResponse event channel whenever a list is present.
 */
package galbetor

import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import galbetor.AppLog.logDebug

class SkuDetailsListener : ISkuDetailsResponseListener {
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if (isDebuggable()) {
            println("Qin billing billingResult: $billingResult skuDetailsList: $skuDetailsList")
            // The size is printed as null when no list arrived.
            logDebug("debug: billingResult: $billingResult skuDetailsList: ${skuDetailsList?.size}")
        }
        // A null list means nothing is posted, so subscribers get no event for that callback.
        skuDetailsList?.let {
            EventBus.channel(SkuDetailsResponse::class.java).post(SkuDetailsResponse(billingResult, skuDetailsList))
        }
    }
}
