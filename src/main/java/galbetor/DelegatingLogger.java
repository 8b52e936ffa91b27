/*
 * A named LogTarget that forwards each logging call to delegate(). That is the delegate set
 * through setDelegate if there is one. Without one, it is the SLF4J NOP logger when disabled, and
 * otherwise one lazily created QueueingLogger built over the supplied queue. logEvent instead
 * calls a log(LogEvent) method found by reflection on the delegate's class. Instances are equal
 * and hash alike by name alone.
 */
package galbetor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.helpers.NOPLogger;

public class DelegatingLogger implements LogTarget {
    private volatile LogTarget delegate;
    private Method logMethod;
    /**
     * Three states: null means the lookup has not run yet, and true or false caches its outcome.
     */
    private Boolean logMethodAvailable;
    private final String name;
    private QueueingLogger queueingLogger;
    private Queue queue;
    private final boolean disabled;

    public DelegatingLogger(String name, Queue queue, boolean disabled) {
        this.name = name;
        this.queue = queue;
        this.disabled = disabled;
    }

    /**
     * Creates the QueueingLogger on first use and reuses it afterwards, handing it this logger and
     * the queue given at construction.
     */
    private LogTarget fallbackLogger() {
        if (this.queueingLogger == null)
            this.queueingLogger = new QueueingLogger(this, this.queue);
        return this.queueingLogger;
    }

    /**
     * Reads the volatile field once per call. A delegate set later by setDelegate takes over from
     * the next call onward.
     */
    LogTarget delegate() {
        if (this.delegate != null)
            return this.delegate;
        if (this.disabled)
            return NOPLogger.NOP_LOGGER;
        return fallbackLogger();
    }

    /**
     * Looks up log(LogEvent) on the class of the current delegate only on the first call. Later
     * calls return the cached answer, even after setDelegate installs a different logger.
     */
    public boolean checkLogMethod() {
        if (this.logMethodAvailable != null)
            return this.logMethodAvailable.booleanValue();
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", new Class[] { LogEvent.class });
            this.logMethodAvailable = Boolean.valueOf(true);
        } catch (NoSuchMethodException noSuchMethodException) {
            this.logMethodAvailable = Boolean.valueOf(false);
        }
        return this.logMethodAvailable.booleanValue();
    }

    /**
     * Checks the delegate field itself rather than delegate(), so a disabled logger without a
     * delegate reports false even though its calls go to the NOP logger.
     */
    public boolean isNopLogger() {
        return this.delegate instanceof org.slf4j.helpers.NOPLogger;
    }

    /**
     * When no log(LogEvent) method exists the event is dropped, and access, argument and
     * invocation exceptions from the reflective call are caught and discarded.
     */
    public void logEvent(LogEvent event) {
        if (checkLogMethod())
            try {
                this.logMethod.invoke(this.delegate, new Object[] { event });
            } catch (IllegalAccessException illegalAccessException) {

            } catch (IllegalArgumentException illegalArgumentException) {

            } catch (InvocationTargetException invocationTargetException) {

            }
    }

@Override
    public void error(String message) {
        delegate().error(message);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        delegate().error(format, arg1, arg2);
    }

    @Override
    public void error(String message, Throwable throwable) {
        delegate().error(message, throwable);
    }

    /**
     * Compares by exact class and name, so two instances with the same name are equal regardless
     * of delegate or queue.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;
        return this.name.equals(((DelegatingLogger) other).name);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public boolean isTraceEnabled() {
        return delegate().isTraceEnabled();
    }

    public boolean isDelegateNull() {
        return (this.delegate == null);
    }

    public void setDelegate(LogTarget logger) {
        this.delegate = logger;
    }

    @Override
    public void trace(String message) {
        delegate().trace(message);
    }

    @Override
    public void trace(String format, Object arg) {
        delegate().trace(format, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        delegate().trace(format, arg1, arg2);
    }

    @Override
    public void trace(String message, Throwable throwable) {
        delegate().trace(message, throwable);
    }

    @Override
    public void warn(String message) {
        delegate().warn(message);
    }
}
