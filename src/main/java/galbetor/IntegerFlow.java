/*
 * Final Flow implementation over Integer values that declares no members of its own.
 */
package galbetor;

public final class IntegerFlow implements Flow<Integer> {
}
