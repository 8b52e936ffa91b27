/*
 * An empty abstract base type with no fields or methods.
 */
package galbetor;

public abstract class AdPlaceholder {
}
