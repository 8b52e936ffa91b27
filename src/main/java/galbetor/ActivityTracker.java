/*
 * Abstract lifecycle-callback base that exposes one static, volatile weak activity reference
 * through a getter; callers must handle a null field or a cleared referent.
 */
package galbetor;

import android.app.Application;

import java.lang.ref.WeakReference;

public abstract class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile WeakReference activityRef;

    public static WeakReference getActivityRef() {
        return activityRef;
    }
}
