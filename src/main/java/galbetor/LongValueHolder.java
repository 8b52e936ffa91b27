/*
 * Final class that implements Flow of Long and declares no members of its own.
 */
package galbetor;

public final class LongValueHolder implements Flow<Long> {
}
