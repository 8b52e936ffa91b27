/*
 * Declares an empty final class with no members of its own.
 */
package galbetor;

public final class PlaceholderHolderC {
}
