/*
 * Lifecycle hooks that tell a component when it starts and stops.
 */
package galbetor;

public interface Startable {

    void onStart();

    void onStop();

}
