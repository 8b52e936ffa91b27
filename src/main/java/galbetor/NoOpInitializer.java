/*
 * Exposes a static init method whose body is empty, so calling it has no effect.
 */
package galbetor;

public abstract class NoOpInitializer {

    public static void init() {
    }
}
