/*
 * Interface that extends Disposable2 without adding any methods.
 */
package galbetor;

public interface DisposableExtension extends Disposable2 {
}
