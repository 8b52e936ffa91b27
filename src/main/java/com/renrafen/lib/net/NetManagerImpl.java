/*
 * Implements NetManager by holding the global header, params and URL encoder and forwarding every
 * request to one NetManagerCall created in the private constructor. The fast* helpers build a
 * Request from loose arguments, then either run it synchronously and turn the response into a
 * stream or string, or pass it to requestAsync with a stream or string adapter callback. The
 * global header and params getters and setters are synchronized on the instance, and the getters
 * return clone() results rather than the stored objects.
 */
package com.renrafen.lib.net;

import android.content.Context;

import androidx.annotation.Keep;

import com.renrafen.lib.config.GlobalConfig;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@Keep
class NetManagerImpl extends NetManager {

    private Context mApplicationContext;
    private Headers mGlobalHeader;
    private Params mGlobalParams;
    private URLEncoder mGlobalURLEncoder;
    private NetManagerCall mNetManagerCall;

    /**
     * Needs GlobalConfig's global context to be set beforehand, or construction throws.
     * NetManagerCall is initialized right away, so the client and cache exist from construction.
     */
    private NetManagerImpl() {
        mApplicationContext = GlobalConfig
                .getInstance()
                .getGlobalContext();
        if (mApplicationContext == null) {
            throw new NullPointerException(
                    "请在程序中尽早的调用GlobalConfig.getInstance().setGlobalContext(context)"
            );
        }
        mNetManagerCall = new NetManagerCall();
        mNetManagerCall.init(mApplicationContext);
    }

    @Override
    public InputStream fastRequestStream(Context context, String url, Method method, Headers header, Params params) {
        Request request = new Request();
        request.setUrl(url)
                .setMethod(method)
                .setHeader(header)
                .setParams(params);
        // On success with a body, the stream is returned and the caller owns it and must close it.
        // In every other case the response is closed and null is returned.
        Response response = request(context, request);
        if (response != null
                && response.isSuccessful()
                && response.getBody() != null) {
            return response.getBody().byteStream();
        }
        if (response != null) {
            response.close();
        }
        return null;
    }

    @Override
    public void fastRequestStreamAsync(Context context, String url, Method method, Headers header, Params params, FastCallback<InputStream> callback) {
        Request request = new Request();
        request.setUrl(url)
                .setMethod(method)
                .setHeader(header)
                .setParams(params);
        // A null callback passes null through, and NetManagerCall then closes the response itself.
        requestAsync(context, request, callback == null ? null : new InputStreamCallback(callback));
    }

    @Override
    public String fastRequestString(Context context, String url, Method method, Headers header, Params params) {
        // Defaults the safety controller to 0, so no Security-Controller header is added.
        return fastRequestString(context, url, method, header, params, 0);
    }

    @Override
    public String fastRequestString(Context context, String url, Method method, Headers header, Params params, int safetyController) {
        // Defaults addExtraParams to false.
        return fastRequestString(context, url, method, header, params, safetyController, false);
    }


    @Override
    public String fastRequestString(Context context, String url, Method method, Headers header, Params params, int safetyController, boolean addExtraParams) {
        Request request = new Request();
        request.setUrl(url)
                .setMethod(method)
                .setHeader(header)
                .setParams(params)
                .setSecurityController(safetyController)
                .setAddExtraParams(addExtraParams);
        Response response = request(context, request);
        // Returns the body text on success and "" for a null or failed response. The finally block
        // closes the response in every case, after the body has been read.
        try {
            if (response != null) {
                if (response.isSuccessful()) { //成功 返回response字符串
                    return response.getBody().string();
                }
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return "";
    }

    @Override
    public void fastRequestStringAsync(Context context, String url, Method method, Headers header, Params params, int safetyController, FastCallback<String> callback) {
        fastRequestStringAsync(context, url, method, header, params, safetyController, false, callback);
    }

    @Override
    public void fastRequestStringAsync(Context context, String url, Method method, Headers header, Params params, int safetyController, boolean addExtraParams, FastCallback<String> callback) {
        Request request = new Request();
        request.setUrl(url)
                .setMethod(method)
                .setHeader(header)
                .setParams(params)
                .setSecurityController(safetyController)
                .setAddExtraParams(addExtraParams);
        requestAsync(context, request, callback == null ? null : new StringCallback(callback));
    }

    @Override
    public void fastRequestStringAsync(Context context, String url, Method method, Headers header, Params params, FastCallback<String> callback) {
        fastRequestStringAsync(context, url, method, header, params, 0, callback);
    }

    @Override
    public OkHttpClient getSharedHttpClient() {
        // Returns the bare origin client, without the cache and timeouts of the client that
        // actually sends requests.
        return this.mNetManagerCall.originOkHttpClient;
    }

    @Override
    public synchronized Headers getGlobalHeader() {
        return this.mGlobalHeader == null ? null : (Headers) this.mGlobalHeader.clone();
    }

    @Override
    public synchronized Params getGlobalParams() {
        return this.mGlobalParams == null ? null : (Params) this.mGlobalParams.clone();
    }

    @Override
    public URLEncoder getGlobalURLEncoder() {
        return mGlobalURLEncoder;
    }

    @Override
    public Response request(Context context, Request request) {
        return mNetManagerCall.call(context, request);
    }

    @Override
    public void requestAsync(Context context, Request request, Callback<Response> callback) {
        mNetManagerCall.call(context, request, callback);
    }

    @Override
    public synchronized NetManager setGlobalHeader(Headers headers) {
        // Stores the caller's object itself, so later changes to it by the caller affect future
        // requests.
        this.mGlobalHeader = headers;
        return this;
    }

    @Override
    public synchronized NetManager setGlobalParams(Params params) {
        this.mGlobalParams = params;
        return this;
    }

    @Override
    public NetManager setGlobalURLEncoder(URLEncoder encoder) {
        // Not synchronized; NetURLEncoder reads this on every encrypted request.
        mGlobalURLEncoder = encoder;
        return this;
    }
}
