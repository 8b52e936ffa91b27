/*
 * Keeps one process-wide flag updated from activity start and stop callbacks and, while tracking,
 * pushes it to every registered ListenableItem and to an optional listener. A start always sets
 * the flag false; a stop sets it true only when the process is outside foreground importance and
 * no active item's view has window focus. Items and the listener both receive the negated flag.
 * Callers register with the Application, then call start to begin notifications; reset stops them.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

/**
 * Tracks foreground state of the application through the activity lifecycle callbacks.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    @SuppressLint("StaticFieldLeak")
    private static ForegroundTracker instance = new ForegroundTracker();

    private boolean isForeground;
    private boolean isTracking;

    private ForegroundListener listener;

    public static ForegroundTracker getInstance() {
        return instance;
    }

    private ForegroundTracker() { }

    private void setForeground(final boolean foreground) {
        // Repeated values return early, so duplicate lifecycle events send no notifications.
        if (isForeground == foreground) { return; }
        isForeground = foreground;

        // Changes before start still update the flag but notify nobody; items are told before the
        // listener.
        if (isTracking) {
            notifyItems();

            if (listener != null) {
                listener.onForegroundChanged(!foreground);
            }
        }
    }

    private void notifyItems() {
        for (ListenableItem listenableItem : ActiveItemRegistry.getInstance().getListeners()) {
            listenableItem.getStateHolder().setState(!isForeground);
        }
    }

    public void setListener(final ForegroundListener listener) {
        this.listener = listener;
    }

    public void register(@NonNull final Context context) {
        // Any other Context is ignored silently, so no callbacks ever arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Stops tracking and clears the state and the listener.
     */
    public void reset() {
        isTracking = false;
        isForeground = false;
        listener = null;
    }

    /**
     * Starts tracking and notifies all registered items of the initial state.
     */
    public void start() {
        isTracking = true;
        // Notifies even if the flag was already false, so each registered item receives
        // setState(true) at once.
        isForeground = false;
        notifyItems();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        // Fills a fresh info object for this process; it is package-private so tests can
        // substitute the importance value.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        setForeground(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // True when the process is not in the foreground importance class
        boolean isAppBackground = (getRunningAppProcessInfo().importance !=
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        // Stays true only while no active item's view has window focus
        boolean noViewFocused = true;
        // One focused view is enough; for example, if importance is not foreground but one item's
        // root view has focus, the flag is set false.
        for (ListenableItem listenableItem : ActiveItemRegistry.getInstance().getActiveListeners()) {
            final View rootView = listenableItem.hasView() ? listenableItem.getView() : null;
            if (rootView != null && rootView.hasWindowFocus()) {
                noViewFocused = false;
            }
        }
        setForeground(isAppBackground && noViewFocused);
    }

    /**
     * Receives state changes while tracking is on.
     */
    public interface ForegroundListener {
        void onForegroundChanged(final boolean inBackground);
    }
}
