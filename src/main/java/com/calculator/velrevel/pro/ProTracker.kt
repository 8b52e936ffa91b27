/*
 * Sends analytics events for the pro screen through UserPropertyTracker: screen opens, buy clicks,
 * purchase success and failure, and cancel clicks. A flag named "is_first_open_pro" in
 * ProPreferences reads true until it is first cleared. While it is true, trackOpen also sends
 * "pro_first_open" and then clears the flag, so later opens send only "pro_open". Each method
 * builds its string parameters and sends them in one call.
 */
package com.calculator.velrevel.pro

import galbetor.UserPropertyTracker
import com.renrafen.lib.billing.BillingManager

object ProTracker {
    private val prefs = ProPreferences()

    fun trackOpen() {
        // The first-open event is sent before "pro_open", and the flag is cleared only after that
        // event is sent.
        if (isFirstOpen()) {
            UserPropertyTracker.specialSearch("pro_first_open")
            setNotFirstOpen()
        }
        UserPropertyTracker.specialSearch("pro_open")
    }

    fun trackBuyClick(skuId: String) {
        val map = HashMap<String, String>()
        map["product_id"] = skuId
        UserPropertyTracker.sendEventWithMap("pro_buy_click", map)
    }

    fun trackBuySuccess(
        productId: String?,
        orderId: String?,
        priceDisplay: String?,
        currency: String?
    ) {
        // The whole event is dropped if any of the four values is null or empty. Passing this
        // check also lets the compiler treat each value as a non-null String in the map below.
        if (productId.isNullOrEmpty() || orderId.isNullOrEmpty() || priceDisplay.isNullOrEmpty() || currency.isNullOrEmpty()) {
            return
        }
        val map = HashMap<String, String>()
        map["product_id"] = productId
        map["order_id"] = orderId
        map["price"] = priceDisplay
        map["currency"] = currency
        UserPropertyTracker.sendEventWithMap("pro_buy_success", map)
    }

    fun trackBuyFailed(skuId: String, purchaseResultCode: Int, skuDetailsResultCode: Int) {
        UserPropertyTracker.sendEventWithMap(
            "pro_buy_failed_new", mapOf(
                "skuId" to skuId,
                "purchaseResultCode" to purchaseResultCode.toString(),
                "skuDetailsResultCode" to skuDetailsResultCode.toString()
            )
        )
    }

    fun trackCancelClick() {
        val map = HashMap<String, String>()
        val isYear = BillingManager.getInstance().isSkuBought("sub_1_year")
        val isMonth = BillingManager.getInstance().isSkuBought("sub_1_month")
        // If both subscriptions are reported as bought, only "yearly" is sent, because the yearly
        // case is checked first.
        when {
            isYear -> {
                map["type"] = "yearly"
            }

            isMonth -> {
                map["type"] = "monthly"
            }

            else -> {}
        }
        // With neither subscription bought the map stays empty and no cancel event is sent at all.
        if (!map.isEmpty()) {
            UserPropertyTracker.sendEventWithMap("pro_cancel_click", map)
        }
    }


    private fun setNotFirstOpen() {
        prefs.putBoolean("is_first_open_pro", false)
    }

    private fun isFirstOpen(): Boolean = prefs.getBoolean("is_first_open_pro", true)
}
