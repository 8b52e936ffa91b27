/*
 * Carries a per-request record through Retrofit's OkHttp objects so that a response's bytes can be
 * handed to CreativeInfoManager. Records live in the shared map NetworkBridge.b, keyed by
 * System.identityHashCode of whichever object currently stands for the exchange.
 * retrofitOKHTTPCall_createRawCall refreshes the record under the Request key with the URL.
 * okhttp3Response_body moves a record from the Response key to the ResponseBody key, and
 * retrofitExceptionCatchingRequestBody_source reads it back under the body key to wrap the source.
 * Each bookkeeping step sits in a catch-all, so a failure there never replaces the value the
 * wrapped call produced.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class RetrofitNetworkBridge {

    public static ResponseBody okhttp3Response_body(Response r) {
        Logger.d("RetrofitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/RetrofitNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
        // Called outside the try, so a null or failing response throws to the caller instead of
        // being logged.
        ResponseBody result = r.body();

        try {
            int responseHashcode = System.identityHashCode(r);
            // The record is removed, not read, so afterwards only the body key holds it; a second
            // body() call on the same response finds nothing and moves nothing.
            NetworkBridge.RequestInfo info = NetworkBridge.b.remove(responseHashcode);
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body response id " + responseHashcode + ", info " + info);
            if (info != null) {
                int bodyHashcode = System.identityHashCode(result);
                // Re-keys the record under the body's identity so the source() hook below can find
                // it.
                NetworkBridge.b.put(bodyHashcode, info);
                Logger.d("SafeDKNetwork",
                        "retrofitokhttp3Response_body, removing response Id:" + responseHashcode + ", adding  responseBodyId:" + bodyHashcode + ", RequestInfo:" + info);
            }
        } catch (Throwable t) {
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body error " + t.getMessage());
        }

        return result;

    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody r) {
        Logger.d("RetrofitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/RetrofitNetworkBridge;->retrofitExceptionCatchingRequestBody_source(Lokhttp3/ResponseBody;)Lokio/BufferedSource;");
        BufferedSource result = r.source();
        try {
            int bodyHashcode = System.identityHashCode(r);
            Logger.d("SafeDKNetwork", "retrofit|retrofitExceptionCatchingRequestBody_source bodyId " + bodyHashcode + " retroReq " + NetworkBridge.b);

            // The record is read, not removed, so repeated source() calls on the same body each
            // find it and each wrap their own source.
            NetworkBridge.RequestInfo info = NetworkBridge.b.get(bodyHashcode);
            if (info != null) {
                // The wrapper receives both fields of the record and the body id; when there is no
                // record, the plain source is returned unchanged.
                result = CreativeInfoManager.a(info.a(), info.b(), result, bodyHashcode);
                Logger.d("SafeDKNetwork",
                        "retrofit|retrofitExceptionCatchingRequestBody_source found responseBodyId:" + bodyHashcode + ", RequestInfo:" + info + ", returning Source: " + result);
            }
        } catch (Throwable t) {
                Logger.d("SafeDKNetwork", "retrofit|retrofitExceptionCatchingRequestBody_source error " + t.getMessage());

        }
        return result;
    }

    public static okhttp3.Call retrofitOKHTTPCall_createRawCall(Object o) throws IOException {
        Logger.d("RetrofitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/RetrofitNetworkBridge;->retrofitOKHTTPCall_createRawCall(Ljava/lang/Object;)Lokhttp3/Call;");
        // Runs Retrofit's createRawCall reflectively on o; anything thrown here is not caught by
        // this method.
        okhttp3.Call c = (okhttp3.Call) NetworkBridge.invokeMethod("retrofit2.OkHttpCall", "createRawCall", o, null, null);
        Logger.d("SafeDKNetwork", "retrofitOKHTTPCall_createRawCall " + c);
        try{
            Request call = c.request();
            int reqId = System.identityHashCode(call);
            Logger.d("SafeDKNetwork", "retrofitOKHTTPCall_createRawCall reqId " + reqId + " url: " + call.url().toString());

            NetworkBridge.RequestInfo info = NetworkBridge.b.get(reqId);
            if (info != null) {
                // Keeps the record's first field and sets the second to the request's URL string,
                // replacing the old record under the same request id.
                NetworkBridge.RequestInfo info1 = new NetworkBridge.RequestInfo(info.a(), call.url().toString());
                NetworkBridge.b.put(
                        reqId, info1);
                Logger.d("SafeDKNetwork",
                        "retrofitOKHTTPCall_createRawCall, updating reqId:" + reqId + ", RequestInfo:" + info1);
            }

        } catch (Throwable t) {
            Logger.d("SafeDKNetwork", "retrofit|retrofitOKHTTPCall_createRawCall error " + t.getMessage());
        }
        // If c is null, c.request() throws inside the try, the error is only logged, and null is
        // returned.
        return c;
    }

}
