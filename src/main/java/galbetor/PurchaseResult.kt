package galbetor

import com.android.billingclient.api.BillingResult

class PurchaseResult(
    private val billingResult: BillingResult,
    private val productDetails: List<*>
) {
    /**
     * Returns the same list passed in, not a copy.
     */
    fun getProductDetails(): List<*> = productDetails
}
