/*
 * Empty final class with no fields or methods of its own.
 */
package galbetor;

public final class PlaceholderD4 {
}
