package galbetor

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

class PurchaseResult(
    private val billingResult: BillingResult,
    /**
     * The same list passed in, not a copy.
     */
    val productDetails: List<ProductDetails>
)
