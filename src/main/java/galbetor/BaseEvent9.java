/*
 * Empty abstract class; it declares no state and no methods.
 */
package galbetor;

public abstract class BaseEvent9 {
}
