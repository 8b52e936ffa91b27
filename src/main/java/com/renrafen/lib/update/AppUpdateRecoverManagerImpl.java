/*
 * Runs a background loop that, at most once a day, asks a server for update and recovery data,
 * stores what it gets back, and passes request, parse and display events to registered callbacks.
 * One static handler thread runs every request and show step. Starting work posts one request
 * message and one show message. Each re-posts itself ten minutes later; the request message does
 * so only while work is started. A successful response is parsed into an update message, which is
 * stored and offered to each auto-show channel, and a recovery message, which is kept in memory
 * and drives a notification and a recovery screen on activity resume.
 */
package com.renrafen.lib.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;
import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.NetUtil;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.tools.AppUtil;
import com.renrafen.lib.update.callback.CallbackInfo;
import com.renrafen.lib.update.callback.IRecoverCallback;
import com.renrafen.lib.update.callback.IUpdateCallback;
import com.renrafen.lib.update.message.RecoverMessage;
import com.renrafen.lib.update.message.UpdateMessage;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
final class AppUpdateRecoverManagerImpl extends AppUpdateRecoverManager {
    /**
     * Minimum gap between successful server requests: 86,400,000 ms. The handler wakes far more
     * often, and reallyRequest returns early until this much time has passed.
     */
    private static final long REQUEST_INTERVAL = TimeUnit.DAYS.toMillis(1);
    /**
     * Preferences file that holds only the time of the last successful request.
     */
    private static final String SP_NAME = "lib_update_impl_sp";
    private static final String LAST_REQUEST_TIME = "last_request_time";

    /**
     * Message codes for the two loops on UpdateHandle; handleMessage checks each code separately.
     */
    private static final int MSG_REQUEST = 1;
    private static final int MSG_SHOW = 2;
    /**
     * Period of both loops: 600,000 ms. Up to 144 wake-ups a day can occur, but at most one of
     * them reaches the network once a request has succeeded.
     */
    private static final long TIME = TimeUnit.MINUTES.toMillis(10);

    /**
     * Shared by every instance. It is started in the static initializer, so the looper exists
     * before any instance field asks for it.
     */
    private static final HandlerThread sHandlerThread = new HandlerThread("update_request_thread");

    static {
        sHandlerThread.start();
    }

    /**
     * Log tag taken from the base class name, not from this class.
     */
    private String TAG = AppUpdateRecoverManager.class.getSimpleName();

    /**
     * getLooper blocks until the thread's looper is ready. The thread was started during class
     * initialization, so this call returns a usable looper.
     */
    private final UpdateHandle mUpdateHandle = new UpdateHandle(sHandlerThread.getLooper());
    /**
     * Both callback lists are guarded by mCallbackLock. The channel map below is guarded by
     * mChannelLock.
     */
    private final List<IUpdateCallback> mUpdateCallback = new ArrayList<>();
    private final List<IRecoverCallback> mRecoverCallbacks = new ArrayList<>();
    private final Map<String, IUpdateChannel> mUpdateChannel = new HashMap<>();
    private ReadWriteLock mChannelLock = new ReentrantReadWriteLock();
    private ReadWriteLock mCallbackLock = new ReentrantReadWriteLock();

    /**
     * Persists the last parsed update message. reallyShow and onActionSkip read it back from here
     * rather than from memory.
     */
    private UpdateMessageDB mUpdateMessageDB = new UpdateMessageDB();
    /**
     * Volatile because the handler thread reads it in handleMessage while other threads call
     * startWork and stopWork.
     */
    private volatile boolean mStarted = false;
    /**
     * Set as a field initializer, so it is already assigned when the constructor body passes it to
     * the recovery store and casts it.
     */
    private Context mApplicationContext = GlobalConfig.getInstance().getGlobalContext();

    private RecoverMessageDB mRecoverMessageDB;
    /**
     * Written on the handler thread and read in onActivityResumed on the main thread. Volatile
     * makes a newly parsed message visible to the main thread.
     */
    private volatile RecoverMessage mRecoverMessage;

