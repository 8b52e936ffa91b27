/*
 * Abstract class with no fields or methods of its own, used only as a type.
 */
package galbetor;

public abstract class BaseSessionState {}
