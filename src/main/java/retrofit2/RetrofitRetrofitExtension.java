/*
 * Wraps Retrofit's OkHttpCall clone and response parsing so that request-tracking entries in
 * NetworkBridge.b follow the call's data. The map is keyed by identity hash codes. Clone moves an
 * entry from the original call's request to the clone's request. Parse moves it from the request
 * to the raw response body, then delegates. Tracking errors are caught and logged, so the wrapped
 * result is still returned.
 */
package retrofit2;

import com.safedk.android.internal.partials.NetworkBridge;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.annotations.PartialClassExtension;

import java.io.IOException;

@PartialClassExtension(partialName = "Network")
public class RetrofitRetrofitExtension {

    public static <T> OkHttpCall<T> retrofitOkHttpCall_clone(Object thisObj, ServiceMethod<T, ?> serviceMethod, Object[] args) {
        Logger.d("RetrofitNetwork|SafeDK: Partial-Network> Lretrofit2/RetrofitRetrofitExtension;->retrofitOkHttpCall_clone(Ljava/lang/Object;Lretrofit2/ServiceMethod;[Ljava/lang/Object;)Lretrofit2/OkHttpCall;");

        // The clone is built before the try, so it is returned even if moving the entry throws.
        OkHttpCall<T> toRet = new OkHttpCall<T>(serviceMethod, args);

        try{
            OkHttpCall thiz = (OkHttpCall)thisObj;
            int reqId = System.identityHashCode(thiz.request());
            // Remove, not get: the old key is dropped so the entry lives only under the clone's
            // request.
            NetworkBridge.RequestInfo reqInfo = NetworkBridge.b.remove(reqId);
            Logger.d("SafeDKNetwork", "retrofitOkHttpCall_clone id " +  reqId + " reqInfo " + reqInfo);
            if(reqInfo != null){
                int newReqId = System.identityHashCode(toRet.request());
                NetworkBridge.b.put(newReqId, reqInfo);
                Logger.d("SafeDKNetwork", "retrofitOkHttpCall_clone, replacing reqId:" + reqId + ", with cloned reqId:" + newReqId
                        + ", RequestInfo:" + reqInfo);
            }

        }catch (Throwable e){
            Logger.d("SafeDKNetwork", "retrofitOkHttpCall_clone, error  " +  e.getMessage());
        }
       return toRet;
    }

    public static <T> Response<T> retrofitOkHttpCall_parseResponse(OkHttpCall<T> thiz, okhttp3.Response rawResponse) throws IOException{
        Logger.d("RetrofitNetwork|SafeDK: Partial-Network> Lretrofit2/RetrofitRetrofitExtension;->retrofitOkHttpCall_parseResponse(Lretrofit2/OkHttpCall;Lokhttp3/Response;)Lretrofit2/Response;");

        try{
            int reqId = System.identityHashCode(thiz.request());
            // After this the entry is keyed only by the response body's identity, not by the
            // request's.
            NetworkBridge.RequestInfo info = NetworkBridge.b.remove(reqId);
            Logger.d("SafeDKNetwork", "retrofitOkHttpCall_parseResponse id " +  reqId + ", info " + info);
            if(info != null){
                int responseBodyId = System.identityHashCode(rawResponse.body());
                NetworkBridge.b.put(responseBodyId, info);
                Logger.d("SafeDKNetwork", "retrofitOkHttpCall_parseResponse, removing reqId:" + reqId + ", adding  responseBodyId:" + responseBodyId
                        + ", RequestInfo:" + info);
            }

        }catch (Throwable e){
            Logger.d("SafeDKNetwork", "retrofitOkHttpCall_parseResponse error " +  e.getMessage());
        }

        // Parsing runs outside the try, so its IOException reaches the caller, unlike tracking
        // errors.
        return thiz.parseResponse(rawResponse);

    }

}
