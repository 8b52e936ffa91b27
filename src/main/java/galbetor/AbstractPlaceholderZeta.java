/*
 * Empty abstract class; only a public no-argument constructor is declared here.
 */
package galbetor;

public abstract class AbstractPlaceholderZeta {
    public AbstractPlaceholderZeta() {
    }
}
