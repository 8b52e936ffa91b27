/*
 * Abstract class that adds nothing to BaseAdapterContract, so subclasses must implement its
 * methods.
 */
package galbetor;

public abstract class BaseAdapterImpl implements BaseAdapterContract {
}
