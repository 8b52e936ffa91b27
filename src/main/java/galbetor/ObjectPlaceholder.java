/*
 * Empty final class implementing ValueFlow over Object, adding no members.
 */
package galbetor;

public final class ObjectPlaceholder implements ValueFlow<Object> {}
