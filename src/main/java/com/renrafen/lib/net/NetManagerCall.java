/*
 * Builds and runs OkHttp calls for the library's Request objects. createCall merges base, global,
 * optional extra and per-request parameters and headers, signs and encrypts the parameters through
 * NET when the request asks and security is loaded, and turns the result into a GET URL or a POST
 * body. The two call methods run that Call synchronously or through enqueue. After each response,
 * fixTime may read a server "_timestamp" from the body, store the local clock offset and send the
 * request again so later timestamps use the corrected clock. init must run before any call,
 * because it creates the client, helpers and base-parameter fields and registers listeners that
 * keep device id, first-open time and referrer current. AsyncCallback delivers async results
 * either on the OkHttp thread or on the main thread, as the Request asks.
 */
package com.renrafen.lib.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.config.GlobalLog;
import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.net.extra.ExtraParams;
import com.renrafen.lib.security.NET;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 这里是{@link NetManager}的真实实现者
 */
class NetManagerCall {

    /**
     * Content type of the default POST body, which carries the params string as form-urlencoded
     * UTF-8 text.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static final String CONNECT_TIMEOUT = "connect_timeout";
    private static final String WRITE_TIMEOUT = "write_timeout";
    private static final String READ_TIMEOUT = "read_timeout";

    /**
     * SharedPreferences file and key that keep the server clock offset in milliseconds across
     * restarts; init reads it and fixTime writes it.
     */
    private static final String TAB_NAME = "__toollib_net_config";
    private static final String KET_TIME_DIFF = "time_diff";

    private static final String TAG = "NetManagerCall";

    /**
     * All of these stay null until init runs, so every call path requires init first.
     */
    private Context mApplicationContext;
    private HeaderUtil mHeaderUtil;
    private Cache mOkHttpCache;
    private OkHttpClient mOkHttpClient;

    //基础参数
    private String mDeviceId;
    /**
     * These are passed to ParamsUtil on every request and are reassigned by listeners registered
     * in init, so their values can change between two requests.
     */
    private String mReferrer;
    private String mFTime;

    /**
     * 原始的OkHttpClient 作为共享的基础Client
     */
    final OkHttpClient originOkHttpClient = new OkHttpClient();
    /**
     * Created in init; createCall merges its output only for requests whose getAddExtraParams() is
     * true, between the global and the per-request params.
     */
    private ParamsUtil mParamsUtil;
    private ExtraParams mPrivacyExtraParams;

    /*********************************加密相关*****************************/
    private SharedPreferences mSharedPreferences;
    /**
     * Local time minus server time in milliseconds, or 0 when nothing is stored. createCall
     * subtracts it from the current time to build "_timestamp".
     */
    private long mTimeDiff;

    /**
     * 创建基础的Headers
     *
     * @return 基础的Headers
     */
    private Headers createBaseHeaders() {
        //因为okhttp要求所有的header String 不能是unicode编码 我这里做了转换
        String ua = utf8ToUnicode(mHeaderUtil.getHeader(mApplicationContext));
        return Headers.create(
                "User-Agent",
                ua
        );
    }

    /**
     * 创建基础的Params
     *
     * @return 基础的Params
     */
    private Params createBaseParams() {
        // Built fresh for each request, so the latest device id, referrer and first-open time from
        // the listeners are used.
        Params baseParams = Params.create();
        mParamsUtil.addParams(mApplicationContext, baseParams, mFTime, mReferrer, mDeviceId);
        return baseParams;
    }

