/*
 * Pairs a privately kept billing result with its returned list of SKU details.
 */
package galbetor

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

internal class SkuDetailsResponse constructor(private val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>)
