/*
 * Sends each named event as an asynchronous GET request to the ad log URL, with the event name
 * under "_eventName" merged with the extra map. Taking the read lock lets many callers report at
 * the same time, and nothing in this class takes the write lock.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;

import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private EventReporter() {
    }

    private Params buildParams(String eventName, Map params) {
        Params p = Params.create("_eventName", eventName);
        p.merge(params);
        return p;
    }

    public static EventReporter getInstance() {
        return instance;
    }

    public void reportEvent(Context context, int eventType, String eventName, Map extra) {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // An empty or null name returns before any request is made, and the finally block
            // still releases the lock.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }

            // Use the application context
            Context originalContext = context instanceof Application ? context : context.getApplicationContext();

            // Asynchronous request without handler
            String url = UrlConfig.getInstance().getAdLogUrl();
            // The request is asynchronous, so this method returns before it completes and reports
            // no result to the caller.
            NetManager.getInstance().fastRequestStringAsync(originalContext, url, Method.GET, null, buildParams(eventName, extra), null);
        } finally {
            readLock.unlock();
        }
    }
}
