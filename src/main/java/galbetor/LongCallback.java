/*
 * Declares an empty final class that implements du0 for Long, with no members.
 */
package galbetor;

public final class LongCallback implements du0<Long> {
}
