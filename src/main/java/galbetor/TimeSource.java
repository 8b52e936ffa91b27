/*
 * Abstract clock whose subclasses supply the current time in milliseconds.
 */
package galbetor;

public abstract class TimeSource {
    public abstract long getTimeMillis();
}
