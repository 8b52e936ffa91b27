/*
 * Hands out one DelegatingLogger per name, caches them in a map and shares a single event queue
 * with every logger it creates. getLogger, reset and getLoggerList synchronize on the factory.
 * close only sets the volatile flag, which reaches loggers created afterwards because each logger
 * receives the flag's value at creation.
 */
package galbetor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;

public class QueuedLoggerFactory implements ILoggerFactory {
    final LinkedBlockingQueue eventQueue;
    final Map loggers;
    volatile boolean closed = false;

    public QueuedLoggerFactory() {
        this.loggers = new HashMap();
        this.eventQueue = new LinkedBlockingQueue();
    }

    @Override
    public synchronized Logger getLogger(String str) {
        DelegatingLogger delegatingLogger;
        delegatingLogger = (DelegatingLogger)this.loggers.get(str);
        if (delegatingLogger == null) {
            delegatingLogger = new DelegatingLogger(str, this.eventQueue, this.closed);
            this.loggers.put(str, delegatingLogger);
        }
        return delegatingLogger;
    }

    public synchronized void reset() {
        this.loggers.clear();
        this.eventQueue.clear();
    }

    public LinkedBlockingQueue getEventQueue() {
        return this.eventQueue;
    }

    public synchronized List getLoggerList() {
        return new ArrayList(this.loggers.values());
    }

    public void close() {
        this.closed = true;
    }
}
