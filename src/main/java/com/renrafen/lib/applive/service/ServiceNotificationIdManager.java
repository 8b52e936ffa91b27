/*
 * Hands out one notification id per service class name, through a lazily built double-checked
 * singleton. The base id comes from the process id plus 21, and each new name takes the next
 * integer. A repeated name gets its stored id back, and the synchronized getter keeps the counter
 * and map consistent across threads.
 */
package com.renrafen.lib.applive.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 为每个service分配发送通知所用的id
 */

public class ServiceNotificationIdManager {

    private static final int START_ID = 21;

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private static volatile ServiceNotificationIdManager mInstance;

    /**
     * service的名称-id
     */
    private static Map<String, Integer> mMaps;

    private int mId;

    private ServiceNotificationIdManager() {
        int pid = android.os.Process.myPid();
        // 2147483 × 1000 is just under Integer.MAX_VALUE (2147483647), so larger pids would
        // overflow and use the raw pid instead. Example: pid 1234 gives 1234000 + 21 = 1234021,
        // and the first service name gets 1234022.
        if (2147483 < pid) {
            //pid * 1000 会超过int最大值
            mId = pid;
        } else {
            mId = pid * 1000;
        }
        mId += START_ID;
        mMaps = new HashMap<String, Integer>();
    }


    /**
     * 获取实例
     */
    public static ServiceNotificationIdManager getInstance() {
        if (mInstance == null) {
            synchronized (ServiceNotificationIdManager.class) {
                if (mInstance == null) {
                    mInstance = new ServiceNotificationIdManager();
                }
            }

        }
        return mInstance;
    }

    /**
     * 获取service需要发送通知所需要的id
     */
    public synchronized int getServiceId(String className, Context context) {
        if (TextUtils.isEmpty(className)) {
            // A null or empty name gets 0 and is not stored, so it never consumes an id.
            return 0;
        }
        if (mMaps.containsKey(className)) {
            return mMaps.get(className);
        }

        mId++;
        mMaps.put(className, mId);

        return mId;
    }
}
