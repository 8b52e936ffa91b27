package com.renrafen.lib.billing.function;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A feature (functionType) that buying any of its sku ids unlocks. Bound functions are supported
 * together with it.
 */
@Keep
public class BillingFunction {

    private final String functionType;
    private final List<String> inAppSkuIds = new ArrayList<>();
    private final List<String> subsSkuIds = new ArrayList<>();
    private final List<String> bindFunctions = new ArrayList<>();

    public BillingFunction(String functionType) {
        this.functionType = functionType;
    }

    public BillingFunction addInAppSkuId(String skuId) {
        if (!inAppSkuIds.contains(skuId)) {
            inAppSkuIds.add(skuId);
        }
        return this;
    }

    public BillingFunction addSubsSkuId(String skuId) {
        if (!subsSkuIds.contains(skuId)) {
            subsSkuIds.add(skuId);
        }
        return this;
    }

    public BillingFunction bindFunction(String function) {
        if (!bindFunctions.contains(function)) {
            bindFunctions.add(function);
        }
        return this;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String[] getBindFunctions() {
        return bindFunctions.toArray(new String[0]);
    }

    public List<String> getInAppSkuIds() {
        return inAppSkuIds;
    }

    public List<String> getSubsSkuIds() {
        return subsSkuIds;
    }

    /** Every sku id of this function, in-app ones first. */
    public List<String> getSkuIds() {
        List<String> all = new ArrayList<>(inAppSkuIds);
        all.addAll(subsSkuIds);
        return all;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillingFunction)) return false;
        return Objects.equals(functionType, ((BillingFunction) o).functionType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(functionType);
    }
}
