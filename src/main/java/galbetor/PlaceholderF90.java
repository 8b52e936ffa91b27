/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package galbetor;

public final class PlaceholderF90 {
}
