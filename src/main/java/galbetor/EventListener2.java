/*
 * Callback with one no-argument onEvent notification.
 */
package galbetor;

public interface EventListener2 {

    void onEvent();
}
