/*
 * Maps the ad-limit configuration JSON onto Gson objects and turns each per-event section into one
 * shared LimitStrategy shape. The top-level object holds a status string, an overwrite flag and a
 * "data" object with optional "impression_limit" and "click_limit" sections.
 * getImpressionLimitStrategy and getClickLimitStrategy walk that tree and return null where a
 * level is absent. All numbers stay as strings until LimitStrategy parses them, so needCheck is
 * the gate that decides whether a strategy's values are usable before its numeric getters are
 * called.
 */
package com.lanbelor.ads.config.limit;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
class AdLimitRequestData {

    /**
     * Click section of "data". It differs from the impression section only in its window key,
     * "click_limit_time". The keys "limit_status", "limit_count", "limit_time" and
     * "limit_platform" are shared by both sections.
     */
    @Keep
    private static class ClickLimitStrategy {
        @SerializedName("limit_status")
        private String limitStatus;
        @SerializedName("click_limit_time")
        private String clickLimitTime;
        @SerializedName("limit_count")
        private String limitCount;
        /**
         * The JSON key "limit_time" fills limitDuration, which is how long a platform stays
         * blocked, not the counting window.
         */
        @SerializedName("limit_time")
        private String limitDuration;
        @SerializedName("limit_platform")
        private ArrayList<String> limitPlatforms;

        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setClickLimitTime(String clickLimitTime) {
            this.clickLimitTime = clickLimitTime;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        /**
         * Builds a new LimitStrategy on each call, with clickLimitTime as its operator window. The
         * platform list is handed over by reference rather than copied.
         */
        public LimitStrategy toLimitStrategy() {
            return new LimitStrategy(limitStatus, clickLimitTime, limitCount, limitDuration, limitPlatforms);
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        @Override
        public String toString() {
            return "ClickLimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", clickLimitTime='" + clickLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }


    /**
     * Impression section of "data", read from "impression_limit", with its counting window under
     * "impression_limit_time".
     */
    @Keep
    private static class ImpressionLimitStrategy {
        @SerializedName("limit_status")
        private String limitStatus;
        @SerializedName("impression_limit_time")
        private String impressionLimitTime;
        @SerializedName("limit_count")
        private String limitCount;
        @SerializedName("limit_time")
        private String limitDuration;
        @SerializedName("limit_platform")
        private ArrayList<String> limitPlatforms;


        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setImpressionLimitTime(String impressionLimitTime) {
            this.impressionLimitTime = impressionLimitTime;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        /**
         * Same conversion as the click section, with impressionLimitTime as the operator window.
         */
        public LimitStrategy toLimitStrategy() {
            return new LimitStrategy(limitStatus, impressionLimitTime, limitCount, limitDuration, limitPlatforms);
        }

        @Override
        public String toString() {
            return "ImpressionLimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", impressionLimitTime='" + impressionLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }

    /**
     * Holder for the "data" object. Either section may be missing from the JSON, which leaves its
     * field null.
     */
    @Keep
    private static class StrategyBeans {
        @SerializedName("impression_limit")
        private ImpressionLimitStrategy impressionLimitStrategy;
        @SerializedName("click_limit")
        private ClickLimitStrategy clickLimitStrategy;

        public void setImpressionLimitStrategy(ImpressionLimitStrategy impressionLimitStrategy) {
            this.impressionLimitStrategy = impressionLimitStrategy;
        }

        public void setClickLimitStrategy(ClickLimitStrategy clickLimitStrategy) {
            this.clickLimitStrategy = clickLimitStrategy;
        }

        @Override
        public String toString() {
            return "StrategyBeans{" +
                    "impressionLimitStrategy=" + impressionLimitStrategy +
                    ", clickLimitStrategy=" + clickLimitStrategy +
                    '}';
        }
    }

    /**
     * Common form for both sections: an on/off status, a counting window in milliseconds, an event
     * count, a block duration and an optional platform list.
     */
    @Keep
    public static class LimitStrategy {
        private String limitStatus;
        private String operatorLimitTime;
        private String limitCount;
        private String limitDuration;
        private ArrayList<String> limitPlatforms;

        /**
         * The second argument receives either the click or the impression window, depending on
         * which section called the constructor.
         */
        public LimitStrategy(String limitStatus, String impressionLimitTime, String limitCount, String limitDuration, ArrayList<String> limitPlatforms) {
            this.limitStatus = limitStatus;
            this.operatorLimitTime = impressionLimitTime;
            this.limitCount = limitCount;
            this.limitDuration = limitDuration;
            this.limitPlatforms = limitPlatforms;
        }

        public void setLimitStatus(String limitStatus) {
            this.limitStatus = limitStatus;
        }

        public void setOperatorLimitTime(String operatorLimitTime) {
            this.operatorLimitTime = operatorLimitTime;
        }

        public void setLimitCount(String limitCount) {
            this.limitCount = limitCount;
        }

        public void setLimitDuration(String limitDuration) {
            this.limitDuration = limitDuration;
        }

        public void setLimitPlatforms(ArrayList<String> limitPlatforms) {
            this.limitPlatforms = limitPlatforms;
        }

        /**
         * Returns true only when limitStatus is exactly "1" and the window, count and duration
         * strings all parse as numbers. A null or non-numeric value makes a parse throw and the
         * method return false. This makes it safe to call the numeric getters afterwards. The
         * platform list is not inspected.
         */
        public boolean needCheck() {
            if (!"1".equals(limitStatus)) {
                return false;
            }
            try {
                final long opLimitTime = Long.parseLong(operatorLimitTime);
                final int limitCount = Integer.parseInt(this.limitCount);
                final long limitDuration = Long.parseLong(this.limitDuration);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        // 次/n 毫秒
        public long getOperatorLimitTime() {
            // Throws NumberFormatException if called on a strategy that failed needCheck.
            return Long.parseLong(operatorLimitTime);
        }

        public int getLimitCount() {
            // Caps the count at 50: a configured "80" yields 50, while "3" stays 3. A zero or
            // negative value passes through here unchanged.
            return Math.min(Integer.parseInt(limitCount), 50);
        }

        // 禁用持续时间
        public long getLimitDuration() {
            return Long.parseLong(limitDuration);
        }

        public ArrayList<String> getLimitPlatforms() {
            return limitPlatforms;
        }

        @Override
        public String toString() {
            return "LimitStrategy{" +
                    "limitStatus='" + limitStatus + '\'' +
                    ", operatorLimitTime='" + operatorLimitTime + '\'' +
                    ", limitCount='" + limitCount + '\'' +
                    ", limitDuration='" + limitDuration + '\'' +
                    ", limitPlatforms=" + limitPlatforms +
                    '}';
        }
    }

    /**
     * The strategy sections sit under the JSON key "data". status, errno and policy_overwrite sit
     * beside it at the top level.
     */
    @SerializedName("data")
    private StrategyBeans strategyBeans;

    private String status;

    private String errno;

    @SerializedName("policy_overwrite")
    private String policyOverwrite;

    /**
     * Returns null if "data" or "click_limit" is missing. Otherwise it returns a newly built
     * LimitStrategy, so callers should keep the result rather than call this method repeatedly.
     */
    public LimitStrategy getClickLimitStrategy() {
        if (strategyBeans == null) {
            return null;
        }
        if (strategyBeans.clickLimitStrategy == null) {
            return null;
        }
        return strategyBeans.clickLimitStrategy.toLimitStrategy();
    }

    public LimitStrategy getImpressionLimitStrategy() {
        if (strategyBeans == null) {
            return null;
        }
        if (strategyBeans.impressionLimitStrategy == null) {
            return null;
        }
        return strategyBeans.impressionLimitStrategy.toLimitStrategy();
    }

    /**
     * A null or empty status counts as failure. Otherwise the comparison ignores case, so "ok" and
     * "Ok" both succeed.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && "OK".equals(status.toUpperCase());
    }

    /**
     * Only the exact string "1" requests an overwrite. A null value, or any other value, returns
     * false.
     */
    public boolean needOverwrite() {
        return "1".equals(policyOverwrite);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setPolicyOverwrite(String policyOverwrite) {
        this.policyOverwrite = policyOverwrite;
    }

    public void setStrategyBeans(StrategyBeans strategyBeans) {
        this.strategyBeans = strategyBeans;
    }

    @Override
    public String toString() {
        return "AdLimitRequestData{" +
                "status='" + status + '\'' +
                ", errno='" + errno + '\'' +
                ", policyOverwrite='" + policyOverwrite + '\'' +
                ", strategyBeans=" + strategyBeans +
                '}';
    }
}
