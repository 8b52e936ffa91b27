package com.facebook.biddingkit.http.util;

import androidx.annotation.Nullable;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the bidders' requests: a JSON POST for a bid, a GET for a win or loss URL. Blocking; call
 * it off the main thread. Answers null when the request could not be made at all.
 */
public final class RequestSender {
    private static final String TAG = "RequestSender";

    private RequestSender() {
    }

    @Nullable
    public static HttpResponse post(String url, int timeoutMs, String body) {
        return send("POST", url, timeoutMs, body);
    }

    @Nullable
    public static HttpResponse get(String url, int timeoutMs) {
        return send("GET", url, timeoutMs, null);
    }

    @Nullable
    private static HttpResponse send(String method, String url, int timeoutMs, @Nullable String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(url, status, in == null ? null : readAll(in));
        } catch (IOException | RuntimeException e) {
            BkLog.e(TAG, method + " " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
