/*
 * Declares a final Flow of Object with no members of its own.
 */
package galbetor;

public final class ObjectHolder implements Flow<Object> {
}
