/*
 * Empty final class with no fields or methods, which cannot be subclassed.
 */
package galbetor;

public final class PlaceholderA2 {
}
