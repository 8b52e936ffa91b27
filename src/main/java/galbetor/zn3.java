/*
 * Hands out one AmberLogger per name from a synchronized cache, and every logger it creates shares
 * one event queue. Each logger receives the initialized flag as it stands at creation.
 * setPostInitialization therefore affects only loggers created afterwards. clear empties both the
 * cache and the queue.
 */
package galbetor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Logger factory that caches loggers by name and shares one event queue between them.
 */
public class zn3 implements ILoggerFactory {

    /**
     * Volatile so the unlocked write in setPostInitialization is seen by the synchronized lookup.
     */
    volatile boolean initialized = false;
    final Map<String, AmberLogger> loggerMap;
    final LinkedBlockingQueue<LogEvent> eventQueue;

    public zn3() {
        loggerMap = new HashMap<>();
        eventQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Repeated calls with a name return the same instance until clear. Synchronized because the
     * backing HashMap is not thread-safe.
     */
    @Override
    public synchronized az1 OooO00o(String name) {
        AmberLogger logger = loggerMap.get(name);
        if (logger == null) {
            logger = new AmberLogger(name, eventQueue, initialized);
            loggerMap.put(name, logger);
        }
        return logger;
    }

    public synchronized void clear() {
        loggerMap.clear();
        eventQueue.clear();
    }


    /**
     * Returns the live shared queue, not a copy.
     */
    public LinkedBlockingQueue<LogEvent> getEventQueue() {
        return eventQueue;
    }

    public synchronized List<AmberLogger> getLoggerList() {
        // Returns a snapshot; loggers added later do not appear in it.
        return new ArrayList<>(loggerMap.values());
    }

    public void setPostInitialization() {
        this.initialized = true;
    }
}
