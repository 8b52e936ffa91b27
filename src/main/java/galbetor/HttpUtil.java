/*
 * Sends gzip-compressed POST requests over HTTPS and returns the response body as a string. post
 * and postWithDefaults set timeouts of 2000 ms for connect and 5000 ms for read, then delegate to
 * doPost. doPost can sign the body, opens an instrumented connection through openConnection2 and
 * writes the compressed body. It follows at most one redirect and reads the body only on HTTP 200.
 * The JSON code, message and request_id are then parsed for monitoring. doPost catches every
 * Throwable, so failures show up as a null result.
 */
package galbetor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tiktok.TikTokBusinessSdk;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public abstract class HttpUtil {
    private static final String TAG = "galbetor.Dc";
    private static final TikTokLogger logger = new TikTokLogger(HttpUtil.class.getCanonicalName(), TikTokBusinessSdk.OooO());

    /**
     * A timeout of -1 means applyTo leaves the connection's own timeout unchanged; any other
     * value, such as 2000, is set in milliseconds.
     */
    public static class RequestConfig {
        private static int defaultTimeout = -1;
        public int connectTimeout = defaultTimeout;
        public int readTimeout = defaultTimeout;

        public void applyTo(HttpURLConnection httpURLConnection) {
            if (this.connectTimeout != defaultTimeout) {
                httpURLConnection.setConnectTimeout(this.connectTimeout);
            }
            if (this.readTimeout != defaultTimeout) {
                httpURLConnection.setReadTimeout(this.readTimeout);
            }
        }
    }

    /**
     * Returns true only for 301, 302, 303 and 307; 308 and 200, for example, return false, so
     * doPost does not follow them.
     */
    public static boolean isRedirectCode(int i) {
        return i != 200 && (i == 302 || i == 301 || i == 303 || i == 307);
    }

    /**
     * Returns null for a null or empty body; in doPost, body.length then throws inside the try
     * block, so the result stays null.
     */
    private static byte[] gzip(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        byte[] bArr = new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes("utf-8"));
        } catch (IOException e) {
            logger.error(e, e.toString());
        } finally {
            // The GZIP stream is closed before toByteArray so that its remaining data and trailer
            // reach the buffer. After a write error, the bytes already buffered are still
            // returned.
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (IOException e2) {
                    logger.error(e2, e2.toString());
                }
            }
            if (byteArrayOutputStream != null) {
                bArr = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    logger.error(e3, e3.toString());
                }
            }
        }
        return bArr;
    }

    /**
     * str3 is sent as Content-Length only for POST. Every map entry becomes a request header, and
     * Content-Encoding gzip is set for any method. connect runs here, so the caller writes the
     * body afterwards.
     */
    public static HttpsURLConnection openConnection2(String str, Map map, RequestConfig requestConfig, String str2, String str3) {
        HttpsURLConnection httpsURLConnection = null;
        try {
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection());
            httpsURLConnection.setRequestMethod(str2);
            requestConfig.applyTo(httpsURLConnection);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setUseCaches(false);
            if (str2.equals("GET")) {
                httpsURLConnection.setDoOutput(false);
            } else if (str2.equals("POST")) {
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setRequestProperty("Content-Length", str3);
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                httpsURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpsURLConnection.connect();
            return httpsURLConnection;
        } catch (Exception e) {
            // After a failure, the connection is disconnected but still returned; the result is
            // null only if the failure came before the connection was assigned.
            com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e, 1);
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception e2) {
                    com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e2, 1);
                }
            }
            return httpsURLConnection;
        }
    }

    public static String post(String str, Map map, String str2) {
        return postWithDefaults(str, map, str2, true);
    }

    public static String postWithDefaults(String str, Map map, String str2, boolean z) {
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.connectTimeout = 2000;
        requestConfig.readTimeout = 5000;
        return doPost(str, map, str2, requestConfig, z);
    }

    public static String doPost(String str, Map map, String str2, RequestConfig requestConfig, boolean z) {
        long startTime = System.currentTimeMillis();
        String apiType = "";
        String message;
        try {
            // apiType is the part of the path after /app_sdk/; for example, /v1/app_sdk/batch
            // gives batch. Without that segment, the index throws, apiType stays "" and the
            // message is kept for monitoring.
            apiType = new URL(str).getPath().split("/app_sdk/")[1];
            message = "";
        } catch (Throwable e) {
            message = e.getMessage();
        }
        String result = null;
        int code = 0;
        HttpsURLConnection connection = null;
        OutputStream outputStream = null;
        try {
            // This changes the caller's header map: it adds a signature of the uncompressed body,
            // or removes a signature left from an earlier call.
            if (z) {
                map.put("X-TT-Signature", SignatureUtil.sign(str2));
            } else {
                map.remove("X-TT-Signature");
            }
            byte[] body = gzip(str2);
            String contentLength = String.valueOf(body.length);
            connection = openConnection2(str, map, requestConfig, "POST", contentLength);
            if (connection == null) {
                return null;
            }
            outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            // Only one redirect is followed. Location is resolved against the original URL, and
            // the same headers and compressed body are sent again, so a second redirect ends with
            // a non-200 code.
            if (isRedirectCode(connection.getResponseCode())) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                connection = openConnection2(new URL(new URL(str), location).toString(), map, requestConfig, "POST", contentLength);
                outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
            }
            code = connection.getResponseCode();
            // The body is read only for code 200; any other code leaves result null.
            if (code == 200) {
                result = readStream(connection.getInputStream());
            } else {
                result = null;
            }
            if (TikTokBusinessSdk.OooOOO0()) {
                logger.debug("doPost request body: %s", str2);
                logger.debug("doPost result: %s", result == null ? String.valueOf(code) : result);
            }
        } catch (Throwable e) {
            message = e.getMessage();
            com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e, 1);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    message = e.getMessage();
                    com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e, 1);
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    message = e.getMessage();
                    com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e, 1);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        try {
            int resultCode = parseCode(result);
            // If HTTP returned 200 but the JSON code is nonzero, the server's code and message
            // replace the HTTP ones; for example, 200 with {"code":40000,"message":"bad"} becomes
            // 40000 and bad. A null result gives -1, so the HTTP code is kept.
            if (resultCode != 0 && code == 200) {
                message = parseMessage(result);
                code = resultCode;
            }
            // Runs for any nonzero JSON code, except on URLs containing monitor, and cannot change
            // the returned value.
            if (resultCode != 0 && !str.contains("monitor")) {
                MonitorUtil.buildMeta(startTime).put("latency", endTime - startTime)
                        .put("api_type", apiType).put("status_code", code).put("message", message).put("log_id", parseRequestId(result));
                TikTokBusinessSdk.OooO0o0();
                // always throws; the exception is swallowed below
                throw null;
            }
        } catch (Throwable e) {
            // monitoring failures are ignored
        }
        // The body of a 200 response, whatever its JSON code, or null otherwise.
        return result;
    }

    /**
     * Returns -1 for a null body and -2 if the body is not JSON or has no integer code; otherwise
     * it returns the code, so {"code":0} gives 0.
     */
    public static int parseCode(String str) {
        if (str != null) {
            try {
                return new JSONObject(str).getInt("code");
            } catch (Exception unused) {
                return -2;
            }
        }
        return -1;
    }

    /**
     * Falls back to the parse exception's message, or to "result is empty" when the body is null.
     */
    public static String parseMessage(String str) {
        if (str != null) {
            try {
                return new JSONObject(str).getString("message");
            } catch (Exception e) {
                return e.getMessage();
            }
        }
        return "result is empty";
    }

    public static String parseRequestId(String str) {
        if (str != null) {
            try {
                return new JSONObject(str).getString("request_id");
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    private static String readStream(InputStream inputStream) {
        // Joins the lines with no separator and trims the result, so "a\nb\n" gives "ab". The
        // reader is always closed, and any error returns null.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            return sb.toString().trim();
        } catch (Exception e) {
            com.tiktok.appevents.OooO0O0.OooO0O0(TAG, e, 1);
            return null;
        }
    }
}
