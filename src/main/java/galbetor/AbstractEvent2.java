/*
 * Empty abstract class declaring no fields or methods at all.
 */
package galbetor;

public abstract class AbstractEvent2 {
}
