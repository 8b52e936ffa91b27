package galbetor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Sends ad events to the ad log server.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdEventLogger {

    private static final AdEventLogger INSTANCE = new AdEventLogger();

    private AdEventLogger() {

    }

    public static AdEventLogger getInstance() {
        return INSTANCE;
    }

    /**
     * logEvent takes only the read lock, so concurrent logEvent calls never block one another.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Log event
     *
     * @param context   context
     * @param adType    ad type
     * @param eventName event name
     * @param params    event params
     */
    public void logEvent(Context context, int adType, String eventName, Map<String, String> params) {
        lock.readLock().lock();
        try {
            // A null or empty event name sends nothing and never touches the context.
            if (!TextUtils.isEmpty(eventName)) {
                // Start a sending task.
                Context appContext = context instanceof Application ? context : context.getApplicationContext();
                NetManager.getInstance().fastRequestStringAsync(appContext,
                        AdDomainManager.getInstance().getAdLogUrl(), Method.GET,
                        null, buildEventParams(eventName, params), null);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private Params buildEventParams(String eventName, Map<String, String> eventParams) {
        // The event name goes under "_eventName".
        Params params = Params.create("_eventName", eventName);

        // Add the caller's params.
        params.merge(eventParams);

        return params;
    }

}
