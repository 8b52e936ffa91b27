/*
 * Declares a Flow of Object with an empty body, adding no members of its own.
 */
package galbetor;

public final class ObjectMarker implements Flow<Object> {
}
