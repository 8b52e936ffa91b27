/*
 * Empty final class with no fields or methods, holding no state.
 */
package galbetor;

public final class BlankPlaceholder {
}
