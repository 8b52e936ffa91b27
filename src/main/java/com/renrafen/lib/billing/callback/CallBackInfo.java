/*
 * Carries the result of a billing call to a callback. The Props given at construction stay fixed.
 * The function type, response code and sku id are set afterwards and stay null or 0 until then.
 */
package com.renrafen.lib.billing.callback;

import androidx.annotation.Nullable;

import com.renrafen.lib.billing.params.Props;

public class CallBackInfo {

    /**
     * 功能类型
     */
    private String functionType;

    /**
     * 内购的回调错误代码
     */
    private int responseCode;
    private final Props props;
    private String skuId;


    /**
     * Props may be null; getProps returns it as given.
     */
    public CallBackInfo(@Nullable Props props) {
        this.props = props;
    }

    public String getFunctionType() {
        return functionType;
    }

    public Props getProps() {
        return props;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
