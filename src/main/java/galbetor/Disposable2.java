/*
 * Interface that extends AdController with one added operation, dispose, which takes no arguments.
 */
package galbetor;

public interface Disposable2 extends AdController {
    public abstract void dispose();
}
