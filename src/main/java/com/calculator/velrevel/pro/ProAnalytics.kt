/*
 * Sends analytics events for the pro purchase flow through UserPropertyTracker: buy clicks, failed
 * and successful purchases, cancel clicks and opens. A boolean kept in ProPreferences limits the
 * first-open event to when the flag is still unset or true, and trackOpen clears it afterwards.
 * Cancel clicks are tagged by which subscription BillingManager reports as bought.
 */
package com.calculator.velrevel.pro

import galbetor.UserPropertyTracker
import com.renrafen.lib.billing.BillingManager

object ProAnalytics {

    private val preferences = ProPreferences()

    private fun markFirstOpenShown() {
        preferences.putBoolean("is_first_open_pro", false)
    }
    /**
     * Defaults to true when the key has never been written, so the first call counts as a first
     * open.
     */
    private fun isFirstOpen() = preferences.getBoolean("is_first_open_pro",true)

    fun trackBuyClick(value: String) {
        UserPropertyTracker.trackEventSimple("pro_buy_click", HashMap<String, String>().apply {
            put("product_id", value)
        })
    }

    fun trackBuyFailed(skuId: String, resultCode: String) {
        UserPropertyTracker.trackEventSimple(
            "pro_buy_failed", mapOf(Pair("skuId", skuId), Pair("resultCode", resultCode))
        )
    }

    fun trackCancelClick() {
        val value =
            HashMap<String, String>().apply {
                val isYearlyBuying =
                    BillingManager.getInstance().isSkuBought("sub_1_year")
                val isMonthlyBuying =
                    BillingManager.getInstance().isSkuBought("sub_1_month")
                // Yearly wins when both are bought; if neither is bought the map stays empty and
                // no event is sent.
                if (isYearlyBuying) {
                    put("type", "yearly")
                } else if (isMonthlyBuying) {
                    put("type", "monthly")
                }
            }
        if (value.isNotEmpty()) {
            UserPropertyTracker.trackEventSimple("pro_cancel_click", value)
        }
    }

    fun trackBuySuccess(
        value1: String?,
        value2: String?,
        value3: String?,
        value4: String?,
    ) {
        // Any null or empty argument drops the whole event rather than sending it with missing
        // fields.
        if (value1.isNullOrEmpty() || value2.isNullOrEmpty() || value3.isNullOrEmpty() || value4.isNullOrEmpty()) {
            return
        }
        UserPropertyTracker.trackEventSimple("pro_buy_success", HashMap<String, String>().apply {
            put("product_id", value1)
            put("order_id", value2)
            put("price", value3)
            put("currency", value4)
        })
    }


    fun trackOpen(){
        if (isFirstOpen()) {
            UserPropertyTracker.trackEvent("pro_first_open")
            // Cleared only after the first-open event is sent, so later calls send just pro_open.
            markFirstOpenShown()
        }
        UserPropertyTracker.trackEvent("pro_open")
    }
}
