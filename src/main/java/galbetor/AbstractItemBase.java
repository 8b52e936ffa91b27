/*
 * Empty abstract type that defines no fields or methods.
 */
package galbetor;

public abstract class AbstractItemBase {
}
