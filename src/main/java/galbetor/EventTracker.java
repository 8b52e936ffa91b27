/*
 * Contract for an event tracker: enablement, flushing, session info and count, user ID, event
 * logging, teardown.
 */
package galbetor;

public interface EventTracker {
    boolean isEnabled();
    void flush();
    SniffVideoEntity getSessionInfo();
    int getSessionCount();
    void setUserId(String userId);
    void logEvent(String event, String dimension1, String dimension2, String dimension3, long dimension4);
    void destroy();
}
