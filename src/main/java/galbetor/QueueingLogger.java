/*
 * Logger that records each call as a LogEvent on a supplied queue instead of writing it anywhere.
 * Each event captures the level, marker, message, arguments, throwable, the delegate logger and
 * its name, the current time and the calling thread's name. Capturing these when the call is made
 * keeps them correct when the events are processed later. The three enqueue helpers turn the
 * different overloads into a single enqueue call.
 */
package galbetor;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueingLogger implements LoggerApi {
    /**
     * The queue is supplied by the caller, so thread safety of add depends on the queue given.
     */
    Queue<LogEvent> queue;
    String name;
    DelegatingLogger delegate;

    public QueueingLogger(DelegatingLogger delegate, Queue<LogEvent> queue) {
        this.delegate = delegate;
        // The name is copied once at construction; a later name change on the delegate is not
        // reflected.
        this.name = delegate.getName();
        this.queue = queue;
    }

    /**
     * The timestamp and thread name are taken at the moment of the logging call, not when the
     * event is consumed.
     */
    private void enqueue(Level level, Marker marker, String message, Object[] argArray,
                            Throwable throwable) {
        final LogEvent event = new LogEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(delegate);
        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(message);
        event.setThreadName(Thread.currentThread().getName());
        event.setArgumentArray(argArray);
        event.setThrowable(throwable);
        queue.add(event);
    }

    private void enqueueWithArgs(Level level, Marker marker, String messagePattern, Object arg1,
                                    Object arg2) {
        // A trailing Throwable in the second position is taken as the event's throwable, and only
        // arg1 goes into the argument array. So error("x {}", a, ex) records arguments [a] with
        // throwable ex.
        if (arg2 instanceof Throwable) {
          enqueue(level, marker, messagePattern, new Object[] {arg1}, (Throwable)arg2);
        } else {
          enqueue(level, marker, messagePattern, new Object[] {arg1, arg2}, null);
        }
    }

    private void enqueueWithThrowable(Level level, Marker marker, String message,
                                        Throwable throwable) {
        // A null argument array here tells no-argument messages apart from formatted ones.
        enqueue(level, marker, message, null, throwable);
    }

    private void enqueueWithArg(Level level, Marker marker, String msg, Object arg) {
        // A Throwable passed as the single argument stays an argument and is not treated as the
        // event's throwable.
        enqueue(level, marker, msg, new Object[] {arg}, null);
    }

    @Override
    public void error(String msg) {
        enqueueWithThrowable(Level.ERROR, null, msg, null);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        enqueueWithArgs(Level.ERROR, null, format, arg1, arg2);
    }

    @Override
    public void error(String msg, Throwable t) {
        enqueueWithThrowable(Level.ERROR, null, msg, t);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isTraceEnabled() {
        // Trace is always reported enabled, so every trace call is queued and level filtering is
        // left to whatever consumes the queue.
        return true;
    }

    @Override
    public void trace(String msg) {
        enqueueWithThrowable(Level.TRACE, null, msg, null);
    }

    @Override
    public void trace(String msg, Object arg) {
        enqueueWithArg(Level.TRACE, null, msg, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        enqueueWithArgs(Level.TRACE, null, format, arg1, arg2);
    }

    @Override
    public void trace(String msg, Throwable t) {
        enqueueWithThrowable(Level.TRACE, null, msg, t);
    }

    @Override
    public void warn(String msg) {
        enqueueWithThrowable(Level.WARN, null, msg, null);
    }
}
