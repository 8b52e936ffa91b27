package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot timer on the main thread. Setting it again moves the time it goes off; cancelling
 * stops it.
 */
public class Alarm implements Runnable {

    public interface OnAlarmListener {
        void onAlarm(Alarm alarm);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mAlarmTriggerTime;
    private boolean mAlarmPending;
    private OnAlarmListener mAlarmListener;

    public void setOnAlarmListener(OnAlarmListener listener) {
        mAlarmListener = listener;
    }

    /** Goes off after the given milliseconds, replacing any time set before. */
    public void setAlarm(long millisecondsInFuture) {
        mAlarmTriggerTime = SystemClock.uptimeMillis() + millisecondsInFuture;
        mAlarmPending = true;
        mHandler.removeCallbacks(this);
        mHandler.postAtTime(this, mAlarmTriggerTime);
    }

    public void cancelAlarm() {
        mAlarmPending = false;
        mHandler.removeCallbacks(this);
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }

    @Override
    public void run() {
        mAlarmPending = false;
        if (mAlarmListener != null) {
            mAlarmListener.onAlarm(this);
        }
    }
}
