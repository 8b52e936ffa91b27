/*
 * Abstract type with no declared members, fields or methods of any kind.
 */
package galbetor;

public abstract class BaseListener2 {}
