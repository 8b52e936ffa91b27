/*
 * Abstract base type whose body is empty, adding no members.
 */
package galbetor;

public abstract class BaseStore {}
