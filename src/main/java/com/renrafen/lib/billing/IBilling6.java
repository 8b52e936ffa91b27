package com.renrafen.lib.billing;

import android.app.Activity;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;

import java.util.List;

/**
 * Product queries report back through the listener. The single-id overload takes no product type.
 * queryProductDetailAsync takes no listener and reports one-time and subscription ids together.
 * Purchases can carry custom Props that come back in the callback. The overload with old is for
 * upgrading or downgrading from an existing subscription.
 */
public interface IBilling6 {

    /**
     * 查询商品信息的结果，通过IProductDetailsResponseListener的回调接口获取
     *
     * @param type    商品类型
     * @param skuList 商品id列表
     * @param iProductDetailsResponseListener 回调接口
     */
    void queryProductDetailsAsync(final String type, final List<String> skuList, final IProductDetailsResponseListener iProductDetailsResponseListener);

    /**
     * 查询商品信息的结果，通过IProductDetailsResponseListener的回调接口获取
     *
     * @param skuId 商品id
     * @param iProductDetailsResponseListener 回调接口
     */
    void queryProductDetailsAsync(final String skuId, final IProductDetailsResponseListener iProductDetailsResponseListener);

    /**
     * 统一上报商品信息
     *
     * @param oneTimeProducts 单次购买的商品id列表
     * @param subsProducts 订阅的商品id列表
     */
    void queryProductDetailAsync(List<String> oneTimeProducts, List<String> subsProducts);

    /**
     * 购买商品，回调包含Props类型的props
     *
     * @param activity 当前activity的上下文
     * @param skuId    商品id
     * @param type     购买类型
     * @param props    支持添加自定义参数
     * @param iPurchaseResponseListener 回调接口
     */
    void initiatePurchaseFlow(final Activity activity, final String skuId, final int type, Props props, final IPurchaseResponseListener iPurchaseResponseListener);

    /**
     * 升级或降级调用这个接口。回调包含Props类型的props
     *
     * @param activity 当前activity的上下文
     * @param skuId    商品id
     * @param old      旧的订阅商品id
     * @param type     购买类型
     * @param props    支持添加自定义参数
     * @param iPurchaseResponseListener 回调接口
     */
    void initiatePurchaseFlow(final Activity activity, final String skuId, final String old, final int type, Props props, IPurchaseResponseListener iPurchaseResponseListener);
}
