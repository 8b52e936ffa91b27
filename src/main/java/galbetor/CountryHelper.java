/*
 * Caches a country code in private SharedPreferences and answers whether that code equals "CN". No
 * lookup happens here. When the cache is empty or the request time has expired, the code writes
 * "CN" as the default instead.
 */
package galbetor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 国家/地区助手类
 * <p>
 * 国家代码缓存在 SharedPreferences 中，默认写入"CN"。
 */
public class CountryHelper {

    private SharedPreferences prefs;
    private Context appContext;


    /**
     * 判断缓存的国家代码是否为"CN"
     */
    public static boolean isChinaRegion(Context context) {
        // Reads through getCountry, so on an empty cache the first call writes "CN" but still
        // returns false; later calls return true.
        CountryHelper countryHelper = new CountryHelper(context);
        String country = countryHelper.getCountry();
        if (TextUtils.isEmpty(country)) {
            return false;
        }
        return "CN".equals(country);
    }


    public interface CountryCallback {
        void onCountry(String country);
    }

    public CountryHelper(Context context) {
        appContext = context;
        prefs = appContext.getSharedPreferences("country_helper_sp", Context.MODE_PRIVATE);
    }

    /**
     * 未记录请求时间或距上次请求已满一天时返回 true
     */
    private boolean isRequestExpired() {
        // A missing request time reads as 0 and therefore counts as expired.
        long lastRequestTime = prefs.getLong("last_request_time_key", 0);
        long currentTime = System.currentTimeMillis();
        long oneDays = 86400000; // 1 day in milliseconds

        // Exactly one day, 86400000 ms, after the last request already counts as expired.
        if (lastRequestTime == 0 || (currentTime - lastRequestTime) >= oneDays) {
            return true;
        }

        return false;
    }

    /**
     * 同步获取缓存的国家代码
     * <p>
     * 缓存为空时会写入默认国家代码，但本次调用仍返回空字符串。
     *
     * @return 缓存的国家代码，或空字符串
     */
    public String getCountry() {
        String country = prefs.getString("country_key", "");

        if (TextUtils.isEmpty(country)) {
            // A null callback works here because the cache was just seen empty, so requestCountry
            // reaches setDefaultCountry, which checks for null.
            requestCountry(null);
        }

        return country;
    }

    /**
     * 设置默认国家代码
     * <p>
     * 实现逻辑：
     * 1. 将"CN"写入SharedPreferences缓存
     * 2. 通过回调返回"cn/en"
     *
     * @param callback 结果回调，可为 null
     */
    public void setDefaultCountry(CountryCallback callback) {
        String defaultCountry = "CN";

        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next getString already sees "CN".
        prefs.edit().putString("country_key", defaultCountry).apply();

        if (callback != null) {
            callback.onCountry("cn/en");
        }
    }

    /**
     * 请求获取国家代码
     * <p>
     * 流程：
     * 1. 请求已过期→调用setDefaultCountry()
     * 2. 缓存为空→调用setDefaultCountry()
     * 3. 否则通过回调返回缓存值
     *
     * @param callback 结果回调
     */
    public void requestCountry(CountryCallback callback) {
        // An expired time resets the cache to "CN" even when a code is already stored.
        if (isRequestExpired()) {
            setDefaultCountry(callback);
        } else {
            String country = prefs.getString("country_key", "");

            if (TextUtils.isEmpty(country)) {
                setDefaultCountry(callback);
            } else {
                // The callback must be non-null on this path, because unlike setDefaultCountry it
                // calls the callback without a check.
                callback.onCountry(country);
            }
        }
    }
}
