/*
 * Throttles clicks with one static timestamp shared by every caller.
 */
package com.renrafen.velrevel.base.model.utils;

public class ClickGuard {
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A call under 500 ms after the last accepted click returns true and leaves the timestamp
        // unchanged.
        if ( 0 < timeD && timeD < 500) {
            flag = true;
        } else {
            lastClickTime = time;
        }
        return flag;
    }
}
