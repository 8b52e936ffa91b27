/*
 * Carries request info in NetworkBridge.requestInfoById from one OkHttp object to the next, keyed
 * by System.identityHashCode. okhttp3Response_body moves an entry from a Response's id to its
 * ResponseBody's id. retrofitExceptionCatchingRequestBody_source then looks up the body's id and,
 * if it is found, replaces the body's BufferedSource with the one from
 * CreativeInfoManager.trackSource. Tracking therefore needs the body to be fetched through the
 * first method before its source is requested through the second. Both methods catch any
 * Throwable, log it and return the untracked object.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class PicassoNetworkBridge {

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        Logger.d("PicassoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PicassoNetworkBridge;->retrofitExceptionCatchingRequestBody_source(Lokhttp3/ResponseBody;)Lokio/BufferedSource;");
        BufferedSource bufferedSource = body.source();
        try {
            int bodyHash = System.identityHashCode(body);
            Logger.d("SafeDKNetwork","retrofit|retrofitExceptionCatchingRequestBody_source bodyId " + bodyHash + " retroReq " + NetworkBridge.requestInfoById);
            // The entry is read with get, not removed, so each later source call for the same body
            // is tracked again.
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.requestInfoById.get(bodyHash);

            if (requestInfo != null) {
                bufferedSource = CreativeInfoManager.trackSource(requestInfo.getSdkPackage(), requestInfo.getUrl(), bufferedSource, bodyHash);
                Logger.d("SafeDKNetwork","retrofit|retrofitExceptionCatchingRequestBody_source found responseBodyId:" + bodyHash + ", RequestInfo:" + requestInfo + ", returning Source: " + bufferedSource);
            }
        } catch(Throwable ex) {
            Logger.d("SafeDKNetwork","retrofit|retrofitExceptionCatchingRequestBody_source error " + ex.getMessage());
        }
        // If the lookup or trackSource throws, the caller still receives the source from
        // body.source().
        return bufferedSource;
    }

    public static ResponseBody okhttp3Response_body(Response response) {
        Logger.d("PicassoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PicassoNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
        ResponseBody responseBody = response.body();

        try {
            int responseHash = System.identityHashCode(response);
            // Removing here means that, after the move, the Response's id no longer maps to this
            // info.
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.requestInfoById.remove(Integer.valueOf(responseHash));
            Logger.d("SafeDKNetwork","retrofitokhttp3Response_body response id " + responseHash + ", info " + requestInfo);
            // Move the request info from the response's id to the body's id
            if (requestInfo != null) {
                // If response.body() returned null, identityHashCode gives 0, so the info is
                // stored under key 0.
                int newId = System.identityHashCode(responseBody);
                NetworkBridge.requestInfoById.put(newId, requestInfo);
                Logger.d("SafeDKNetwork","retrofitokhttp3Response_body, removing response Id:" + responseHash + ", adding  responseBodyId:" + newId + ", RequestInfo:" + requestInfo);
            }
        } catch(Throwable ex) {
            Logger.d("SafeDKNetwork","retrofitokhttp3Response_body error " + ex.getMessage());
        }
        return responseBody;
    }
}
