/*
 * Tracks activities and whole-app foreground state as a process-wide singleton. The activity
 * callbacks update its fields only once this object is registered with the Application. It keeps
 * the last created, started or resumed activity, the one currently resumed, and a count of created
 * minus destroyed activities. Foreground state comes separately, from ProcessLifecycleOwner start
 * and stop events.
 */
package com.dorroto.sdk.amberadsdk.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object ActivityLifeAware : Application.ActivityLifecycleCallbacks {

    private var mResumingActivity: Activity? = null
    private var mCurrentActivity: Activity? = null
    private var mAliveActivityCount = 0

    fun getCurrentActivity(): Activity? {
        return mCurrentActivity
    }

    fun getResumingActivity(): Activity? {
        return mResumingActivity
    }

    fun hasAliveActivity(): Boolean {
        return mAliveActivityCount > 0
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        mCurrentActivity = activity
        mAliveActivityCount += 1
        mResumingActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        mCurrentActivity = activity
        mResumingActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity = activity
        mResumingActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clearing only when the callback is for the current activity keeps a late callback from
        // an older screen from wiping a newer one. When A opens B, B is resumed before A stops, so
        // A's stop leaves B as the resuming activity.
        if (mCurrentActivity == activity) {
            mResumingActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (mCurrentActivity == activity) {
            mResumingActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        mAliveActivityCount -= 1
        if (mCurrentActivity == activity) {
            mResumingActivity = null
        }
    }

    private var foreground = false

    /**
     * This registration runs the first time the object is accessed.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
                foreground = true
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
                foreground = false
            }
        })
    }

    fun isForeground(): Boolean = foreground
}
