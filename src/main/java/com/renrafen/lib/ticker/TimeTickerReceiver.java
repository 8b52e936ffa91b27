/*
 * Listens for the system's once-per-minute time tick and has the TimeTickerManager singleton check
 * its registered jobs on each tick.
 */
package com.renrafen.lib.ticker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 用于分钟时间的回调，更新时间需要在1分钟内比较正确
 */
class TimeTickerReceiver extends BroadcastReceiver {

    public static final String TAG = "TimeTickerReceiver";
    private static boolean sInit;

    /**
     * Registers one receiver per process at runtime. sInit is set only after registerReceiver
     * succeeds, so a failed attempt is tried again on the next init call.
     */
    static void init(Context context) {
        if (!sInit) {
            synchronized (TimeTickerReceiver.class) {
                if (sInit) {
                    return;
                }
                try {
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.TIME_TICK");
                    TimeTickerReceiver receiver = new TimeTickerReceiver();
                    context.registerReceiver( receiver, intentFilter);
                    sInit = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        TimeTickerManager.getInstance().check();
    }
}
