/*
 * Final class with no fields or methods beyond its implicit constructor.
 */
package galbetor;

public final class EmptyFiller {
}
