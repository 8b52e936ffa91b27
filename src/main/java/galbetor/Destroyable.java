/*
 * Contract for objects that expose a single no-argument destroy method.
 */
package galbetor;

public interface Destroyable {
    public void destroy();
}
