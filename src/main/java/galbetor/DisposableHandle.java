/*
 * Declares one release operation for a resource or a registration.
 */
package galbetor;

public interface DisposableHandle {

    public void dispose();
}
