/*
 * Final Flow implementation over Object values that declares no members of its own.
 */
package galbetor;

public final class ObjectFlow implements Flow<Object> {
}