    /**
     * 根据Request 创建一个Call对象
     * 优先级从低->高 如下 也就是说 如果出现了重复的key 那么后续具备更高权限的key会覆盖前面相同的key
     * 默认基础情况下的Header {@link NetManagerCall#createBaseHeaders()}
     * Global设置的Header {@link NetManager#getGlobalHeader()}
     * Request设置的Header {@link Request#getHeader()}
     * -------------------------------------------------------
     * 默认基础情况下的param {@link NetManagerCall#createBaseParams()}
     * Global设置的Params {@link NetManager#getGlobalParams()}
     * Request设置的Params {@link Request#getParams()}
     *
     * @param request         request
     * @param requestResponse 真实的结果对象
     */
    private Call createCall(@Nullable Context context, @Nullable Request request, ResponseImpl requestResponse) {
        //先设置好参数
        requestResponse.setRequest(request);
        // The response already holds the request, even null, before an early return. The sync path
        // then returns this bare ResponseImpl, and the async path hands it to AsyncCallback.run.
        if (request == null) //未设置请求的对象
            return null;
        if (!request.check()) {//校验请求的参数
            return null;
        }

        //参数
        Params params = createBaseParams();
        params.merge(NetManager.getInstance().getGlobalParams());

        if (request.getAddExtraParams()) {
            // Extra params go in before the request's own params, so a request key with the same
            // name replaces an extra one.
            params.merge(mPrivacyExtraParams.getExtraParams(context));
        }
        params.merge(request.getParams());

        //开始加密相关
        int signVersion = request.getSignVersion();
        int requestVersion = request.getRequestVersion();
        int responseVersion = request.getResponseVersion();
        // Signing runs after every merge, and "_timestamp" is set first, so the signature covers
        // the final key set including the timestamp. When security is not loaded, no signing
        // happens, but the Security-Controller header below is still added because that check
        // looks only at the versions.
        if (signVersion > 0 && SecurityController.loadedSecurity()) {//signVersion>0 表示要签名 签名的时候 需要加全部参数
            //用校准后的时间差修正本地时间
            //后台需要的是秒级时间戳
            params.set("_timestamp", String.valueOf((System.currentTimeMillis() - mTimeDiff) / 1000));
            // The result is read as flat name/value pairs at even and odd indexes. For example,
            // ["a","1","b","2"] sets a=1 and b=2, replacing any params of the same names. A null
            // result adds nothing.
            String[] extraParams = NET.getSign(params.toArray(), signVersion);
            if (extraParams != null) {
                for (int index = 0; index < extraParams.length; index += 2) {
                    String name = extraParams[index];
                    String val = extraParams[index + 1];
                    params.set(name, val);
                }
            }
        }
        // The string is taken after signing, so the log and the sent data both include the
        // signature fields.
        String paramsStr = params.toString();
        GlobalLog.log()
                .d("参数:" + paramsStr);
        if (requestVersion > 0 && SecurityController.loadedSecurity()) {//requestVersion>0 表示要加密请求的params
            // Encryption replaces the whole params string. A non-empty result is URL-encoded
            // through NetURLEncoder, so a global encoder set on NetManager applies here. If
            // encoding throws, the encrypted text is sent without encoding, and an empty result is
            // sent as empty.
            paramsStr = NET.encrypt(paramsStr, requestVersion);
            if (!TextUtils.isEmpty(paramsStr)) {
                //加密后的参数需要进行一次UrlEncode
                try {
                    paramsStr = NetURLEncoder.encode(paramsStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // The Response therefore exposes the signed plaintext params, not the encrypted string
        // that went on the wire.
        requestResponse.setParams(params);//这里设置的是加密之前的params

        //头信息
        Headers headers = createBaseHeaders()
                .merge(NetManager.getInstance().getGlobalHeader())
                .merge(request.getHeader());

        //处理加密服务器Header
        String secArgsStrings = "v=" + request.getSafetyController();
        // Any non-zero version, negative ones included, adds "Security-Controller: v=<safety
        // controller>". A null merged header set is replaced by a new one, which is also stored
        // back on the request.
        if (signVersion != 0 || requestVersion != 0 || responseVersion != 0) {//表示这一次请求需要加密
            if (headers != null) {
                headers.set("Security-Controller", secArgsStrings);
            } else {
                headers = Headers.create("Security-Controller", secArgsStrings);
                //顺便将他放到request中

                request.setHeader(headers);
            }
        }


        //注入到响应的Headers
        requestResponse.setHeaders(headers);

        //构建OkHttp的Headers
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        // Each name and value is escaped with utf8ToUnicode, and null entries are skipped, to
        // build the OkHttp header list.
        if (headers.size() > 0) {
            for (int a = 0; a < headers.size(); ++a) {
                Headers.NameValue nameValues = headers.get(a);
                if (nameValues != null) {
                    //因为okhttp要求所有的header 不能是unicode编码 我这里做了转换
                    builder.add(utf8ToUnicode(nameValues.getName()), utf8ToUnicode(nameValues.getValue()));
                }
            }
        }
        okhttp3.Headers okHttpHeaders = builder.build();

        //新请求
        okhttp3.Request.Builder reqBuilder = new
                okhttp3.Request.Builder();

        okhttp3.Request httpRequest = null;
        // For GET, params go into the URL. For example, "/a?b=1" plus "c=2" becomes "/a?b=1&c=2",
        // "/a?" becomes "/a?c=2", and "/a" becomes "/a?c=2". An empty params string leaves the URL
        // unchanged.
        if (request.getMethod() == Method.GET) {
            String processUrl = request.getUrl();
            if (!TextUtils.isEmpty(paramsStr)) {
                // URL中已经带了? 则追加参数 否则补上?
                if (!TextUtils.isEmpty(processUrl) && processUrl.contains("?")) {
                    if (processUrl.endsWith("&") || processUrl.endsWith("?")) {
                        processUrl = String.format("%s%s", processUrl, paramsStr);
                    } else {
                        processUrl = String.format("%s&%s", processUrl, paramsStr);
                    }
                } else {
                    processUrl = String.format("%s?%s", processUrl, paramsStr);
                }
            }
            httpRequest = reqBuilder.
                    url(processUrl)
                    .headers(okHttpHeaders)
                    .get()
                    .build();
        } else if (request.getMethod() == Method.POST) {
            // POST keeps the request URL unchanged. The cast assumes any body set on the request
            // is a RequestBodyImpl.
            reqBuilder = reqBuilder
                    .url(request.getUrl())
                    .headers(okHttpHeaders);
            RequestBodyImpl requestBody = (RequestBodyImpl) request.getBody();
            // A custom body with a real OkHttp body replaces the params entirely, so merged
            // params, signature and encryption are not sent in that case.
            if (requestBody != null && requestBody.getRealRequestBody() != null) {//处理自定义的Body
                reqBuilder.post(requestBody.getRealRequestBody());
            } else {//普通的Body
                reqBuilder.post(okhttp3.RequestBody.create(MEDIA_TYPE_JSON, paramsStr));
            }
            httpRequest = reqBuilder.build();
        } else {
            // Any method other than GET or POST produces no Call, which callers treat the same as
            // a failed build.
            return null;
        }
        // The Call runs on the configured client from init, with cache and timeouts, not on
        // originOkHttpClient.
        return mOkHttpClient.newCall(httpRequest);
    }


    /**
     * 创建/配置一个OKHttpClient对象
     *
     * @param connectTimeoutMillis connectTimeoutMillis
     * @param writeTimeoutMillis   writeTimeoutMillis
     * @param readTimeoutMillis    readTimeoutMillis
     * @return OKHttpClient对象
     */
    private OkHttpClient createOkHttpClient(Context context,
                                            long connectTimeoutMillis,
                                            long writeTimeoutMillis,
                                            long readTimeoutMillis) {
        // Zero or negative timeouts fall back to 10 s connect, 10 s write and 20 s read.
        if (connectTimeoutMillis <= 0) {
            connectTimeoutMillis = 1000 * 10;
        }
        if (writeTimeoutMillis <= 0) {
            writeTimeoutMillis = 1000 * 10;
        }
        if (readTimeoutMillis <= 0) {
            readTimeoutMillis = 1000 * 20;
        }

        // Deriving from the shared origin client through newBuilder lets both clients share
        // OkHttp's connection pool and dispatcher.
        final OkHttpClient.Builder builder = originOkHttpClient.newBuilder();

        //网络缓存 100M 大小的缓存路径
        File cacheDirectory = new File(
                context.getCacheDir(),
                "net");
        // Disk cache in <cacheDir>/net capped at 1024 * 1024 * 100 = 104857600 bytes. Each call to
        // this method replaces mOkHttpCache.
        mOkHttpCache = new Cache(
                cacheDirectory,
                1024 * 1024 * 100
        );
        builder
                .cache(mOkHttpCache);

        //超时时间
        builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    /**
     * 判断是否需要触发fixTime!!!!!!
     */
    @SuppressLint("ApplySharedPref")
    private boolean fixTime(Context context,
                            @NonNull Request request,
                            @NonNull Response response) {
        // Only requests whose responses are marked as encrypted can trigger a clock fix; every
        // other request returns false at once.
        if (!request.isUseEncryptResponse()) {//不是加密接口 不允许调用这个函数!!!!
            return false;
        }
        if (request.needFixTime()) {
            try {
                // The whole body is read as a string here, which consumes it whether or not a
                // timestamp is found. The response is closed and true returned only when the JSON
                // has "_timestamp".
                String bodyResponse = response.getBody().string();
                JSONObject jsonObject = new JSONObject(bodyResponse);
                if (jsonObject.has("_timestamp")) {
                    long timeUTC = jsonObject.optLong("_timestamp");//后台返回秒级时间戳
                    // Example: a server value of 1000000 s (1000000000 ms) and a local time of
                    // 1000500000 ms give mTimeDiff = 500000.
                    mTimeDiff = System.currentTimeMillis() - timeUTC * 1000;//现在本地的时间戳-后台给的时间戳
                    // commit() writes synchronously before returning, so the new offset is on disk
                    // before the retry starts. It writes through the application context, not the
                    // context argument.
                    mApplicationContext.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE)
                            .edit()
                            .putLong(KET_TIME_DIFF, mTimeDiff)
                            .commit();//这里调用commit->同步写入到本地文件中
                    response.close();//用完立马关闭
                    return true;
                }
            } catch (Exception e) {
                // Parse or read errors only print a trace and end in false, so no retry happens.
                e.printStackTrace();
            }
        }
        return false;
    }

    private String utf8ToUnicode(String inStr) {
        char[] myBuffer = inStr.toCharArray();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inStr.length(); i++) {
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(myBuffer[i]);
            if (ub == Character.UnicodeBlock.BASIC_LATIN) {
                sb.append(myBuffer[i]);
            } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                sb.append((char) (myBuffer[i] - 65248));

            } else {
                short s = (short) myBuffer[i];
                String hexS = Integer.toHexString(s);
                while (hexS.length() < 4) {
                    hexS = "0" + hexS;
                }
                String unicode = ("\\u" + hexS).toLowerCase();
                if (unicode.contains("ffff")) {
                    if (unicode.length() >= 10) {
                        unicode = unicode.replaceAll("ffff", "");
                    }
                }
                sb.append(unicode);
            }
        }
        return sb.toString();
    }

    /**
     * Request 转换为真正的可处理的 Call
     * 1 先通过createCall 拿到Call对象
     * 2 之后同步执行 需要校准时间时重新请求
     *
     * @param request request
     * @return 请求结果
     */
    Response call(Context context, Request request) {
        // Always returns a ResponseImpl, even when no Call could be built. An exception from
        // execute is stored as code -1 with its message.
        ResponseImpl responseImpl = new ResponseImpl();
        //先通过createCall 拿到Call对象
        Call call = createCall(context, request, responseImpl);
        if (call != null) {
            try {
                responseImpl.setOkHttpResponse(call.execute());
            } catch (Exception e) {
                e.printStackTrace();
                responseImpl.setException(-1, e.getMessage());
            }
            //需要fixTime!! 并且重新调用
            if (fixTime(context, request, responseImpl)) {
                //清理加密相关
                request.clearFixTime();
                // The retry rebuilds the call, so its "_timestamp" uses the offset fixTime just
                // stored. Recursion goes on only as long as fixTime keeps returning true.
                return call(context, request);
            }
        }
        return responseImpl;
    }


    /**
     * Request 转换为真正的可处理的 Call
     * 1 先通过createCall 拿到Call对象
     * 2 之后异步执行 需要校准时间时重新请求
     *
     * @param request  request
     * @param callback callback
     */
    void call(Context context, Request request, NetManager.Callback<Response> callback) {
        ResponseImpl responseImpl = new ResponseImpl();
        //先通过createCall 拿到Call对象
        final Call call = createCall(context, request, responseImpl);
        if (call != null) {
            // This wrapper intercepts success to run fixTime. On a retry it sets mRetried, so
            // AsyncCallback's following onComplete is swallowed and only the retried request
            // reports completion to the caller. Failures pass straight through.
            call.enqueue(new AsyncCallback(context, mOkHttpClient, request, responseImpl, new NetManager.Callback<Response>() {
                private boolean mRetried;
                @Override
                public void onSuccess(@Nullable Context callbackContext, Response response) {
                    if (fixTime(callbackContext, response.getRequest(), response)) {//是否需要fixTime！！
                        //清理加密相关
                        response.getRequest().clearFixTime();
                        mRetried = true;
                        // Re-enters this method with the original request and callback, which
                        // builds and enqueues a new Call.
                        call(callbackContext, request, callback);
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(callbackContext, response);
                    } else {
                        // With no caller callback, the response is closed so its connection is
                        // released.
                        response.close();
                    }
                }

                @Override
                public void onComplete(@Nullable Context callbackContext) {
                    if (!mRetried && callback != null) {
                        callback.onComplete(callbackContext);
                    }
                }

                @Override
                public void onFailed(@Nullable Context callbackContext, Response response) {
                    if (callback != null) {
                        callback.onFailed(callbackContext, response);
                    }
                }
            }));
        } else {
            // When no Call could be built, run() executes directly on OkHttp's dispatcher executor
            // and not through doResult, so the callback arrives on that background thread. With a
            // null callback, nothing runs.
            if (callback != null) {
                mOkHttpClient
                        .dispatcher()
                        .executorService()
                        //创建Call失败时也需要回调callback
                        .execute(new AsyncCallback(context, mOkHttpClient, request, responseImpl, callback));
            }
        }
    }


    void init(Context context) {
        // The stored context is used afterwards for SharedPreferences, the helpers and DeviceId.
        mApplicationContext = context;
        //初始化okhttp
        this.mOkHttpClient = createOkHttpClient(
                context,
                NetManager.sConnectTimeoutMillis,
                NetManager.sWriteTimeoutMillis,
                NetManager.sReadTimeoutMillis
        );
        //初始化Header
        this.mHeaderUtil = new HeaderUtil(mApplicationContext);


        //初始化参数
        mParamsUtil = new ParamsUtil(mApplicationContext);
        //初始化加密
        try {
            mSharedPreferences = mApplicationContext.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);
            // A missing key reads as 0, so requests use the raw local time until the first
            // fixTime.
            mTimeDiff = mSharedPreferences.getLong(KET_TIME_DIFF, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化隐私数据
        mPrivacyExtraParams = new ExtraParams(context);

        //初始化基本添参数 DeviceId Referrer首次打开时间
        mDeviceId = (String) GlobalConfig.getInstance()
                .getGlobalConfig("global_config_device_id");
        // The starting values come from GlobalConfig; the steps below may replace them.
        mReferrer = (String) GlobalConfig
                .getInstance()
                .getGlobalConfig("global_config_referrer");
        mFTime = (String) GlobalConfig.getInstance()
                .getGlobalConfig("global_config_first_open_time");
        //需要设置到header里面
        mHeaderUtil.setDeviceId(mDeviceId);


        // Each registration is wrapped in a Throwable catch, so a missing module only logs a
        // warning and the field keeps its last value. This listener keeps both mDeviceId and the
        // header's device id in step.
        try {
            //监听DeviceId
            GlobalConfig.getInstance().
                    registerGlobalConfigChangeListener("global_config_device_id", new GlobalConfig.OnGlobalConfigChangeListener() {
                        @Override
                        public void onChange(String key, Object oldVal, Object newVal) {
                            mDeviceId = (String) newVal;
                            //需要设置到header里面
                            mHeaderUtil.setDeviceId(mDeviceId);
                        }
                    });
        } catch (Throwable e) {
            GlobalLog.libLog().w("Global无法监听KEY_DEVICE_ID");
        }

        try {
            //监听首次打开时间
            GlobalConfig.getInstance().
                    registerGlobalConfigChangeListener("global_config_first_open_time", new GlobalConfig.OnGlobalConfigChangeListener() {
                        @Override
                        public void onChange(String key, Object oldVal, Object newVal) {
                            mFTime = (String) newVal;
                        }
                    });
        } catch (Throwable e) {
            GlobalLog.libLog().w("Global无法监听KEY_DEVICE_ID");
        }

        // Reads the current referrer now and also subscribes to later updates.
        try {
            //监听referrer
            mReferrer = AppUseInfo.getInstance().getReferrer();
            AppUseInfo.getInstance()
                    .registerReferrer(new AppUseInfo.ReferrerListener() {
                        @Override
                        public void onReferrer(String referrer) {
                            mReferrer = referrer;
                        }
                    });
        } catch (Throwable e) {
            GlobalLog.libLog().w("没有集成appusage,网络库将失去一个必要参数 referrer!!!");
        }

        try {
            // Replaces the GlobalConfig device id read above with the DeviceId module's value when
            // that module is available.
            mDeviceId = DeviceId.getDeviceId(mApplicationContext);
            //需要设置到header里面
            mHeaderUtil.setDeviceId(mDeviceId);
        } catch (Throwable e) {
            GlobalLog.libLog().w("没有集成device,网络库将失去一个必要参数 uid!!!");
        }

        try {
            //再次尝试获取referrer
            mReferrer = AppUseInfo.getInstance().getReferrer();//首次极端的可能会获取到null
            if (TextUtils.isEmpty(mReferrer)) {
                AppUseInfo.getInstance()
                        .registerReferrer(new AppUseInfo.ReferrerListener() {
                            @Override
                            public void onReferrer(String referrer) {
                                mReferrer = referrer;
                            }
                        });
            }
        } catch (Throwable throwable) {
            mReferrer = null;
        }
    }


    /**
     * Bridges OkHttp's callback to NetManager.Callback and also works as a Runnable for
     * main-thread posting or direct execution. The Context is held only weakly, so a pending
     * request does not keep it reachable.
     */
    private static class AsyncCallback implements okhttp3.Callback, Runnable {
        private WeakReference<Context> context;
        private OkHttpClient okHttpClient;
        private Request request;
        private ResponseImpl response;
        private NetManager.Callback<Response> callback;

        AsyncCallback(
                @Nullable Context context,
                OkHttpClient okHttpClient,
                Request request,
                ResponseImpl response,
                NetManager.Callback<Response> callback) {
            // A null context leaves the reference null, and run() then passes null to the
            // callback.
            if (context != null) {
                this.context = new WeakReference<>(context);
            }
            this.okHttpClient = okHttpClient;
            this.request = request;
            this.response = response;
            this.callback = callback;
        }


        //这是运行在了callback线程
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // Network failures use the same code -1 as synchronous exceptions.
            this.response.setException(-1, e.getMessage());
            doResult();
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            this.response.setOkHttpResponse(response);
            doResult();
        }

        private void doResult() {
            // Results hop to the main thread only when the request exists and asks for it;
            // otherwise they run on the calling OkHttp thread.
            boolean mainThread = request != null && request.getCallbackOnMainThread();
            if (mainThread) {
                sMainHandle.post(this);
            } else {
                this.run();
            }
        }

        /**
         * A single main-looper Handler shared by every instance.
         */
        private static Handler sMainHandle = new Handler(Looper.getMainLooper());


        @Override
        public void run() {
            // Without a callback, the response is just closed. Otherwise exactly one of onSuccess
            // or onFailed is called, chosen by isSuccessful, and then onComplete is called.
            if (this.callback == null) {//callback没有 那么直接结束掉
                if (this.response != null) {
                    this.response.close();
                }
            } else {
                Context optContext = null;
                if (this.context != null) {
                    optContext = this.context.get();
                }
                if (this.response != null && this.response.isSuccessful()) {//成功就直接调用成功回调
                    this.callback.onSuccess(optContext, this.response);
                } else {
                    this.callback.onFailed(optContext, this.response);
                }
                this.callback.onComplete(optContext);
            }
        }
    }
}
