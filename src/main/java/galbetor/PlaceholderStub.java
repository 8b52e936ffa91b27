/*
 * Abstract class declaring no fields or methods.
 */
package galbetor;

public abstract class PlaceholderStub {
}
