/*
 * Callback interface receiving one event as category and name strings.
 */
package galbetor;

public interface EventCallback {
    void onEvent(String eventCategory, String eventName);
}
