/*
 * Receives product detail query results from the billing library and forwards each one, unchanged,
 * to subscribers of the PurchaseResult event channel.
 */
package galbetor

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import galbetor.AppLog.logDebug

class ProductDetailsListener : IProductDetailsResponseListener{

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        // In debuggable builds the full list goes to stdout, but only its count goes to logDebug.
        if (isDebuggable()) {
            println("Qin billing billingResult: $billingResult productDetails: $productDetails")
          logDebug(("debug: billingResult: $billingResult productDetails: ${productDetails.size}"))
        }
        // Every callback is posted, including one with an empty list.
        EventBus.channel(PurchaseResult::class.java).post(PurchaseResult(billingResult, productDetails))
    }

}
