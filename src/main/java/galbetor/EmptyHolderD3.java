/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package galbetor;

public final class EmptyHolderD3 {
}
