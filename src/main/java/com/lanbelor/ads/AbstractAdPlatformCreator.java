/*
 * Tracks one platform adapter's initialisation state and holds the listeners waiting on it. start
 * queues the caller's listener after telling it init has started, then runs the subclass's
 * doInitialize only when nothing has been tried yet or the last try failed; while init is running
 * it only queues, and after success it flushes the queue at once. The subclass must end each
 * doInitialize by calling notifyInitSuccess or notifyInitFailure, which set the state and drain
 * the queue. createView checks its arguments and hands them to the subclass's loader factory.
 */
package com.lanbelor.ads;

import galbetor.AdController;
import galbetor.AdInfo2;
import galbetor.AdManager;
import kotlin.collections.CollectionsKt;
import galbetor.InitError;
import galbetor.LauncherExtension;
import galbetor.ListChangeListener;
import galbetor.PageHost;
import galbetor.ParameterChecks;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 包含基本的Adapter初始化回调
 */
public abstract class AbstractAdPlatformCreator implements LauncherExtension {

    public enum InitializationStatus {
        NOT_INITIALIZED(0),
        INITIALIZING(1),
        INITIALIZED_SUCCESS(2),
        INITIALIZED_FAILURE(3);

        InitializationStatus(int code) {
            this.code = code;
        }

        private final int code;

        public final int getCode() {
            return code;
        }
    }

    /**
     * Pairs a listener with the adapter id it was registered under, so each listener is told its
     * own id; a null listener is skipped.
     */
    private static final class PendingInitCallback {

        private final int adapterId;
        private final ListChangeListener callback;

        public PendingInitCallback(int adapterId, ListChangeListener callback) {
            this.adapterId = adapterId;
            this.callback = callback;
        }

        public final void notifySuccess() {
            if (callback != null) {
                callback.onInitSuccess(adapterId);
            }
        }

        public final void notifyError(InitError initError) {
            ParameterChecks.checkNotNull(initError, "initError");
            if (callback != null) {
                callback.onInitFailure(adapterId, initError);
            }
        }

        public final void notifyStarted() {
            if (callback != null) {
                callback.onInitStart();
            }
        }
    }

    private final CopyOnWriteArrayList<PendingInitCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile so isInitialized sees changes made by the notify methods, which are not
     * synchronized.
     */
    private volatile InitializationStatus initStatus = InitializationStatus.NOT_INITIALIZED;

    /**
     * 是否初始化成功
     *
     * @return true成功，false失败
     */
    public final boolean isInitialized() {
        return this.initStatus == InitializationStatus.INITIALIZED_SUCCESS;
    }

    /**
     * 继承该类的所有适配器需要定义具体初始化逻辑
     */
    protected abstract void doInitialize(Context context, String appId);

    @Override
    public int getMaxVersion() {
        return getPriority();
    }

    @Override
    public final AdController createView(PageHost adManager, AdInfo2 config) {
        ParameterChecks.checkNotNull(adManager, "adManager");
        ParameterChecks.checkNotNull(config, "config");
        // adManager must be an AdManager; any other PageHost fails on this cast.
        return createPlatformLoader((AdManager) adManager, config);
    }

    @Override
    public final synchronized void start(
            Context context,
            int adapterId,
            String appId,
            ListChangeListener initCallback) {
        ParameterChecks.checkNotNull(context, "context");
        if (initCallback != null) {
            PendingInitCallback pending = new PendingInitCallback(adapterId, initCallback);
            pending.notifyStarted();
            pendingCallbacks.add(pending);
        }

        // Example: two start calls during one init queue listeners A and B; the second finds
        // INITIALIZING, which has no case, so doInitialize runs once and a later notifyInitSuccess
        // tells both. After a failure the next start retries.
        switch (initStatus) {
            case NOT_INITIALIZED:
            case INITIALIZED_FAILURE:
                initStatus = InitializationStatus.INITIALIZING;
                doInitialize(context, appId);
                break;
            case INITIALIZED_SUCCESS:
                notifyInitSuccess();
                break;
        }
    }

    private Bundle extras;

    @Override
    public final synchronized Bundle getExtras() {
        // Created on first use and then reused, so every caller shares and edits one Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    /**
     * 创建广告的加载器
     */
    protected abstract AdController createPlatformLoader(AdManager adManager, AdInfo2 config);

    // 初始化失败，通知并移除所有等待中的回调
    protected final void notifyInitFailure(InitError initError) {
        ParameterChecks.checkNotNull(initError, "initError");
        initStatus = InitializationStatus.INITIALIZED_FAILURE;
        // Loops over a snapshot list while removing from the live one, so listeners added during
        // this pass wait for the next outcome.
        for (PendingInitCallback callback : CollectionsKt.toList(pendingCallbacks)) {
            pendingCallbacks.remove(callback);
            callback.notifyError(initError);
        }
    }

    protected final void notifyInitSuccess() {
        initStatus = InitializationStatus.INITIALIZED_SUCCESS;
        for (PendingInitCallback callback : CollectionsKt.toList(pendingCallbacks)) {
            // Only a listener this pass actually removed is told, so one already drained by a
            // concurrent call is not notified twice.
            if (pendingCallbacks.remove(callback)) {
                callback.notifySuccess();
            }
        }
    }
}
