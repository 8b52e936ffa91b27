/*
 * reject always throws IllegalArgumentException and never looks at the argument it receives.
 */
package galbetor;

public abstract class ArgumentGuard {

    static public void reject(Object argument) {
        throw new IllegalArgumentException();
    }
}
