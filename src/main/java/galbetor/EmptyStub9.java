/*
 * Empty final class declaring no fields or methods at all.
 */
package galbetor;

public final class EmptyStub9 {
}
