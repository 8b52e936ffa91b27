/*
 * Final type implementing Flow<Object> that declares no members of its own.
 */
package galbetor;

public final class ObjectBinder implements Flow<Object> {
}
