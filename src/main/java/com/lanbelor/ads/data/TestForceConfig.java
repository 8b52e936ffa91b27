/*
 * Carries test switches parsed by Gson as raw strings. The getters turn them into a flag and a
 * non-negative delay.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TestForceConfig implements Serializable {

    @SerializedName(value = "force_load_success_to_failure")
    private String forceLoadSuccess2Failure;

    @SerializedName(value = "force_load_success_delay")
    private String forceLoadSuccessDelay;

    public boolean getForceLoadSuccess2Failure() {
        // Only the exact string "1" counts as true. Null, "true" or " 1" give false, and calling
        // equals on the literal avoids a null dereference.
        return "1".equals(forceLoadSuccess2Failure);
    }

    public long getForceLoadSuccessDelay() {
        long result = 0;
        try {
            result = Long.parseLong(forceLoadSuccessDelay);
        } catch (Exception e) {
            // Missing or malformed value: keep the delay at 0
        }
        // Negative delays clamp to 0, so "-5" gives 0 and "250" gives 250.
        return result >= 0 ? result : 0;
    }

    public void setForceLoadSuccess2Failure(String forceLoadSuccess2Failure) {
        this.forceLoadSuccess2Failure = forceLoadSuccess2Failure;
    }

    public void setForceLoadSuccessDelay(String forceLoadSuccessDelay) {
        this.forceLoadSuccessDelay = forceLoadSuccessDelay;
    }
}
