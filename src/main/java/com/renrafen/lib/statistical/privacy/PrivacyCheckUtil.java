/*
 * Fetches the current privacy-policy version from a page derived from PrivacyManager's privacy
 * url. fetchVersion builds that page address with privacyVersionUrl, runs a blocking GET on the
 * shared OkHttp client and passes the body to parseVersionFromHtml. A missing url, a non-success
 * status, a network error or a body without a version all end as a null return, and most of them
 * also write a log line. Because execute() blocks, callers must run fetchVersion off the main
 * thread.
 */
package com.renrafen.lib.statistical.privacy;

import android.text.TextUtils;
import android.util.Log;

import com.renrafen.lib.net.NetManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class PrivacyCheckUtil {
    static final String TAG = "PrivacyCheck";

    public static String fetchVersion() {
        String privacyUrl = PrivacyManager.getInstance().getPrivacyUrl();
        if (TextUtils.isEmpty(privacyUrl)) {
            return null;
        }
        String url = privacyVersionUrl(privacyUrl);
        Request request = new Request.Builder().url(url).get().build();
        // try-with-resources closes the response, and the catch also takes the
        // IllegalArgumentException thrown by parseVersionFromHtml, so a page without a version
        // yields null.
        try (Response response = NetManager.getInstance().getSharedHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.e(TAG, "请求privacy version失败: " + response.code());
                return null;
            }
            return parseVersionFromHtml(response.body() != null ? response.body().string() : null);
        } catch (Exception exception) {
            Log.e(TAG, "请求privacy version失败: " + exception.getMessage());
            return null;
        }
    }

    private static String parseVersionFromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        // Takes the first run of digits and dots followed by '#' and exactly eight digits, so a
        // page containing 1.2.3#12345678 yields that whole string.
        Pattern pattern = Pattern.compile("[0-9.]+#[0-9]{8}");
        Matcher matcher = pattern.matcher(html);
        String version = null;
        if (matcher.find()) {
            version = matcher.group();
            if (version.split("#").length != 2) {
                throw new IllegalArgumentException("版本字符串格式错误: " + version);
            }
        }
        if (version == null) {
            throw new IllegalArgumentException("未找到版本字符串");
        }
        return version;
    }

    // Turns the privacy page url into its "-version" counterpart
    private static String privacyVersionUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        // For example, a url ending in /privacy/home or /privacy/ becomes one ending in
        // /privacy-version, and null or empty input comes back unchanged.
        if (url.endsWith("/home")) {
            url = url.substring(0, url.length() - 5);
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (!url.endsWith("-version")) {
            return url + "-version";
        }
        return url;
    }
}
