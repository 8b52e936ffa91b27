/*
 * Follows activity callbacks and the process lifecycle to expose the current activity, the resumed
 * activity, the live activity list and whether the app is in the foreground. Created, started and
 * resumed activities become current. Only onActivityResumed sets resumedActivity, and pausing,
 * stopping or destroying the current activity clears it. Activity callbacks are recorded only
 * after register has run.
 */
package com.lanbelor.ads.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

internal object ActivityLifeAware : Application.ActivityLifecycleCallbacks {
    /**
     * Guards against adding this object as a callback more than once.
     */
    private var registered = false
    private val activityList: MutableList<Activity> = ArrayList()
    var currentActivity: Activity? = null
        private set
    var resumedActivity: Activity? = null
        private set
    var appForeground: Boolean = false
        private set

    private var activityCount = 0

    /**
     * Callers get a copy (toList), not the mutable backing list.
     */
    val activities: List<Activity>
        get() = activityList.toList()

    /**
     * The context must be an Application instance, or the cast throws ClassCastException.
     */
    fun register(context: Context) {
        if (!registered) {
            registered = true
            (context as Application).registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityList.add(activity)
        currentActivity = activity
        ++activityCount
        resumedActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
        --activityCount
        if (currentActivity === activity) {
            resumedActivity = null
        }

        // currentActivity is cleared only when no tracked activity remains. Otherwise it keeps its
        // last value until another activity starts or resumes.
        if (activityList.isEmpty()) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) {
            resumedActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        resumedActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        resumedActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        if (currentActivity === activity) {
            resumedActivity = null
        }
    }

    /**
     * The observer is added on first access to this object. appForeground is true between the
     * process's ON_START and ON_STOP events.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                private fun onAppForeground() {
                    appForeground = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                private fun onAppBackground() {
                    appForeground = false
                }
            })
    }
}
