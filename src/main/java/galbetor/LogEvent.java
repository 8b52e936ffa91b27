/*
 * Mutable record of one logging call: level, marker, message, arguments, throwable, time stamp,
 * logger and thread names, and the DelegatingLogger it came from. Fields are package-visible and
 * filled through setters. Only the logger has a getter here, and nothing checks that a field was
 * set before use.
 */
package galbetor;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class LogEvent implements LogRecord {
    Level level;
    DelegatingLogger logger;
    Throwable throwable;
    String message;
    Marker marker;
    Object[] argumentArray;
    long timeStamp;
    String loggerName;
    String threadName;

    public void setThrowable(Throwable th) {
        this.throwable = th;
    }

    public DelegatingLogger getLogger() {
        return this.logger;
    }

    public void setArgumentArray(Object[] objArr) {
        this.argumentArray = objArr;
    }

    public void setLevel(Level level2) {
        this.level = level2;
    }

    public void setLogger(DelegatingLogger delegatingLogger) {
        this.logger = delegatingLogger;
    }

    public void setMarker(Marker marker2) {
        this.marker = marker2;
    }

    public void setLoggerName(String str) {
        this.loggerName = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setThreadName(String str) {
        this.threadName = str;
    }

    public void setTimeStamp(long j) {
        this.timeStamp = j;
    }
}