    /**
     * Loads the saved recovery message, hooks activity resumes, starts the request loop, and then
     * requires a non-empty domain URL.
     */
    private AppUpdateRecoverManagerImpl() {
        this.mRecoverMessageDB = new RecoverMessageDB(mApplicationContext);
        // Reads the recovery message saved by an earlier run, so a resumed activity can show the
        // recovery screen before any new request completes.
        mRecoverMessage = mRecoverMessageDB.getRecoverMessage(mApplicationContext);
        // The global context must be the Application itself; any other context type makes this
        // cast throw.
        Application app = (Application) mApplicationContext;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Checked on every resume of any activity, so the recovery screen appears again
                // each time the user returns to the app while hadRecover is true.
                if (mRecoverMessage != null && mRecoverMessage.hadRecover(activity)) {
                    // Without this check, resuming the recovery screen would launch itself again
                    // on each resume.
                    if (!(activity instanceof RecoverActivity)) {
                        RecoverActivity.luanchActivity(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });

        // 默认启动自动请求
        startWork();

        // Same domain lookup as getUrl. An empty value aborts construction with a
        // RuntimeException.
        String url = GlobalConfig.getInstance().getDomainConfig().getDomainUrl(3);
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Please check [com.renrafen.lib.protocol:protocol] version");
        }
        if (GlobalConfig.getInstance().isDebug()) {
            Log.e(TAG, "RecoveryDomain:" + url);
        }
    }

    /**
     * Builds the query sent with each request: locale, app version and package, whether Google
     * Play is present, screen size, device build data and network type, all as strings.
     */
    private Params getHttpRequestParams(Context context) {
        Params params = Params.create()
                .set("language", Locale.getDefault().getLanguage())
                .set("vcode", String.valueOf(AppUtil.getVersionCode(context)))
                .set("vname", AppUtil.getVersionName(context))
                .set("pkg", context.getPackageName())
                .set("googleplay", String.valueOf(UpdateUtils.hasGooglePlay(context)))
                .set("cc", Locale.getDefault().getCountry());
        // If the window manager is unavailable, the point stays (0, 0), so the server receives sw
        // and sh as "0".
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point(0, 0);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
        }
        params.set("sw", String.valueOf(point.x));
        params.set("sh", String.valueOf(point.y));
        params.set("brand", String.valueOf(Build.BRAND));
        params.set("model", Build.MODEL);
        params.set("os_ver", Build.VERSION.RELEASE);
        params.set("os_vcode", String.valueOf(Build.VERSION.SDK_INT));
        params.set("network", NetUtil.getNetTypeName(context));

