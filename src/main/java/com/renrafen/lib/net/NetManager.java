package com.renrafen.lib.net;

import android.content.Context;

import androidx.annotation.Nullable;

import com.renrafen.lib.protocol.impl.ImplUtil;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Abstract entry point for net requests, with {@link Request} input and {@link Response} output.
 */
public abstract class NetManager {

    /**
     * Get NetManager instance.
     */
    public static NetManager getInstance() {
        // The concrete implementation is obtained through ImplUtil. This class defines only the
        // contract.
        return ImplUtil.getInstance(NetManager.class);
    }

    /**
     * Static and shared by every instance, in milliseconds, and zero until the matching setter is
     * called.
     */
    public static long sConnectTimeoutMillis;
    public static long sReadTimeoutMillis;
    public static long sWriteTimeoutMillis;

    public static NetManager setConnectTimeout(Context context, long connectTimeout, TimeUnit timeUnit) {
        // Converts the value to milliseconds, so 5 with SECONDS stores 5000. The method always
        // returns null, so its result cannot be chained.
        sConnectTimeoutMillis = timeUnit.toMillis(connectTimeout);
        return null;
    }

    public static NetManager setReadTimeout(Context context, long readTimeout, TimeUnit timeUnit) {
        // Stored in milliseconds, the same way as the connect timeout. The method always returns
        // null.
        sReadTimeoutMillis = timeUnit.toMillis(readTimeout);
        return null;
    }

    public static NetManager setWriteTimeout(Context context, long writeTimeout, TimeUnit timeUnit) {
        // Stored in milliseconds, the same way as the connect timeout. The method always returns
        // null.
        sWriteTimeoutMillis = timeUnit.toMillis(writeTimeout);
        return null;
    }

    /**
     * Add headers for all net request.
     */
    public abstract NetManager setGlobalHeader(Headers headers);

    /**
     * Add params for all net request.
     */
    public abstract NetManager setGlobalParams(Params params);

    /**
     * Get global request headers.
     */
    public abstract Headers getGlobalHeader();

    /**
     * Get global params.
     */
    public abstract Params getGlobalParams();

    /**
     * Send a net request synchronously.
     *
     * @param context The context for request.
     * @param request The request wrapper.
     * @return Response of request.
     */
    public abstract Response request(@Nullable Context context, Request request);

    /**
     * Send a net request asynchronously.
     *
     * @param context  The context for request.
     * @param request  The request wrapper.
     * @param callback Callback for listening the completion of this request.
     */
    public abstract void requestAsync(@Nullable Context context, Request request, Callback<Response> callback);

    /**
     * A request fast with response body returned as string directly.
     *
     * @param context The context for request.
     * @param url     The url will be requested.
     * @param method  Request method of this request.
     * @param headers The headers will be used in this request.
     * @param params  The params will be used im this request
     */
    public abstract String fastRequestString(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params);

    /**
     * A request fast with response will return InputStream directly.
     */
    public abstract InputStream fastRequestStream(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params);

    /**
     * A request fast with response body returned as string directly, with retry count.
     *
     * @param context     The context for request.
     * @param url         The url will be requested.
     * @param method      Request method of this request.
     * @param headers     The headers will be used in this request.
     * @param params      The params will be used im this request
     * @param maxRetryCnt retry count of this request.
     */
    public abstract String fastRequestString(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params, int maxRetryCnt);

    /**
     * A request fast with response body returned as string directly.
     *
     * @param context     The context for request.
     * @param url         The url will be requested.
     * @param method      Request method of this request.
     * @param headers     The headers will be used in this request.
     * @param params      The params will be used im this request
     * @param maxRetryCnt retry count of this request.
     * @param isStable    stable request flag.
     */
    public abstract String fastRequestString(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params, int maxRetryCnt, boolean isStable);

    /**
     * A request fast with response body delivered as InputStream.
     *
     * @param context  The context for request.
     * @param url      The url will be requested.
     * @param method   Request method of this request.
     * @param headers  The headers will be used in this request.
     * @param params   The params will be used im this request
     * @param callback Callback for listening the completion of this request, response body will be returned as {@link InputStream}.
     */
    public abstract void fastRequestStreamAsync(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params, FastCallback<InputStream> callback);

    /**
     * A request fast with response body delivered as string.
     *
     * @param context  The context for request.
     * @param url      The url will be requested.
     * @param method   Request method of this request.
     * @param headers  The headers will be used in this request.
     * @param params   The params will be used im this request
     * @param callback Callback for listening the completion of this request, response body will be returned as {@link String}.
     */
    public abstract void fastRequestStringAsync(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params, FastCallback<String> callback);

    /**
     * A request fast with response body delivered as string, with retry count.
     *
     * @param context     The context for request.
     * @param url         The url will be requested.
     * @param method      Request method of this request.
     * @param headers     The headers will be used in this request.
     * @param params      The params will be used im this request
     * @param maxRetryCnt retry count of this request.
     * @param callback    Callback for listening the completion of this request, response body will be returned as {@link String}.
     */
    public abstract void fastRequestStringAsync(@Nullable Context context, String url, Method method, @Nullable Headers headers, @Nullable Params params, int maxRetryCnt, FastCallback<String> callback);

    /**
     * A request fast with response body delivered as string.
     *
     * @param context     The context for request.
     * @param url         The url will be requested.
     * @param method      Request method of this request.
     * @param headers     The headers will be used in this request.
     * @param params      The params will be used im this request
     * @param maxRetryCnt retry count of this request.
     * @param isStable    stable request flag.
     * @param callback    Callback for listening the completion of this request, response body will be returned as {@link String}.
     */
    public abstract void fastRequestStringAsync(@Nullable Context context, String url, Method method, @Nullable Headers headers,
                                                @Nullable Params params, int maxRetryCnt, boolean isStable, FastCallback<String> callback);

    // ---------------------------------------------------  Inner Classes --------------------------------------------------------------

    /**
     * Response callback of request.
     *
     * @param <Result> The callback result type after calling {@link #requestAsync(Context, Request, Callback)}.
     */
    /** The OkHttp client all requests share. */
    public abstract okhttp3.OkHttpClient getSharedHttpClient();

    /** The encoder of encrypted params strings, or null for java.net.URLEncoder. */
    public abstract URLEncoder getGlobalURLEncoder();

    public abstract NetManager setGlobalURLEncoder(URLEncoder encoder);

    public interface Callback<Result> {

        /**
         * Callback when request complete.
         */
        void onComplete(@Nullable Context context);

        /**
         * Callback when request succeeds.
         */
        void onSuccess(@Nullable Context context, Result result);

        /**
         * Callback when request fails.
         */
        void onFailed(@Nullable Context context, Result result);
    }

    /**
     * Receives the body already converted, and on failure an HTTP code and message. When there is
     * no response, AbsCallback passes -1 and an empty message.
     */
    public interface FastCallback<Result> {

        /**
         * Callback when request complete.
         */
        void onComplete(@Nullable Context context);

        /**
         * Callback when request succeeds with the converted result.
         */
        void onSuccess(@Nullable Context context, Result result);

        /**
         * Callback when request fails, with the http code and message.
         */
        void onFailed(@Nullable Context context, int httpCode, String error);
    }
}
