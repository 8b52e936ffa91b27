/*
 * Plain data holder for one ad revenue record: network, placement, unit, mediation platform, and
 * an amount paired with its currency. @Keep marks the class so that code shrinking does not remove
 * or rename it.
 */
package com.renrafen.lib.statistical.bean;

import androidx.annotation.Keep;

@Keep
public class AdRevenueBean {
    /**
     * 自定义聚合平台
     */
    public static final int MEDIATION_CUSTOM = 1;
    /**
     * AppLovin的广告收益
     */
    public static final int MEDIATION_APPLOVIN = 2;

    /**
     * 广告的服务商
     */
    private String adRevenueNetwork;

    /**
     * 广告所在的广告位或页面
     */
    private String adRevenuePlacement;

    /**
     * 广告单元
     */
    private String adRevenueUnit;

    /**
     * 广告收益的币种
     */
    private String currency;

    /**
     * 广告聚合平台，取值为 MEDIATION_CUSTOM 或 MEDIATION_APPLOVIN
     */
    private int mediationNetwork;

    /**
     * 广告收益
     */
    private Double revenue;

    public String getAdRevenueNetwork() {
        return adRevenueNetwork;
    }

    public String getAdRevenuePlacement() {
        return adRevenuePlacement;
    }

    public String getAdRevenueUnit() {
        return adRevenueUnit;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns 0 until it is set, which matches neither mediation constant.
     */
    public int getMediationNetwork() {
        return mediationNetwork;
    }

    /**
     * Boxed Double, so it is null until setRevenue is called.
     */
    public Double getRevenue() {
        return revenue;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        this.adRevenuePlacement = adRevenuePlacement;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    public void setMediationNetwork(int mediationNetwork) {
        this.mediationNetwork = mediationNetwork;
    }

    /**
     * Revenue and currency are set only together, so the amount never changes without its
     * currency. There is no separate setter for currency.
     */
    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
