/*
 * Empty abstract base class; it contributes no state or methods.
 */
package galbetor;

public abstract class BaseEventHolder {
}
