/*
 * Declares the events a billing client reports to its host: connection setup, retry and result,
 * the first purchase query, and the start, success and failure of a purchase.
 */
package com.renrafen.lib.billing.callback;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;

import java.util.List;

@Keep
public interface IBillingCallback {
    //开始建立连接
    void onBeginSetUp();

    //连接建立失败，进行重试
    void onRetrySetUp();

    //建立连接结束
    void onSetUpFinished(boolean isSuccess, int responseCode);

    //首次查询购买结果
    void onFirstQueryResponse(int responseCode, List<Purchase> pendingPurchases);

    //启动购买流程
    void startPurchaseFlow(CallBackInfo info);

    //购买成功
    void onPurchaseSuccess(CallBackInfo info);

    //购买失败信息
    void onPurchaseFailure(CallBackInfo item);
}
