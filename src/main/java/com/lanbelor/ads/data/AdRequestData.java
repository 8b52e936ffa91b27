/*
 * Gson-mapped top-level response of an ad configuration request: a status string, an error number,
 * and the configuration data read from the "data" key. It only holds these values; what a given
 * status or errno means is decided by callers.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A collection of request data for ads request.
 *
 * 广告请求数据的集合。
 */
@Keep
public class AdRequestData {

    /**
     * 请求状态
     */
    @SerializedName("status")
    private String status;

    /**
     * 错误码
     */
    @SerializedName("errno")
    private int errno;

    /**
     * 配置信息集合。
     *
     * 一个配置信息存储着一个应用的位置广告位的所有配置信息。
     */
    @SerializedName("data")
    private ConfigureData configure;

    /**
     * Null when the response has no "data" key, since Gson leaves missing fields unset.
     */
    public ConfigureData getConfigure() {
        return configure;
    }

    public int getErrno() {
        return errno;
    }

    public String getStatus() {
        return status;
    }

    public void setConfigure(ConfigureData configure) {
        this.configure = configure;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AdRequestData{" +
                "status='" + status + '\'' +
                ", errno=" + errno +
                ", configure=" + configure +
                '}';
    }

}
