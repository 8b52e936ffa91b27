/*
 * Tracks one ad platform's initialization status and sends the outcome to every listener
 * registered through openItem. openItem, under the instance lock, registers the listener and then
 * either starts the subclass's startInitialization, waits for a run already in progress, or
 * reports success at once. Subclasses report the result by calling notifyInitSuccess or
 * notifyInitFailure, which set the status and drain the callback list. createView casts the
 * controller to AdRequestManager and hands it to createPlatformAd.
 */
package com.lanbelor.ads

import galbetor.ActivityLauncher
import galbetor.AdController
import galbetor.AdRequestManager
import galbetor.LoadableAd
import galbetor.InitError
import galbetor.PlayerListener
import galbetor.Settings2
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbstractAdPlatformCreator : ActivityLauncher {

    /**
     * Listeners waiting for the init outcome. It is copy-on-write because the notify methods are
     * not synchronized and may iterate it while openItem adds to it.
     */
    private val callbacks = CopyOnWriteArrayList<InitCallbackEntry>()

    /**
     * Represents the current initialization status of the ad platform.
     *
     * @property code A unique integer code identifying each state.
     * - `0`: Not initialized.
     * - `1`: Initialization in progress.
     * - `2`: Initialization succeeded.
     * - `3`: Initialization failed.
     */
    internal enum class InitializationStatus(val code: Int) {
        NOT_INITIALIZED(0),
        INITIALIZING(1),
        INITIALIZED_SUCCESS(2),
        INITIALIZED_FAILURE(3),
    }

    /**
     * Volatile so that the unsynchronized notify methods and isInitialized see the latest status
     * written on another thread.
     */
    @Volatile
    private var initStatus = InitializationStatus.NOT_INITIALIZED

    @Synchronized
    final override fun openItem(
        context: Context,
        activityHashCode: Int,
        slotId: String?,
        progressListener: PlayerListener?,
    ) {
        // Each call that passes a listener adds a new entry, even when the activity hash repeats,
        // so repeated calls are each notified separately.
        progressListener?.let {
            InitCallbackEntry(activityHashCode, it).also {
                it.notifyStarted()
                callbacks.add(it)
            }
        }

        // For example, after a failure the next call retries initialization, and after a success
        // the entry just added is notified at once.
        when (initStatus) {
            InitializationStatus.NOT_INITIALIZED,
            InitializationStatus.INITIALIZED_FAILURE,
            -> {
                initStatus = InitializationStatus.INITIALIZING
                startInitialization(context, slotId)
            }

            InitializationStatus.INITIALIZING -> {
                // The initialization is already in progress; registered callbacks wait for its completion.
            }

            InitializationStatus.INITIALIZED_SUCCESS -> {
                notifyInitSuccess()
            }
        }
    }

    protected abstract fun startInitialization(context: Context, slotId: String?)

    final override fun createView(
        adManager: AdController,
        config: Settings2,
    ): LoadableAd? {
        return createPlatformAd(adManager as AdRequestManager, config)
    }

    protected abstract fun createPlatformAd(
        adRequestManager: AdRequestManager,
        settings: Settings2,
    ): LoadableAd?

    protected fun notifyInitSuccess() {
        initStatus = InitializationStatus.INITIALIZED_SUCCESS
        // Iterates over a snapshot and notifies only entries whose removal succeeds, so an
        // overlapping drain cannot notify the same entry twice.
        for (entry in callbacks.toList()) {
            if (callbacks.remove(entry)) {
                entry.notifySuccess()
            }
        }
    }

    protected fun notifyInitFailure(initError: InitError) {
        initStatus = InitializationStatus.INITIALIZED_FAILURE
        for (entry in callbacks.toList()) {
            // Each entry in the snapshot is removed and notified, and the result of the removal is
            // not checked here.
            callbacks.remove(entry)
            entry.notifyFailure(initError)
        }
    }

    /**
     * Pairs a listener with the activity hash given to openItem, and passes that hash on when
     * reporting success or failure.
     */
    private class InitCallbackEntry(
        private val hash: Int,
        private val listener: PlayerListener?,
    ) {

        fun notifyStarted() {
            listener?.onComplete()
        }

        fun notifySuccess() {
            listener?.onError(hash)
        }

        fun notifyFailure(initError: InitError) {
            listener?.onProgress(hash, initError)
        }
    }

    fun isInitialized(): Boolean {
        return initStatus == InitializationStatus.INITIALIZED_SUCCESS
    }

    /**
     * Created once on first access. The JvmName keeps its generated getter separate from the
     * getBundle override.
     */
    @get:JvmName("lazyBundle")
    private val bundle by lazy { Bundle() }

    @Synchronized
    override fun getBundle() = bundle

    override fun getSubtitle(): String? {
        return null
    }

    /**
     * Returns the value of getRequestCode as the icon resource.
     */
    override fun getIconRes(): Int {
        return getRequestCode()
    }

    override fun refresh(context: Context, isLandScape: Boolean) {
    }

    override fun applyLayout(
        context: Context,
        isLandScape: Boolean,
        slotId: Boolean,
    ) {
    }
}
