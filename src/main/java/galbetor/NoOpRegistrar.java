/*
 * Exposes a static register method whose body is empty, so calling it has no effect.
 */
package galbetor;

public abstract class NoOpRegistrar {

    public static void register() {
    }
}
