/*
 * Gson-mapped configuration for one app: its numeric id, the ControllerData entries that describe
 * how each ad item loads, raw JSON objects for per-app and global settings, the ip_country string,
 * and the do-not-sell flag. The two config objects stay as Gson JsonObject trees, so callers can
 * read keys this class does not model.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A data structure from the configuration server describes one advertising module information.
 * One configure data store all the ad item of one ad module.
 *
 * 从配置服务器获取到的配置数据结构，用于描述一个广告位的广告数据.
 * 一个 ad 数据结构 存储着一个广告位所有广告数据信息。
 */
@Keep
public class ConfigureData {

    @SerializedName("app_id")
    private int appid;
    @SerializedName("controller")
    private List<ControllerData> controller;
    @SerializedName("config")
    private JsonObject config;
    @SerializedName("ip_country")
    private String ipCountry;
    @SerializedName("config_global")
    @Nullable
    private JsonObject configGlobal;
    /**
     * Where the server placed the user for the do-not-sell opt-out (1: the opt-out applies).
     */
    @SerializedName("do_not_sell_region")
    private int doNotSellRegion;

    public int getAppid() {
        return appid;
    }

    /**
     * Null when the response lacks the "config" key.
     */
    @Nullable
    public JsonObject getConfig() {
        return config;
    }

    @Nullable
    public JsonObject getConfigGlobal() {
        return configGlobal;
    }

    public List<ControllerData> getController() {
        return controller;
    }

    /**
     * Has no setter, so only Gson sets it when parsing.
     */
    public int getDoNotSellRegion() {
        return doNotSellRegion;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public void setAppid(int appId) {
        this.appid = appId;
    }

    public void setConfig(JsonObject jsonObject) {
        this.config = jsonObject;
    }

    public void setConfigGlobal(JsonObject configGlobal) {
        this.configGlobal = configGlobal;
    }

    public void setController(List<ControllerData> controllerList) {
        this.controller = controllerList;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    @NonNull
    @Override
    public String toString() {
        // doNotSellRegion is left out of this text.
        return "ConfigureData{" +
                "appid=" + appid +
                ", controller=" + controller +
                ", config=" + config +
                ", ipCountry='" + ipCountry + '\'' +
                ", configGlobal=" + configGlobal +
                '}';
    }

}
