/*
 * Flow of Integer values whose class body declares no members of its own.
 */
package galbetor;

public final class IntegerCodec implements Flow<Integer> {
}
