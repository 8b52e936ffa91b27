/*
 * A Flow of Object that declares no members of its own.
 */
package galbetor;

public final class FlowPlaceholder implements Flow<Object> {
}
