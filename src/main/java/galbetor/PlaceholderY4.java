/*
 * Final class declared empty: no fields, no methods, no constructors.
 */
package galbetor;

public final class PlaceholderY4 {
}
