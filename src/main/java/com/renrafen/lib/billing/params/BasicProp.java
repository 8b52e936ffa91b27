package com.renrafen.lib.billing.params;

/**
 * 基础参数
 */
public interface BasicProp {
    /**
     * 货币类型
     */
    Prop<String> currency = Prop.of("currency");

    /**
     * 订单ID
     */
    Prop<String> orderId = Prop.of("orderId");
    /**
     * 价格
     */
    Prop<Float> price = Prop.of("price");

    /**
     * 商品ID
     */
    Prop<String> productId = Prop.of("productId");

    /**
     * 产品名称
     */
    Prop<String> productName = Prop.of("productName");

    /**
     * 产品所处的场景
     */
    Prop<String> productScene = Prop.of("productScene");
}
