/*
 * Serializable holder for one ecpm value kept as text; Gson maps it to the JSON key "ecpm", and
 * @Keep keeps shrinkers from removing it.
 */
package com.dorroto.sdk.amberadsdk.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ExtraData implements Serializable {

    @SerializedName("ecpm")
    private String ecpm;

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public String toString() {
        return "ExtraData{"
                + "ecpm='" + ecpm + '\'' +
                '}';
    }
}
