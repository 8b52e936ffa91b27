/*
 * Reports purchase-screen analytics events through AnalyticsManager, with every parameter value
 * sent as a string, so booleans and result codes go through toString. A single persisted flag,
 * read and cleared via prefs, lets trackOpen emit a one-time first-open event ahead of the regular
 * open event. trackBuySuccess drops the event when any purchase field is null or empty, and
 * trackCancelClick reports only when a yearly or monthly subscription is owned.
 */
package galbetor

import com.renrafen.lib.billing.BillingManager

object ProTracker {

    /**
     * Until markFirstOpenDone writes false under this key, isFirstOpen falls back to its default
     * of true.
     */
    private const val KEY_IS_FIRST_OPEN = "is_first_open_pro"
    private val prefs = SpPreferenceConfig()

    private fun isFirstOpen(): Boolean {
        return prefs.getBoolean3(KEY_IS_FIRST_OPEN, true)
    }

    private fun markFirstOpenDone() {
        prefs.putBoolean2(KEY_IS_FIRST_OPEN, false)
    }

    /**
     * 用户点击购买按钮时上报
     * @param productId 购买的商品 ID
     * @param isNew 是否新用户
     */
    fun trackBuyClick(productId: String, isNew: Boolean) {
        AnalyticsManager.sendEventNoFlag("pro_buy_click", hashMapOf(
            "product_id" to productId,
            "isNew" to isNew.toString() // 统一转为字符串
        ))
    }

    /**
     * 购买成功时上报，任一参数为空则不上报
     * @param productId 商品 ID
     * @param orderId 订单 ID
     * @param price 价格
     * @param currency 货币
     * @param isNew 是否新用户
     */
    fun trackBuySuccess(
        productId: String?,
        orderId: String?,
        price: String?,
        currency: String?,
        isNew: Boolean
    ) {
        // A null or empty value in any of the four strings silently skips the event, while isNew
        // never blocks it; after this check the strings smart-cast to non-null for the map.
        if (productId.isNullOrEmpty() || orderId.isNullOrEmpty() || price.isNullOrEmpty() || currency.isNullOrEmpty()) return
        AnalyticsManager.sendEventNoFlag("pro_buy_success", hashMapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "price" to price,
            "currency" to currency,
            "isNew" to isNew.toString()
        ))
    }

    /**
     * 购买失败时上报
     * @param productId 商品 ID
     * @param purchaseResultCode 支付结果码
     * @param skuDetailsResultCode 获取详情结果码
     * @param isNew 是否新用户
     */
    fun trackBuyFailed(
        productId: String,
        purchaseResultCode: Int,
        skuDetailsResultCode: Int,
        isNew: Boolean
    ) {
        // Unlike the other purchase events, this one keys the product as "skuId" and sends both
        // result codes as strings.
        AnalyticsManager.sendEventNoFlag("pro_buy_failed_new", mapOf(
            "skuId" to productId,
            "isNew" to isNew.toString(),
            "purchaseResultCode" to purchaseResultCode.toString(),
            "skuDetailsResultCode" to skuDetailsResultCode.toString()
        ))
    }

    /**
     * 用户点击取消订阅按钮时上报
     */
    fun trackCancelClick() {
        val params = hashMapOf<String, String>()
        val isYearlyBought =
            BillingManager.getInstance().isSkuBought("sub_1_year")
        val isMonthlyBought =
            BillingManager.getInstance().isSkuBought("sub_1_month")
        // The yearly subscription is checked first, so a user owning both is reported as "yearly";
        // owning neither leaves params empty and sends nothing.
        if (isYearlyBought) {
            params["type"] = "yearly"
        } else if (isMonthlyBought) {
            params["type"] = "monthly"
        }
        if (params.isNotEmpty()) AnalyticsManager.sendEventNoFlag("pro_cancel_click", params)
    }

    fun trackOpen() {
        // The first call sends pro_first_open and then pro_open, while later calls send only
        // pro_open because the flag is cleared in between.
        if (isFirstOpen()) {
            AnalyticsManager.sendEventDefault("pro_first_open")
            markFirstOpenDone()
        }
        AnalyticsManager.sendEventDefault("pro_open")
    }

    /**
     * 真实购买时上报
     * @param skuId 商品ID
     * @param isNew 是否新用户
     */
    fun trackRealBuy(skuId: String, isNew: Boolean) {
        AnalyticsManager.sendEventNoFlag("pro_real_buy", mapOf("skuId" to skuId, "isNew" to isNew.toString()))
    }
}
