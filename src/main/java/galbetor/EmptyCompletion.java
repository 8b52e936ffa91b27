/*
 * Declares Flow<Object> but adds no fields or methods of its own.
 */
package galbetor;

public final class EmptyCompletion implements Flow<Object> {
}
