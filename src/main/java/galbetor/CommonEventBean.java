/*
 * Holds one parsed entry of a revenue-event configuration and answers time-window questions about
 * it. The constructor reads the entry from a JSON object, and isValid checks that its values are
 * consistent. isValueWindowAt tells whether an impression time falls in the accumulation window,
 * and isReportTime whether the current time falls in the reporting window. Both windows are
 * measured in hours from the SDK's first-open time, and an end of -1 means open-ended.
 */
package galbetor;

import android.text.TextUtils;

import com.lanbelor.ads.AmberAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonEventBean {

    /**
     * One hour in milliseconds; every begin and end value is an hour offset that is multiplied by
     * this.
     */
    private final long windowMillis = 60*60 * 1000;
    private final String adjustKey;

    //key
    private final String eventName;
    //累积价值
    private final double valueBegin;
    private final double valueEnd;
    //上报时机
    private final double reportBegin;
    private final double reportEnd;
    //价值阈值，达到阈值上报
    private final double valueThreshold;
    // 价值系数
    private final double valueRate;
    // 多次上报上报系数
    private final double multiShotsRate;
    // 是否只上报一次
    private final boolean singleEvent;
    private String part;
    /**
     * Platform ids whose impressions count toward the accumulated value, stored as boxed Integers.
     */
    private final List targetPlatforms=new ArrayList();

    /**
     * A missing or non-numeric required key (event_name, the six doubles, single_event) throws
     * JSONException. adjust_key, part and target_platforms are optional, and a missing adjust_key
     * becomes an empty string.
     */
    public CommonEventBean(JSONObject jsonObject) throws JSONException {
        eventName=jsonObject.getString("event_name");
        valueBegin = jsonObject.getDouble("value_begin");
        valueEnd = jsonObject.getDouble("value_end");
        reportBegin = jsonObject.getDouble("report_begin");
        reportEnd = jsonObject.getDouble("report_end");
        valueThreshold = jsonObject.getDouble("value_threshold");
        valueRate = jsonObject.getDouble("value_rate");
        multiShotsRate = jsonObject.getDouble("multi_shots_rate");
        adjustKey = jsonObject.optString("adjust_key");
        //可以只上报一次
        singleEvent = "true".equalsIgnoreCase(jsonObject.getString("single_event"));
        if (jsonObject.has("part")) {
            part = jsonObject.getString("part");
        }
        if (jsonObject.has("target_platforms")) {
            try {
                JSONArray platforms = jsonObject.getJSONArray("target_platforms");
                if (platforms != null) {
                    for (int x = 0; x < platforms.length(); x++) {
                        int platformId=platforms.getInt(x);
                        targetPlatforms.add(platformId);
                    }
                }
            } catch (Exception e) {
                // A malformed array or a non-integer element falls back to the default platforms,
                // and any ids added before the failure stay in the list.
                targetPlatforms.add(50002);
                targetPlatforms.add(50001);
            }
        } else {
            //如果没配置，使用默认平台
            targetPlatforms.add(50002);
            targetPlatforms.add(50001);
        }
    }

    public double getValueRate() {
        return valueRate;
    }

    public boolean isValueWindowAt(long revenueTime) {
        // Example: valueBegin 0.5 gives start = first-open time + 1,800,000 ms, half an hour after
        // first open. The cast truncates fractional milliseconds.
        long start0 = (long) (valueBegin * windowMillis) + AmberAdSdk.getInstance().getFirstOpenTime();
        if (revenueTime >= start0) {
           // An end of exactly -1 means no upper bound; otherwise both ends of the window are
           // inclusive.
           if(valueEnd==-1){
                return true;
           } else {
               long end0 = (long) (valueEnd * windowMillis) + AmberAdSdk.getInstance().getFirstOpenTime();
               return revenueTime <= end0;
           }
        } else {
            return false;
        }
    }

    public String getAdjustKey() {
        return adjustKey;
    }

    public String getEventName() {
        return eventName;
    }
    public String getEventKey() {
        // Without a part the key is the bare event name. With one, the part is appended without a
        // separator, so event_a plus 2 gives event_a2. Stored sent flags and resume indices are
        // tied to this key.
        if (part==null){
            return eventName;
        }
        return eventName+part;
    }

    public double getReportBegin() {
        return reportBegin;
    }

    public double getMultiShotsRate() {
        return multiShotsRate;
    }

    public double getReportEnd() {
        return reportEnd;
    }

    public List getTargetPlatforms() {
        // Returns a copy, so callers cannot alter the stored list.
        return new ArrayList(targetPlatforms);
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    /**
     * Same rule as isValueWindowAt, but applied to the report window and the current clock. For
     * example, reportBegin 24 and reportEnd 48 return true only between hour 24 and hour 48 after
     * first open.
     */
    public boolean isReportTime() {
        long start = (long) (reportBegin * windowMillis) + AmberAdSdk.getInstance().getFirstOpenTime();
        if (System.currentTimeMillis() >= start) {
            if(reportEnd==-1){
                return true;
            } else {
                long end = (long) (reportEnd * windowMillis) + AmberAdSdk.getInstance().getFirstOpenTime();
                return System.currentTimeMillis()<=end;
            }
        } else {
            return false;
        }
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    /**
     * Rejects entries whose windows are empty or inverted, and an end of -1 skips the order check.
     * For example, value_begin 2 with value_end 1 fails, while value_end -1 passes.
     */
    public boolean isValid(){
        if(TextUtils.isEmpty(eventName)){
            AdRevenueHelper.logDebug("CommonEvent:打点配置无效 event_name is empty");
            return false;
        }
        if(valueThreshold<=0){
            AdRevenueHelper.logDebug("CommonEvent:打点配置无效 value_threshold <= 0");
            return false;
        }
        if(valueEnd<=valueBegin && valueEnd!=-1){
            AdRevenueHelper.logDebug("CommonEvent:打点配置无效 value_end <= value_begin && value_end != -1");
            return false;
        }
        if(reportEnd<=reportBegin&& reportEnd!=-1){
            AdRevenueHelper.logDebug("CommonEvent:打点配置无效 report_end <= report_begin && report_end != -1");
            return false;
        }
        // Both begins must be non-negative, so neither window starts before first open.
        if(valueBegin<0||reportBegin<0){
            AdRevenueHelper.logDebug("CommonEvent:打点配置无效 valueBegin < 0 || reportBegin < 0");
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CommonEventBean{" +
                "eventName='" + eventName + '\'' +
                ", valueBegin=" + valueBegin +
                ", valueEnd=" + valueEnd +
                ", reportBegin=" + reportBegin +
                ", adjust_key=" + adjustKey +
                ", reportEnd=" + reportEnd +
                ", valueThreshold=" + valueThreshold +
                ", valueRate=" + valueRate +
                ", multiShotsRate=" + multiShotsRate +
                ", singleEvent=" + singleEvent +
                ", anHour=" + windowMillis +
                ", part='" + part + '\'' +
                ", targetPlatforms=" + targetPlatforms +
                '}';
    }
}
