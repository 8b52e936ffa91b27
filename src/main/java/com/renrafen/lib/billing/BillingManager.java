/*
 * Declares the public billing API together with package-private lifecycle hooks, and obtains its
 * implementation through ImplUtil with this class as the key. Setup calls return the manager so
 * they can be chained, for example init(key).addFunction(f).addProcessCallback(cb). Other classes
 * in this package depend on it. BillingChecker calls queryPurchases to decide whether to show its
 * dialog. BillingProvider answers content queries through isFunctionSupport(Context, String).
 */
package com.renrafen.lib.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;
import com.renrafen.lib.billing.callback.IBillingUpdateListener;
import com.renrafen.lib.billing.callback.IConsumeResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseHistoryRespnseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.renrafen.lib.protocol.impl.ImplUtil;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.List;

@Keep
public abstract class BillingManager implements IBilling6 {

    /**
     * Delegates to ImplUtil with this class as the key; this class never creates an instance
     * itself.
     */
    public static BillingManager getInstance() {
        return ImplUtil.getInstance(BillingManager.class);
    }

    /**
     * 初始化
     */
    public abstract BillingManager init(String base64PublicKey);
    public abstract BillingManager init(String base64PublicKey, boolean isSubsAutoRenew);
    /**
     * The render may be null. DefaultPropsRender is one PropsRender, and it fills price, currency
     * and order id into Props.
     */
    public abstract BillingManager init(String base64PublicKey, boolean isSubsAutoRenew, @Nullable PropsRender render);
    public abstract BillingManager addFunction(BillingFunction function);
    /**
     * The callback must be non-null. The callbacks added here are the ones getProcessCallback
     * returns.
     */
    public abstract BillingManager addProcessCallback(@NonNull IBillingCallback callback);

    /**
     * BillingFunction的自定义代码
     */
    abstract void onBeginSetUp();
    /**
     * These hooks are package-private, so any subclass that implements them must be in
     * com.renrafen.lib.billing.
     */
    abstract void onRetrySetUp();
    abstract void onFirstQueryResponse(int resultCode, List<Purchase> purchasesList);
    abstract void startPurchaseFlow(CallBackInfo info);
    /**
     * Reports setup completion as a success flag together with the raw BillingResult, so the
     * response code stays available.
     */
    abstract void onSetUpFinished(boolean success, BillingResult billingResult);
    abstract void onPurchaseSuccess(CallBackInfo info);
    abstract void onPurchaseFailure(CallBackInfo info);
    abstract void querySkuDetailAsync();

    /**
     * 查询支付的产品信息
     */
    public abstract void querySkuDetailsAsync(String billingType, List<String> skuList,
                                              ISkuDetailsResponseListener listener);

    /**
     * Unlike the overload above, this one takes no product list, so the choice of products is left
     * to the implementation.
     */
    public abstract void querySkuDetailsAsync(String type, ISkuDetailsResponseListener listener);

    /**
     * 查询所有支付成功的订单
     */
    public abstract void queryPurchases(final IQueryResponseListener listener);

    /**
     * 查询支付历史数据
     */
    public abstract void queryPurchaseHistoryAsync(String billingType, IPurchaseHistoryRespnseListener listener);

    /**
     * Initiate Google Play purchase flow
     */
    public abstract void initiatePurchaseFlow(Activity activity, String sku, Props props, IPurchaseResponseListener listener);
    /**
     * billingType may be null here. The shorter overload passes no type at all.
     */
    public abstract void initiatePurchaseFlow(Activity activity, String sku, @Nullable String billingType, Props props, IPurchaseResponseListener listener);

    /**
     * 注册或注销支付状态的更新监听器
     */
    public abstract void registerBillingUpdatesListener(IBillingUpdateListener listener);
    /**
     * Should receive the same listener instance that was registered.
     */
    public abstract void unregisterBillingUpdatesListener(IBillingUpdateListener listener);

    /**
     * 获取是否支持订阅的请求结果
     */
    public abstract boolean isSubscriptionSupported();

    /**
     * Is sku bought?
     */
    public abstract boolean isSkuBought(String... sku);

    /**
     * 消耗已购买的商品
     */
    public abstract void consumePurchases(String consumeToken, IConsumeResponseListener listener);

    /**
     * 获取是否支持某个function
     */
    public abstract boolean isFunctionSupport(String function);
    /**
     * This overload is protected and takes the caller's context, which is how BillingProvider
     * calls it with its own getContext(). The public overload takes no context.
     */
    protected abstract boolean isFunctionSupport(Context context, String function);

    /**
     * Returns the callbacks added through addProcessCallback.
     */
    public abstract List<IBillingCallback> getProcessCallback();

    /**
     * Takes a feature name, unlike isFunctionSupport, which takes a function name. Both return
     * plain booleans.
     */
    public abstract boolean isFeatureSupported(String feature);

    public abstract void openPlayStoreSubscriptions(Context context);

    /**
     * The listener comes from the billing library's in-app messaging API and reports the outcome
     * of the message shown for a declined payment.
     */
    public abstract void handlePaymentDeclines(Activity activity, InAppMessageResponseListener listener);

    public abstract boolean isProductDetailsSupported();
}