        return params;
    }

    /**
     * Returns 0 when no request has succeeded yet, so the first check in reallyRequest always
     * passes.
     */
    private long getLastRequestTime(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(LAST_REQUEST_TIME, 0);
    }

    /**
     * Appends a fixed path to the domain URL that the constructor has already checked is
     * non-empty.
     */
    private String getUrl() {
        return GlobalConfig.getInstance().getDomainConfig().getDomainUrl(3) + "/2/all/appinfo/info";
    }

    /**
     * Logs the call, then starts the activity. A null intent is dropped without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * apply writes asynchronously; the in-memory preference value changes at once, so the next
     * getLastRequestTime sees it.
     */
    private void setLastRequestTime(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(LAST_REQUEST_TIME, System.currentTimeMillis())
                .apply();
    }

    @Override
    void actionCancel(Context context, IUpdateChannel channel, UpdateMessage message) {

    }

    @Override
    void actionSkip(Context context, IUpdateChannel channel, UpdateMessage message) {

    }

    /**
     * Chooses where the user goes to update. When Google Play is the default, it uses the
     * message's Play URL, or the app download manager if that URL is empty. Otherwise it opens the
     * message's download URL in a viewer.
     */
    @Override
    void actionUpdate(Context context, IUpdateChannel channel, UpdateMessage message) {
        // 如果是谷歌升级
        if (UpdateUtils.isGooglePlayDefault(context)) {
            if (TextUtils.isEmpty(message.getGpUrl())) {
                try {
                    // Passes this app's own package name, so the download manager targets the
                    // installed app. Any exception is printed and swallowed.
                    DownloadAppManager.getInstance().downloadApp(context, context.getPackageName(), "app_update");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = UpdateUtils.getActionIntent(context, message.getGpUrl(), "app_update");
                try {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Unlike the Play branches, this start is not inside a try block, so an exception from
            // it reaches the caller.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(message.getDownloadUrl());
            intent.setData(uri);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }

    /**
     * Duplicates, compared with equals, are ignored. Callbacks must not register other callbacks
     * from inside a dispatch on the same thread: the dispatch holds the read lock, and a
     * ReentrantReadWriteLock read lock cannot be upgraded to the write lock.
     */
    @Override
    public AppUpdateRecoverManager addProcessCallback(@NonNull IUpdateCallback callback) {
        mCallbackLock.writeLock().lock();
        if (!mUpdateCallback.contains(callback)) {
            mUpdateCallback.add(callback);
        }
        mCallbackLock.writeLock().unlock();
        return this;
    }

    /**
     * Same duplicate rule and locking as addProcessCallback, but for the list that receives
     * request and recovery events.
     */
    @Override
    public AppUpdateRecoverManager addRecoverCallback(@NonNull IRecoverCallback callback) {
        mCallbackLock.writeLock().lock();
        if (!mRecoverCallbacks.contains(callback)) {
            mRecoverCallbacks.add(callback);
        }
        mCallbackLock.writeLock().unlock();
        return this;
    }

    /**
     * A null channel is ignored and the call returns this, so chained calls still work.
     */
    @Override
    public AppUpdateRecoverManager addUpdateChannel(IUpdateChannel channel) {
        if (channel == null) {
            return this;
        }
        mChannelLock.writeLock().lock();
        // 相同的key后添加的会覆盖前面添加的
        mUpdateChannel.put(channel.getChannelId(), channel);
        mChannelLock.writeLock().unlock();
        return this;
    }

    /**
     * Returns a snapshot taken under the read lock. The caller can iterate it without locking, and
     * changes to it do not affect the registered list.
     */
    @Override
    public List<IUpdateCallback> getProcessCallback() {
        mCallbackLock.readLock().lock();
        ArrayList<IUpdateCallback> list = new ArrayList<>(mUpdateCallback);
        mCallbackLock.readLock().unlock();
        return list;
    }

    /**
     * Returns the in-memory message. The context argument is not consulted.
     */
    @Override
    public RecoverMessage getRecoverMessage(Context context) {
        return mRecoverMessage;
    }

    @Override
    public IUpdateChannel getUpdateChannel(String id) {
        mChannelLock.readLock().lock();
        IUpdateChannel channel = mUpdateChannel.get(id);
        mChannelLock.readLock().unlock();
        return channel;
    }

    /**
     * Reads from the store on each call instead of from a cached field.
     */
    @Override
    public UpdateMessage getUpdateMessage(Context context) {
        return mUpdateMessageDB.getUpdateMessage(context);
    }

    /**
     * Reports the started flag only. The show loop keeps running after stopWork, so it is not
     * reflected here.
     */
    @Override
    public boolean isWorking(Void... args) {
        return mStarted;
    }

    /**
     * Every dispatcher below walks its list under the read lock and skips null entries. Callbacks
     * therefore run on the caller's thread, and registration from other threads waits until all of
     * them return.
     */
    @Override
    void onActionCancel(IUpdateChannel channel, CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onActionCancel(channel, info);
        }
        mCallbackLock.readLock().unlock();
    }


    /**
     * Records the stored update message as skipped before telling callbacks, so they already see
     * the skip persisted. The channel and info arguments do not affect which version is recorded.
     */
    @Override
    void onActionSkip(IUpdateChannel channel, CallbackInfo info) {
        // 设置已经跳过的版本
        mUpdateMessageDB.setSkipCurrentVersion(mApplicationContext, getUpdateMessage(mApplicationContext));
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onActionSkip(channel, info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onActionUpdate(IUpdateChannel channel, CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onActionUpdate(channel, info);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Request start, failure and success go to both callback lists. Update parse results go only
     * to update callbacks, and recovery parse results go only to recovery callbacks.
     */
    @Override
    void onBeginRequest(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onBeginRequest(info);
        }
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onBeginRequest(info);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Runs on the handler thread when the server response does not yield an update message.
     */
    @Override
    void onParseFailed(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onParseFailed(info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onParseSuccess(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onParseSuccess(info);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Recovery guide and notification events go only to recovery callbacks, under the same read
     * lock.
     */
    @Override
    void onRecoverGuideClick(@NonNull RecoverMessage recoverMessage, boolean isDeskTopClick) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRecoverGuideClick(recoverMessage, isDeskTopClick);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onRecoverGuideShow(@NonNull RecoverMessage recoverMessage, boolean isDeskTopShow) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRecoverGuideShow(recoverMessage, isDeskTopShow);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onRecoverNotificationClick(@NonNull RecoverMessage recoverMessage) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRecoverNotificationClick(recoverMessage);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onRecoverNotificationShow(@NonNull RecoverMessage recoverMessage) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRecoverNotificationShow(recoverMessage);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Reports a failed recovery parse. It is reached from reallyRequest with the error details
     * held in the update parse result.
     */
    @Override
    void onRecoverParseFailed(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onParseFailed(info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onRecoverParseSuccess(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onParseSuccess(info);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Sent to both lists. Error code 1 pairs with "no net" and code 2 with "no result".
     */
    @Override
    void onRequestFailed(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onRequestFailed(info);
        }
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRequestFailed(info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onRequestSuccess(CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onRequestSuccess(info);
        }
        for (IRecoverCallback callback : mRecoverCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onRequestSuccess(info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onShowFailed(IUpdateChannel channel, CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onShowFailed(channel, info);
        }
        mCallbackLock.readLock().unlock();
    }

    @Override
    void onShowSuccess(IUpdateChannel channel, CallbackInfo info) {
        mCallbackLock.readLock().lock();
        for (IUpdateCallback callback : mUpdateCallback) {
            if (callback == null) {
                continue;
            }
            callback.onShowSuccess(channel, info);
        }
        mCallbackLock.readLock().unlock();
    }

    /**
     * Removes whatever channel is registered under this channel's id, even if it is a different
     * instance that replaced it.
     */
    @Override
    public AppUpdateRecoverManager removeChannel(IUpdateChannel channel) {
        if (channel == null) {
            return this;
        }
        mChannelLock.writeLock().lock();
        mUpdateChannel.remove(channel.getChannelId());
        mChannelLock.writeLock().unlock();
        return this;
    }

    /**
     * Repeated calls while started do nothing. The first call posts one immediate request and one
     * immediate show.
     */
    @Override
    public void startWork(Void... args) {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mUpdateHandle.startAuto();
    }

    /**
     * Clears the started flag so an in-flight request does not re-post itself, and drops the
     * pending delayed request. Show messages are left in the queue.
     */
    @Override
    public void stopWork(Void... args) {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mUpdateHandle.stopAuto();
    }

    /**
     * Every message is handled on the static handler thread, so the network call and all callbacks
     * raised from here run off the main thread.
     */
    private class UpdateHandle extends Handler {
        private UpdateHandle(Looper looper) {
            super(looper);
        }

        /**
         * Sequence: check the day gap, report begin, check the network, fetch, report success and
         * save the time, parse the update message, then parse and possibly notify about the
         * recovery message.
         */
        @SuppressLint("MissingPermission")
        private void reallyRequest(Context applicationContext) {
            // Example: last success at 09:00. At 09:10 the difference is 600,000 ms, which is
            // below 86,400,000, so the method returns before any callback fires.
            long last = getLastRequestTime(applicationContext);
            // 判断两次相隔时间是否大于一天
            if (System.currentTimeMillis() - last < REQUEST_INTERVAL) {
                return;
            }
            // Reported only after the day check passes, so skipped wake-ups produce no callbacks.
            onBeginRequest(new CallbackInfo(1));
            // A missing network or an empty body returns without saving the request time, so the
            // next ten-minute wake-up tries again.
            if (!NetUtil.hasNetWork(applicationContext)) {
                onRequestFailed(new CallbackInfo(3)
                        .setErrorCode(1)
                        .setErrorMsg("no net"));
                return;
            }
            // Blocks this handler thread until the request finishes, so show messages queued
            // behind it wait.
            String result = NetManager.getInstance().fastRequestString(applicationContext, getUrl(), Method.GET, null, getHttpRequestParams(applicationContext));
            if (TextUtils.isEmpty(result)) {
                onRequestFailed(new CallbackInfo(3)
                        .setErrorCode(2)
                        .setErrorMsg("no result"));
                return;
            }

            // 设置请求成功状态
            onRequestSuccess(new CallbackInfo(2));
            // 设置最后成功请求的时间
            setLastRequestTime(applicationContext);

            // The request time has already been saved, so a response that fails to parse still
            // waits a full day before the next request.
            MessageParser.ParserResult parserResult = new MessageParser.ParserResult();
            UpdateMessage message = MessageParser.parser(applicationContext, result, parserResult);
            if (message == null) {
                onParseFailed(new CallbackInfo(5)
                        .setErrorCode(parserResult.errorCode)
                        .setErrorMsg(parserResult.errorMsg));
            } else {
                onParseSuccess(new CallbackInfo(4));
                // Only a parsed message overwrites the stored one. A failed parse keeps the
                // previous message for reallyShow.
                mUpdateMessageDB.setUpdateInfo(applicationContext, message);
            }

            // Parses the same response a second time, this time for recovery data, handing the
            // parser the recovery store.
            RecoverMessage recoverMessage = MessageParser.parserRecoverMessage(applicationContext, result, mRecoverMessageDB);
            if (recoverMessage == null) {
                onRecoverParseFailed(new CallbackInfo(5)
                        .setErrorCode(parserResult.errorCode)
                        .setErrorMsg(parserResult.errorMsg));
            } else {
                onRecoverParseSuccess(new CallbackInfo(4));
            }
            // Stores the parse result even when it is null.
            mRecoverMessageDB.setRecoverInfo(applicationContext, recoverMessage);
            // The in-memory message is replaced when none is held yet or the server id differs.
            // So the notification fires once per new id, not on every daily request.
            if (recoverMessage != null && (mRecoverMessage == null || !TextUtils.equals(mRecoverMessage.getId(), recoverMessage.getId()))) {
                // 更新内存中的恢复消息
                mRecoverMessage = recoverMessage;
                // 根据最新的恢复消息显示恢复通知
                if (mRecoverMessage.hadRecover(mApplicationContext)) {
                    // Runs only when the new message's hadRecover is true for the application
                    // context. It sends the event, shows the notification, then tells recovery
                    // callbacks, in that order.
                    StatisticalCompatApi.sendEvent(mApplicationContext, "lib_recovery_notify", null);
                    RecoverNotification.showNotification(applicationContext, recoverMessage);
                    onRecoverNotificationShow(recoverMessage);
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Runs the request, drops any duplicate pending requests, then schedules exactly
                // one more in ten minutes if work is still started.
                if (MSG_REQUEST == msg.what) {
                    reallyRequest(mApplicationContext);
                    // Ensures at most one delayed request is queued, for example when request()
                    // was posted while an earlier delayed one was still pending.
                    removeMessages(MSG_REQUEST);
                    if (mStarted) {
                        sendEmptyMessageDelayed(MSG_REQUEST, TIME);
                    }
                }

                if (MSG_SHOW == msg.what) {
                    // The show loop re-posts itself without checking the started flag.
                    reallyShow(mApplicationContext);
                    removeMessages(MSG_SHOW);
                    sendEmptyMessageDelayed(MSG_SHOW, TIME);
                }
            }
        }

        /**
         * Offers the stored update message to each registered channel that allows auto-show. It
         * does nothing when no message is stored yet.
         */
        void reallyShow(Context applicationContext) {
            UpdateMessage message = AppUpdateRecoverManagerImpl.this.getUpdateMessage(applicationContext);
            if (message == null) {
                return;
            }
            // tryShow runs while the read lock is held, so addUpdateChannel and removeChannel on
            // other threads wait until every channel has been tried.
            AppUpdateRecoverManagerImpl.this.mChannelLock.readLock().lock();
            for (Map.Entry<String, IUpdateChannel> entry : mUpdateChannel.entrySet()) {
                if (entry == null) {
                    continue;
                }
                IUpdateChannel channel = entry.getValue();
                // Channels that are not auto-show are skipped here and are shown only through
                // their own calls.
                if (channel == null || !channel.isAutoShow()) {
                    continue;
                }
                channel.tryShow(applicationContext, message);
            }
            AppUpdateRecoverManagerImpl.this.mChannelLock.readLock().unlock();
        }

        /**
         * Sends with no delay. handleMessage then keeps the loop going.
         */
        void request() {
            Message message = new Message();
            message.what = MSG_REQUEST;
            sendMessage(message);
        }

        /**
         * The array goes into obj, but reallyShow reads the stored message instead.
         */
        void show(String[] param) {
            Message message = new Message();
            message.what = MSG_SHOW;
            message.obj = param;
            sendMessage(message);
        }

        /**
         * Both messages are queued in order on one looper. The first request finishes before the
         * first show runs, so a freshly parsed message can be shown at once. Example: on a first
         * start, a successful fetch is stored and then offered to channels in the same pass.
         */
        public void startAuto() {
            request();
            show(null);
        }

        /**
         * Only pending requests are removed. Pending show messages stay queued.
         */
        public void stopAuto() {
            removeMessages(MSG_REQUEST);
        }
    }
}
