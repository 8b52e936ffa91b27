/*
 * Final class with no fields, constructors or methods of its own.
 */
package galbetor;

public final class EmptyRemnant {
}
